/*
 * Parcel support for CategoryChildrenDataBean: the id int, the name string, then the pId int.
 * createFromParcel reads them in that order within the constructor call, so the first int becomes
 * id and the second becomes pId; swapping the two writes would silently swap those fields.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryChildrenDataBean {
  static final Parcelable.Creator<CategoryChildrenDataBean> CREATOR =
      new Parcelable.Creator<CategoryChildrenDataBean>() {
        @Override public CategoryChildrenDataBean createFromParcel(Parcel source) {
          CategoryChildrenDataBean target = new CategoryChildrenDataBean(source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              source.readInt());
          return target;
        }

        @Override public CategoryChildrenDataBean[] newArray(int size) {
          return new CategoryChildrenDataBean[size];
        }
      };

  private PaperParcelCategoryChildrenDataBean() {
  }

  static void writeToParcel(CategoryChildrenDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
