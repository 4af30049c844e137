package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelAuthor {
  static final Parcelable.Creator<Author> CREATOR =
      new Parcelable.Creator<Author>() {
        @Override public Author createFromParcel(Parcel source) {
          Author target =
              new Author(
                  d.a.a(source),
                  d.a.a(source),d.a.a(source),d.a.a(source),d.a.a(source),d.a.a(source),source.readInt(),d.a.a(source),d.a.a(source));
          return target;
        }

        @Override public Author[] newArray(int size) {
          return new Author[size];
        }
      };

  private PaperParcelAuthor() {
  }

  static void writeToParcel(Author value, Parcel dest, int flags) {
    d.a.a(value.getArea(), dest, flags);
    d.a.a(value.getCity(), dest, flags);
    d.a.a(value.getHeadImg(), dest, flags);
    d.a.a(value.getNickName(), dest, flags);
    d.a.a(value.getProvince(), dest, flags);
    d.a.a(value.getUserPhone(), dest, flags);
    dest.writeInt(value.getUserId());
    d.a.a(value.isVip(), dest, flags);
    d.a.a(value.getUserSex(), dest, flags);
  }
}
