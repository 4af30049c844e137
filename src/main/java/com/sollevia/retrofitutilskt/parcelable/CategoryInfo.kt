/*
 * Holds a category response (its entries plus a message and return code) and is made Parcelable
 * through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryInfo(val data: List<CategoryInfoDataBean>, //分类列表
                        val message: String, //message
                        val returnCode: String //returnCode
) : PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires for Parcelable types.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryInfo> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCategoryInfo.CREATOR
    }
}
