/*
 * Immutable Parcelable record of six integer device settings, passed between Android components
 * with parceling code generated by PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Describe: 设备配置信息
 */
@PaperParcel
data class DeviceDataBean(val cardReader: Int,
                          val deviceId: Int,
                          val faceAuthentication: Int,
                          val printer: Int,
                          val qrcodeDistinguish: Int,
                          val takingPictures: Int) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDataBean> = PaperParcelDeviceDataBean.CREATOR
    }
}
