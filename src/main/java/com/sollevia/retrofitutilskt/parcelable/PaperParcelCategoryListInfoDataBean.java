/*
 * Converts a CategoryListInfoDataBean to and from a Parcel as two strings and six ints:
 * createtime, id, kindname, salemanid, state, selected, close and amount. CREATOR must read in
 * exactly the order writeToParcel writes, since each read takes the next value from the current
 * position.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfoDataBean {

  private PaperParcelCategoryListInfoDataBean() {
  }

  static final Parcelable.Creator<CategoryListInfoDataBean> CREATOR =
      new Parcelable.Creator<CategoryListInfoDataBean>() {
        @Override public CategoryListInfoDataBean createFromParcel(Parcel in) {
          String createtime = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          int id = in.readInt();
          String kindname = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          int salemanid = in.readInt();
          int state = in.readInt();
          // Booleans travel as ints: true is written as 1 and false as 0. On reading, only 1 gives
          // true, so any other stored int, such as 2, comes back false.
          boolean selected = in.readInt() == 1;
          boolean close = in.readInt() == 1;
          int amount = in.readInt();
          return new CategoryListInfoDataBean(createtime, id, kindname, salemanid, state, selected, close, amount);
        }

        @Override public CategoryListInfoDataBean[] newArray(int size) {
          return new CategoryListInfoDataBean[size];
        }
      };

  static void writeToParcel(CategoryListInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreatetime(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getKindname(), dest, flags);
    dest.writeInt(value.getSalemanid());
    dest.writeInt(value.getState());
    dest.writeInt(value.isSelected() ? 1 : 0);
    dest.writeInt(value.isClose() ? 1 : 0);
    dest.writeInt(value.getAmount());
  }
}
