/*
 * Describes one chosen image by its file paths, a new file name and a URL, made parcelable through
 * PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Each property is nullable but defaults to an empty string, so an omitted argument gives "" while
 * an explicit null stays null.
 */
@PaperParcel
data class SelectedImageInfo(val originalFilePath: String? = "",
                             val compressedfilePath: String? ="",
                             val newFileName: String? ="",
                             val imageUrl: String? =""
): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedImageInfo> = PaperParcelSelectedImageInfo.CREATOR
    }
}
