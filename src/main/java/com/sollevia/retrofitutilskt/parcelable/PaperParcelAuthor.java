/*
 * Parcel support for Author, written as nine values in a fixed order: area, city, headImg,
 * nickName, province and userPhone as strings, userId as an int, then vip and userSex as strings.
 * createFromParcel reads these left to right in the constructor call, so positions must line up:
 * the seventh value read is the only int.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAuthor {
  static final Parcelable.Creator<Author> CREATOR =
      new Parcelable.Creator<Author>() {
        @Override public Author createFromParcel(Parcel source) {
          Author target =
              new Author(
                  StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                  StaticAdapters.STRING_ADAPTER.readFromParcel(source),StaticAdapters.STRING_ADAPTER.readFromParcel(source),StaticAdapters.STRING_ADAPTER.readFromParcel(source),StaticAdapters.STRING_ADAPTER.readFromParcel(source),StaticAdapters.STRING_ADAPTER.readFromParcel(source),source.readInt(),StaticAdapters.STRING_ADAPTER.readFromParcel(source),StaticAdapters.STRING_ADAPTER.readFromParcel(source));
          return target;
        }

        @Override public Author[] newArray(int size) {
          return new Author[size];
        }
      };

  private PaperParcelAuthor() {
  }

  static void writeToParcel(Author value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getArea(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCity(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadImg(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNickName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProvince(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserPhone(), dest, flags);
    dest.writeInt(value.getUserId());
    // isVip goes through the string adapter, so on the read side it is the eighth argument and is
    // read as a string, not as an int flag.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isVip(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserSex(), dest, flags);
  }
}
