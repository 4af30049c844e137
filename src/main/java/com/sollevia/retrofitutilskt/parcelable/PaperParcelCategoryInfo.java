/*
 * Parcel support for CategoryInfo: a list of CategoryInfoDataBean, then message and returnCode
 * strings. The list goes through dataBeanListAdapter, which handles each element with
 * dataBeanAdapter, so every element uses CategoryInfoDataBean's own parcel format.
 * createFromParcel reads the list first and then the two strings, in the same order as
 * writeToParcel.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryInfo {
  static final paperparcel.TypeAdapter<CategoryInfoDataBean> dataBeanAdapter =
      new ParcelableAdapter<CategoryInfoDataBean>(null);

  /**
   * Builds on dataBeanAdapter, which is why that field must be declared first: static fields are
   * initialized in order.
   */
  static final paperparcel.TypeAdapter<List<CategoryInfoDataBean>> dataBeanListAdapter =
      new ListAdapter<CategoryInfoDataBean>(dataBeanAdapter);

  static final Parcelable.Creator<CategoryInfo> CREATOR =
      new Parcelable.Creator<CategoryInfo>() {
        @Override public CategoryInfo createFromParcel(Parcel source) {
          CategoryInfo target = new CategoryInfo(dataBeanListAdapter.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public CategoryInfo[] newArray(int size) {
          return new CategoryInfo[size];
        }
      };

  private PaperParcelCategoryInfo() {
  }

  static void writeToParcel(CategoryInfo value, Parcel dest, int flags) {
    dataBeanListAdapter.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
