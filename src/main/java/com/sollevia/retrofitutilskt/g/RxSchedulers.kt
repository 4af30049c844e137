package com.sollevia.retrofitutilskt.g

import io.reactivex.j

/**
 * Description:rx线程处理工具类
 */
object RxSchedulers {
    fun <T> applySchedulers(): j<T, T> {
       // Unchecked cast: the one shared instance, declared over Any, serves every T.
       return IoMainTransformer as j<T, T>
    }
}
