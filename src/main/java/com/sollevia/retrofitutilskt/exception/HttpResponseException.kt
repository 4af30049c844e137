package com.sollevia.retrofitutilskt.exception

/**
 * Description:请求错误提示
 */
class HttpResponseException(override val message: String, val status: String) : RuntimeException(message)
