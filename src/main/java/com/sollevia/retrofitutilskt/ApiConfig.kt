/*
 * RetrofitClient's default when URL_SERVER is unset; Retrofit requires the trailing slash.
 */
package com.sollevia.retrofitutilskt

/**
 * Description:接口配置，服务器地址可在设置项 URL_SERVER 中修改
 */
object ApiConfig {
    const val baseUrl = "http://127.0.0.1:8080/"
}
