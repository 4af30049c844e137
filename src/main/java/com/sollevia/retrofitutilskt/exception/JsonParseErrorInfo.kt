/*
 * Holds a JSON-parse error code and message that only this object can reassign.
 */
package com.sollevia.retrofitutilskt.exception

/**
 * Description:json解析错误
 */
object JsonParseErrorInfo {
    var errorCode = 777
        private set
    var errorMessage = "Json\u89e3\u6790\u6570\u636e\u5f02\u5e38"
        private set
}
