/*
 * Round-trips a SysUserVO through an Android Parcel, which stores values by position with no names
 * or type tags. writeToParcel defines a fixed sequence of ints and strings, and createFromParcel
 * consumes it in the identical sequence as constructor arguments. Both members must be edited
 * together whenever a field is added, removed or retyped.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Parcels SysUserVO as eighteen values, with ints and STRING_ADAPTER values interleaved.
 */
final class PaperParcelSysUserVO {
   static final Parcelable.Creator<SysUserVO> CREATOR = new Parcelable.Creator<SysUserVO>() {
      @Override
      public SysUserVO createFromParcel(Parcel parcel) {
         // Arguments are read in writeToParcel order. For example, createId is first via readInt
         // and createTime is second via STRING_ADAPTER. Using readInt where STRING_ADAPTER was
         // written, or the reverse, shifts every later field.
         return new SysUserVO(parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), parcel.readInt(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt());
      }

      @Override
      public SysUserVO[] newArray(int size) {
         // Allocates a SysUserVO array of the given size; every entry starts null.
         return new SysUserVO[size];
      }
   };

   /**
    * A private constructor with no caller; the class serves only as a holder of static members.
    */
   private PaperParcelSysUserVO() {
   }

   /**
    * The type pattern written here is int, string, int, string, int, int, string, string, int,
    * string, int, string, int, int, string, string, string, int. The calls in createFromParcel
    * follow the same pattern.
    */
   static void writeToParcel(SysUserVO vo, Parcel parcel, int flags) {
      parcel.writeInt(vo.getCreateId());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getCreateTime(), parcel, flags);
      parcel.writeInt(vo.getDepartmentId());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getEmail(), parcel, flags);
      // getId and getIsdel are two ints in a row, so swapping them causes no type misread, only a
      // silent exchange of the two values.
      parcel.writeInt(vo.getId());
      parcel.writeInt(vo.getIsdel());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getLastLoginTime(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getMobile(), parcel, flags);
      parcel.writeInt(vo.getOrganizationId());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getPassword(), parcel, flags);
      parcel.writeInt(vo.getPositionId());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getRemark(), parcel, flags);
      parcel.writeInt(vo.getSex());
      parcel.writeInt(vo.getStatus());
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getTel(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getTrueName(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(vo.getUserName(), parcel, flags);
      parcel.writeInt(vo.getWork());
   }
}
