/*
 * Describes one category entry, with its icon, name, ids and a list of children, and is made
 * Parcelable through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryInfoDataBean(val children: List<CategoryChildrenDataBean>, //子目录
                                val icon: String, //目录图标
                                val id: Int, //id
                                val name: String, //目录名称
                                val pId: Int //pId
) : PaperParcelable {
    companion object {
        /**
         * Without JvmField, CREATOR stays inside the companion object, and Android cannot find it
         * as a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryInfoDataBean> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCategoryInfoDataBean.CREATOR
    }
}
