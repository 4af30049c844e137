/*
 * Holds one product category together with view state. isSelected, isClose and amount are var, so
 * a list can change them in place.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryListInfoDataBean(val createtime: String, //创建时间
                                    val id: Int, //id
                                    val kindname: String, //商品分类名称
                                    val salemanid: Int, //销售员id
                                    val state: Int, //状态
                                    var isSelected: Boolean, // 是否选中
                                    var isClose: Boolean, //是否收起
                                    var amount: Int = 0// 点开的幅度
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListInfoDataBean> = com.sollevia.retrofitutilskt.parcelable.PaperParcelCategoryListInfoDataBean.CREATOR
    }
}
