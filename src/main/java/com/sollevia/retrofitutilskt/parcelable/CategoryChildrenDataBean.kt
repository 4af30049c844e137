/*
 * Holds one category child entry, with its id, name and pId, as a Parcelable data class whose
 * Parcel creator comes from PaperParcel's generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryChildrenDataBean(
        val id: Int,
        val name: String,
        val pId: Int
) : PaperParcelable {
    companion object {
        // @JvmField使CREATOR作为静态字段暴露给Parcelable机制
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryChildrenDataBean> = PaperParcelCategoryChildrenDataBean.CREATOR
        // PaperParcelCategoryChildrenDataBean为自动生成类
    }
}
