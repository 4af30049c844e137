/*
 * Gives callers the shared IO-to-main-thread transformer for any element type.
 */
package com.sollevia.retrofitutilskt.g

import io.reactivex.ObservableTransformer

/**
 * Description:rx线程处理工具类
 */
object RxSchedulers {
    fun <T> applySchedulers(): ObservableTransformer<T, T> {
       return IoMainTransformer as ObservableTransformer<T, T>
    }
}
