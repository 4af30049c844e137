/*
 * Holds a product category list response. data and message are var and message may be null, while
 * statusCode is fixed once the object is built.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryListInfo(var data: ArrayList<CategoryListInfoDataBean>, //商品分类列表
                            var message: String?, //message
                            val statusCode: Int //statusCode
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListInfo> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCategoryListInfo.CREATOR
    }
}
