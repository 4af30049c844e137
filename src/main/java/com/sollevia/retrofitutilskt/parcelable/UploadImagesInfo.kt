/*
 * Holds an image upload response made of a data string, a message and a return code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
/**
 * 图片上传
 */
data class UploadImagesInfo(val data: String, val message: String, val returnCode: String) : PaperParcelable {
    companion object {
        /**
         * The PaperParcel processor generates this creator from the class's fields at build time.
         */
        @JvmField val CREATOR:Parcelable.Creator<UploadImagesInfo> = PaperParcelUploadImagesInfo.CREATOR
    }
}
