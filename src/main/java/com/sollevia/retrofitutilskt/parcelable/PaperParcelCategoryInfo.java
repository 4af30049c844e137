package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelCategoryInfo {
  static final paperparcel.a_2<CategoryInfoDataBean> dataBeanAdapter =
      new b_2<CategoryInfoDataBean>(null);

  /**
   * Static fields initialize in textual order, so dataBeanAdapter must stay declared above this
   * line; otherwise the list adapter would receive null.
   */
  static final paperparcel.a_2<List<CategoryInfoDataBean>> dataBeanListAdapter =
      new a_2<CategoryInfoDataBean>(dataBeanAdapter);

  static final Parcelable.Creator<CategoryInfo> CREATOR =
      new Parcelable.Creator<CategoryInfo>() {
        @Override public CategoryInfo createFromParcel(Parcel source) {
          // Reads the data list, message and returnCode in write order.
          CategoryInfo target = new CategoryInfo(dataBeanListAdapter.a(source),
              d.a.a(source),
              d.a.a(source));
          return target;
        }

        @Override public CategoryInfo[] newArray(int size) {
          return new CategoryInfo[size];
        }
      };

  private PaperParcelCategoryInfo() {
  }

  static void writeToParcel(CategoryInfo value, Parcel dest, int flags) {
    dataBeanListAdapter.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    d.a.a(value.getReturnCode(), dest, flags);
  }
}
