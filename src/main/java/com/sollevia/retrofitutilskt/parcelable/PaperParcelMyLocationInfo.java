/*
 * Converts a MyLocationInfo to and from a Parcel as two doubles, latitude then longitude, read
 * back in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMyLocationInfo {

  private PaperParcelMyLocationInfo() {
  }

  static final Parcelable.Creator<MyLocationInfo> CREATOR = new Parcelable.Creator<MyLocationInfo>() {
    @Override public MyLocationInfo createFromParcel(Parcel in) {
      // Doubles keep their full value through the Parcel, so a latitude such as 31.2304 comes back
      // bit for bit.
      double latitude = in.readDouble();
      double longitude = in.readDouble();
      return new MyLocationInfo(latitude, longitude);
    }

    @Override public MyLocationInfo[] newArray(int size) {
      return new MyLocationInfo[size];
    }
  };

  static void writeToParcel(MyLocationInfo value, Parcel dest, int flags) {
    dest.writeDouble(value.getLatitude());
    dest.writeDouble(value.getLongitude());
  }
}
