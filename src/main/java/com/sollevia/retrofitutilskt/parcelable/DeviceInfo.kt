/*
 * Parcelable response holding a device data payload alongside an error code and message.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceInfo(
        val data: DeviceDataBean,
        val errcode: Int,
        val errmsg: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceInfo> = PaperParcelDeviceInfo.CREATOR
    }
}
