/*
 * Converts a DeviceDataBean to and from a Parcel as six ints in a fixed order: cardReader,
 * deviceId, faceAuthentication, printer, qrcodeDistinguish and takingPictures.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelDeviceDataBean {

  private PaperParcelDeviceDataBean() {
  }

  static final Parcelable.Creator<DeviceDataBean> CREATOR = new Parcelable.Creator<DeviceDataBean>() {
    @Override public DeviceDataBean createFromParcel(Parcel in) {
      // All six values are ints, so a mismatch between read order and write order does not fail at
      // runtime. It only shifts values into the wrong fields, for example printer landing in
      // faceAuthentication.
      int cardReader = in.readInt();
      int deviceId = in.readInt();
      int faceAuthentication = in.readInt();
      int printer = in.readInt();
      int qrcodeDistinguish = in.readInt();
      int takingPictures = in.readInt();
      return new DeviceDataBean(cardReader, deviceId, faceAuthentication, printer, qrcodeDistinguish, takingPictures);
    }

    @Override public DeviceDataBean[] newArray(int size) {
      return new DeviceDataBean[size];
    }
  };

  static void writeToParcel(DeviceDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getCardReader());
    dest.writeInt(value.getDeviceId());
    dest.writeInt(value.getFaceAuthentication());
    dest.writeInt(value.getPrinter());
    dest.writeInt(value.getQrcodeDistinguish());
    dest.writeInt(value.getTakingPictures());
  }
}
