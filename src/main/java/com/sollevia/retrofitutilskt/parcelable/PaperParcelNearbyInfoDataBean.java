/*
 * Round-trips a NearbyInfoDataBean through an Android Parcel as a flat, positional sequence.
 * writeToParcel emits the bean's values one after another, and createFromParcel pulls them back in
 * the identical order as constructor arguments. The two sequences therefore act as one layout that
 * must change together. Both directions share the static authorAdapter for the nested Author
 * value, which always comes last.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * Parcels NearbyInfoDataBean as 24 values. Only id goes through writeInt/readInt; author uses
 * authorAdapter and the rest use STRING_ADAPTER.
 */
final class PaperParcelNearbyInfoDataBean {
   /**
    * Handles the nested Author, the final value in both directions. It is held statically, so
    * every write and read reuses one instance.
    */
   static final TypeAdapter<Author> authorAdapter = new ParcelableAdapter<>(null);
   static final Parcelable.Creator<NearbyInfoDataBean> CREATOR = new Parcelable.Creator<NearbyInfoDataBean>() {
      @Override
      public NearbyInfoDataBean createFromParcel(Parcel parcel) {
         // The third argument is the only readInt, matching writeInt(getId()) in third position,
         // and every other slot before the last uses STRING_ADAPTER. Moving the readInt one slot,
         // for example to fourth, would read latitude's written bytes as an int and shift all
         // later fields.
         return new NearbyInfoDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(),
               StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
               StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
               StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
               StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
               authorAdapter.readFromParcel(parcel));
      }

      @Override
      public NearbyInfoDataBean[] newArray(int size) {
         // Creates a NearbyInfoDataBean array of the requested size with every slot null; a size
         // of 0 gives an empty array.
         return new NearbyInfoDataBean[size];
      }
   };

   private PaperParcelNearbyInfoDataBean() {
   }

   /**
    * The write order defines the parcel layout. Adding a field means adding a write here and a
    * read at the matching position in createFromParcel.
    */
   static void writeToParcel(NearbyInfoDataBean bean, Parcel parcel, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getContacts(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getDetails(), parcel, flags);
      parcel.writeInt(bean.getId());
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getLatitude(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getLongitude(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getPhone(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getQq(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getWechat(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getProParentCategory(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getProSubCategory(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getAddTime(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getAge(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getSex(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getAreaCode(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getImgUrl(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getName(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getNickName(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getOccupation(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getRequirements(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getSelfIntroduction(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getSkillCertificate(), parcel, flags);
      // isVip goes through STRING_ADAPTER like the values around it, so createFromParcel also
      // reads the twenty-second value with STRING_ADAPTER.
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.isVip(), parcel, flags);
      StaticAdapters.STRING_ADAPTER.writeToParcel(bean.getStatus(), parcel, flags);
      // Author is written last, matching authorAdapter.readFromParcel as the final constructor
      // argument.
      authorAdapter.writeToParcel(bean.getAuthor(), parcel, flags);
   }
}
