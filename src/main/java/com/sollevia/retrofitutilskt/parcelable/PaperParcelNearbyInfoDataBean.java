package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a_2;
import paperparcel.b.b_2;
import paperparcel.b.d;

/**
 * Parcels NearbyInfoDataBean as 24 values. Only id goes through writeInt/readInt; author uses
 * authorAdapter and the rest use d.a.a.
 */
final class PaperParcelNearbyInfoDataBean {
   static final a_2<Author> authorAdapter = new b_2<>(null);
   static final Parcelable.Creator<NearbyInfoDataBean> CREATOR = new Parcelable.Creator<NearbyInfoDataBean>() {
      @Override
      public NearbyInfoDataBean createFromParcel(Parcel parcel) {
         // Reads are positional. id is the third value written, so it is the third argument and is
         // read with readInt. A new field must go at the same position in both methods.
         return new NearbyInfoDataBean(d.a.a(parcel), d.a.a(parcel), parcel.readInt(),
               d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel),
               d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel),
               d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel),
               d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel), d.a.a(parcel),
               authorAdapter.a(parcel));
      }

      @Override
      public NearbyInfoDataBean[] newArray(int size) {
         return new NearbyInfoDataBean[size];
      }
   };

   private PaperParcelNearbyInfoDataBean() {
   }

   static void writeToParcel(NearbyInfoDataBean bean, Parcel parcel, int flags) {
      d.a.a(bean.getContacts(), parcel, flags);
      d.a.a(bean.getDetails(), parcel, flags);
      parcel.writeInt(bean.getId());
      d.a.a(bean.getLatitude(), parcel, flags);
      d.a.a(bean.getLongitude(), parcel, flags);
      d.a.a(bean.getPhone(), parcel, flags);
      d.a.a(bean.getQq(), parcel, flags);
      d.a.a(bean.getWechat(), parcel, flags);
      d.a.a(bean.getProParentCategory(), parcel, flags);
      d.a.a(bean.getProSubCategory(), parcel, flags);
      d.a.a(bean.getAddTime(), parcel, flags);
      d.a.a(bean.getAge(), parcel, flags);
      d.a.a(bean.getSex(), parcel, flags);
      d.a.a(bean.getAreaCode(), parcel, flags);
      d.a.a(bean.getImgUrl(), parcel, flags);
      d.a.a(bean.getName(), parcel, flags);
      d.a.a(bean.getNickName(), parcel, flags);
      d.a.a(bean.getOccupation(), parcel, flags);
      d.a.a(bean.getRequirements(), parcel, flags);
      d.a.a(bean.getSelfIntroduction(), parcel, flags);
      d.a.a(bean.getSkillCertificate(), parcel, flags);
      d.a.a(bean.isVip(), parcel, flags);
      d.a.a(bean.getStatus(), parcel, flags);
      // Author is written last, so createFromParcel reads it last, after every other field.
      authorAdapter.a(bean.getAuthor(), parcel, flags);
   }
}
