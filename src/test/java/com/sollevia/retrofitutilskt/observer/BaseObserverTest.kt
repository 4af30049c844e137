/*
 * Makes one device-info query through RetrofitClient against each of three servers and checks what
 * BaseObserver passes to onFailure. A stopped server gives the network-error message, a 200 reply
 * that is not JSON gives JsonParseErrorInfo's message and code, and an unknown path gives status
 * 404.
 */
package com.sollevia.retrofitutilskt.observer

import android.preference.PreferenceManager
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.exception.JsonParseErrorInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress

/** The three failure kinds of a back-end call reach onFailure with the message the screens look for. */
@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun failureAt(url: String): HttpResponseException {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("URL_SERVER", url).commit()
        var failure: HttpResponseException? = null
        // blockingSubscribe delivers on this thread and returns only after the call ends, so
        // failure is set when read; a success leaves it null and the !! fails the test.
        RetrofitClient.getApiService(context).queryDeviceInfo("RN20190001000001")
                .blockingSubscribe(object : BaseObserver<DeviceInfo>() {
                    override fun onSuccess(t: DeviceInfo) {}

                    override fun onFailure(responseException: HttpResponseException) {
                        failure = responseException
                    }
                })
        return failure!!
    }

    @Test
    fun noServerUnreadableBodyAndHttpErrorReachOnFailure() {
        val backend = BackendServer(0).start()
        // Stopping right after starting leaves a URL whose port nothing listens on.
        backend.stop()
        assertEquals("网络异常,请稍后重试", failureAt(backend.url()).message)

        val notJson = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        notJson.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 6)
            exchange.responseBody.use { it.write("<html>".toByteArray()) }
        }
        notJson.start()
        val unreadable = failureAt("http://127.0.0.1:${notJson.address.port}/")
        notJson.stop(0)
        assertEquals(JsonParseErrorInfo.errorMessage, unreadable.message)
        assertEquals(JsonParseErrorInfo.errorCode.toString(), unreadable.status)

        val running = BackendServer(0).start()
        val httpError = failureAt(running.url() + "none/")
        running.stop()
        assertEquals("404", httpError.status)
    }
}
