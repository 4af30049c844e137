/*
 * Describes one nearby entry: contact channels, location, categories, profile details and an
 * Author, parcelled through PaperParcel. Only id, latitude, longitude, phone and author are
 * non-null, and the coordinates are kept as strings. proParentCategory falls back to "1" only when
 * a caller leaves it out using named arguments, since the parameters after it have no defaults.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * data class 转 Parcelable 的时空隧道。 时空隧道已成功连接！！
 */
@PaperParcel
data class NearbyInfoDataBean(
        val contacts: String?,
        val details: String?,// 详细描述
        val id: Int,
        val latitude: String,
        val longitude: String,
        val phone: String,
        val qq: String?,
        val wechat: String?,

        val proParentCategory: String? = "1",
        val proSubCategory: String?,
        val addTime: String?,// 时间

        val age: String?,// 年龄
        val sex: String?,//性别

        val areaCode: String?,//区域
        val imgUrl: String?,//图片信息
        val name: String?,
        val nickName: String?,
        val occupation: String?,//职业
        val requirements: String?,//要求
        val selfIntroduction: String?,//自我介绍
        val skillCertificate: String?,//技术证书
        val isVip: String?,//是否vip
        val status: String?,//状态
        val author: Author
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR = PaperParcelNearbyInfoDataBean.CREATOR
    }
}
