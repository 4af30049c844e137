package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.b.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

final class PaperParcelCategoryInfoDataBean {
  static final paperparcel.a_2<CategoryChildrenDataBean> childrenDataBeanAdapter =
      new b_2<CategoryChildrenDataBean>(null);

  /**
   * Declared after childrenDataBeanAdapter because static initializers run top to bottom; placed
   * above it, this would receive null.
   */
  static final paperparcel.a_2<List<CategoryChildrenDataBean>> childrenListAdapter =
      new a_2<CategoryChildrenDataBean>(childrenDataBeanAdapter);

  static final Parcelable.Creator<CategoryInfoDataBean> CREATOR =
      new Parcelable.Creator<CategoryInfoDataBean>() {
        @Override public CategoryInfoDataBean createFromParcel(Parcel source) {
          // Order is children, icon, id, name, pId, matching writeToParcel. The two ints sit in
          // third and fifth place.
          CategoryInfoDataBean target = new CategoryInfoDataBean(
              childrenListAdapter.a(source),
              d.a.a(source),
              source.readInt(), d.a.a(source), source.readInt());
          return target;
        }

        @Override public CategoryInfoDataBean[] newArray(int size) {
          return new CategoryInfoDataBean[size];
        }
      };

  private PaperParcelCategoryInfoDataBean() {
  }

  static void writeToParcel(CategoryInfoDataBean value, Parcel dest, int flags) {
    childrenListAdapter.a(value.getChildren(), dest, flags);
    d.a.a(value.getIcon(), dest, flags);
    dest.writeInt(value.getId());
    d.a.a(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
