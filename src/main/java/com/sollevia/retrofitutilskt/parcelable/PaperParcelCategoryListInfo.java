/*
 * Converts a CategoryListInfo to and from an Android Parcel. writeToParcel appends the data list,
 * then the message, then the status code, and CREATOR reads them back in the same order to rebuild
 * the object. The two sides must stay in step, because a Parcel holds values by position only and
 * has no field names.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfo {

  private PaperParcelCategoryListInfo() {
  }

  /**
   * The list of beans is written as one serialized value through the serializable adapter, not
   * element by element.
   */
  static final TypeAdapter<ArrayList<CategoryListInfoDataBean>> dataListCodec = new SerializableAdapter<>();

  static final Parcelable.Creator<CategoryListInfo> CREATOR = new Parcelable.Creator<CategoryListInfo>() {
    @Override public CategoryListInfo createFromParcel(Parcel in) {
      ArrayList<CategoryListInfoDataBean> data = dataListCodec.readFromParcel(in);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int statusCode = in.readInt();
      return new CategoryListInfo(data, message, statusCode);
    }

    @Override public CategoryListInfo[] newArray(int size) {
      return new CategoryListInfo[size];
    }
  };

  static void writeToParcel(CategoryListInfo value, Parcel dest, int flags) {
    dataListCodec.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    dest.writeInt(value.getStatusCode());
  }
}
