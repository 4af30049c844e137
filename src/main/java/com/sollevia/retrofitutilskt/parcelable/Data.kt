/*
 * Immutable record of thirteen fields; unlike the other beans here, it is not Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

/**
 * Coordinates are kept as strings, so they must be parsed before any numeric use.
 */
data class Data(
    val areaCode: String,
    val contacts: String,
    val details: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val phone: String,
    val proParentCategory: Int,
    val proSowingImg: String,
    val proSowingImgList: List<String>,
    val proSubCategory: Int,
    val status: String,
    val userId: Int
)
