package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.b.d;

/**
 * Parcels SysUserVO as eighteen values, with ints and d.a.a values interleaved.
 */
final class PaperParcelSysUserVO {
   static final Parcelable.Creator<SysUserVO> CREATOR = new Parcelable.Creator<SysUserVO>() {
      @Override
      public SysUserVO createFromParcel(Parcel parcel) {
         // Arguments are read in writeToParcel order. For example, createId is first via readInt
         // and createTime is second via d.a.a. Using readInt where d.a.a was written, or the
         // reverse, shifts every later field.
         return new SysUserVO(parcel.readInt(), d.a.a(parcel), parcel.readInt(), d.a.a(parcel), parcel.readInt(), parcel.readInt(), d.a.a(parcel), d.a.a(parcel), parcel.readInt(), d.a.a(parcel), parcel.readInt(), d.a.a(parcel), parcel.readInt(), parcel.readInt(), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), parcel.readInt());
      }

      @Override
      public SysUserVO[] newArray(int size) {
         return new SysUserVO[size];
      }
   };

   private PaperParcelSysUserVO() {
   }

   static void writeToParcel(SysUserVO vo, Parcel parcel, int flags) {
      parcel.writeInt(vo.getCreateId());
      d.a.a(vo.getCreateTime(), parcel, flags);
      parcel.writeInt(vo.getDepartmentId());
      d.a.a(vo.getEmail(), parcel, flags);
      parcel.writeInt(vo.getId());
      parcel.writeInt(vo.getIsdel());
      d.a.a(vo.getLastLoginTime(), parcel, flags);
      d.a.a(vo.getMobile(), parcel, flags);
      parcel.writeInt(vo.getOrganizationId());
      d.a.a(vo.getPassword(), parcel, flags);
      parcel.writeInt(vo.getPositionId());
      d.a.a(vo.getRemark(), parcel, flags);
      parcel.writeInt(vo.getSex());
      parcel.writeInt(vo.getStatus());
      d.a.a(vo.getTel(), parcel, flags);
      d.a.a(vo.getTrueName(), parcel, flags);
      d.a.a(vo.getUserName(), parcel, flags);
      parcel.writeInt(vo.getWork());
   }
}
