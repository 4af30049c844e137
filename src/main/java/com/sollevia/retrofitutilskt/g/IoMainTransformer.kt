/*
 * Shared transformer that subscribes upstream work on the RxJava IO scheduler and delivers its
 * results on the Android main thread.
 */
package com.sollevia.retrofitutilskt.g

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object IoMainTransformer :ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
