/*
 * Adapts an RxJava Observer for Retrofit calls: each onNext goes to onSuccess, and onError maps
 * the throwable to an HttpResponseException with a message and a string code. onSubscribe and
 * onComplete do nothing, so a subclass that needs the Disposable must override onSubscribe.
 */
package com.sollevia.retrofitutilskt.observer

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.exception.JsonParseErrorInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.IOException

/**
 * Description:请求结果回调，错误统一转成 HttpResponseException 交给 onFailure
 */
abstract class BaseObserver<T : Any> : Observer<T> {

    abstract fun onSuccess(t: T)

    /**
     * Failures are dropped unless a subclass overrides this.
     */
    open fun onFailure(responseException: HttpResponseException) {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(when (e) {
            // HTTP错误：状态码
            is HttpException -> HttpResponseException(e.message.orEmpty(), e.code().toString())
            // 数据解析错误（MalformedJsonException 也是 IOException，先判断）
            is JsonParseException, is MalformedJsonException ->
                HttpResponseException(JsonParseErrorInfo.errorMessage, JsonParseErrorInfo.errorCode.toString())
            // 连接不上服务器、超时
            is IOException -> HttpResponseException("网络异常,请稍后重试", "-1")
            else -> HttpResponseException(e.message ?: e.toString(), "-1")
        })
    }

    override fun onComplete() {}
}
