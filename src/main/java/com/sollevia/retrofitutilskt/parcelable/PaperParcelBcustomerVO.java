package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

final class PaperParcelBcustomerVO {
  static final Parcelable.Creator<BcustomerVO> CREATOR =
      new Parcelable.Creator<BcustomerVO>() {
        @Override public BcustomerVO createFromParcel(Parcel source) {
          // Twenty-eight values, read in the order writeToParcel writes them, which runs
          // alphabetically by getter name from address to username. A field added or moved must
          // change both methods at the same position, or every later value shifts.
          BcustomerVO target = new BcustomerVO(d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              source.readInt(),
              d.a.a(source),
              d.a.a(source),
              d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              d.a.a(source),
              d.a.a(source),
              d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              source.readInt(),
              source.readInt(),
              d.a.a(source),
              d.a.a(source));
          return target;
        }

        @Override public BcustomerVO[] newArray(int size) {
          return new BcustomerVO[size];
        }
      };

  private PaperParcelBcustomerVO() {
  }

  static void writeToParcel(BcustomerVO value, Parcel dest, int flags) {
    d.a.a(value.getAddress(), dest, flags);
    dest.writeInt(value.getArea());
    dest.writeInt(value.getBelongId());
    d.a.a(value.getCardNumber(), dest, flags);
    dest.writeInt(value.getCity());
    d.a.a(value.getCreateTime(), dest, flags);
    d.a.a(value.getFaceId(), dest, flags);
    d.a.a(value.getHeadPic(), dest, flags);
    dest.writeInt(value.getId());
    // isDel is written as an int, not a boolean, and is read back with readInt as the tenth value.
    dest.writeInt(value.isDel());
    d.a.a(value.getLoginTime(), dest, flags);
    d.a.a(value.getMobile(), dest, flags);
    d.a.a(value.getNick(), dest, flags);
    d.a.a(value.getOpenid(), dest, flags);
    dest.writeInt(value.getOrgId());
    dest.writeInt(value.getOrigin());
    d.a.a(value.getPassword(), dest, flags);
    d.a.a(value.getPayPwd(), dest, flags);
    dest.writeInt(value.getProvince());
    dest.writeInt(value.getScore());
    d.a.a(value.getSerialNumber(), dest, flags);
    dest.writeInt(value.getSex());
    dest.writeInt(value.getStatus());
    d.a.a(value.getTemporaryUnitName(), dest, flags);
    dest.writeInt(value.getTypeId());
    dest.writeInt(value.getUnitId());
    d.a.a(value.getUpdateTime(), dest, flags);
    d.a.a(value.getUsername(), dest, flags);
  }
}
