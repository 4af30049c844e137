/*
 * Holds a response's Data list alongside its message and return code.
 */
package com.sollevia.retrofitutilskt.parcelable

data class BusinessInfo(
    val data: List<Data>,
    val message: String,
    val returnCode: String
)
