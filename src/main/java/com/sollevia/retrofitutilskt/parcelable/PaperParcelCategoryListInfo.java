package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.a_2;
import paperparcel.b.c_2;
import paperparcel.b.d;

/**
 * Parcel layout for CategoryListInfo is data, then message, then statusCode.
 */
final class PaperParcelCategoryListInfo {

  private PaperParcelCategoryListInfo() {
  }

  static final a_2<ArrayList<CategoryListInfoDataBean>> dataListCodec = new c_2<>();

  static final Parcelable.Creator<CategoryListInfo> CREATOR = new Parcelable.Creator<CategoryListInfo>() {
    // Reads must follow the order writeToParcel uses. A Parcel carries no field names, so a
    // swapped read silently yields wrong values.
    @Override public CategoryListInfo createFromParcel(Parcel in) {
      ArrayList<CategoryListInfoDataBean> data = dataListCodec.a(in);
      String message = d.a.a(in);
      int statusCode = in.readInt();
      return new CategoryListInfo(data, message, statusCode);
    }

    @Override public CategoryListInfo[] newArray(int size) {
      return new CategoryListInfo[size];
    }
  };

  static void writeToParcel(CategoryListInfo value, Parcel dest, int flags) {
    dataListCodec.a(value.getData(), dest, flags);
    d.a.a(value.getMessage(), dest, flags);
    dest.writeInt(value.getStatusCode());
  }
}
