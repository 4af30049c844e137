/*
 * Runs AliIOTService against a Moquette broker started on a free local port for each test, with
 * the service's preferences pointing at it. publish() sends a platform command from a second Paho
 * client. MQTT drops messages nobody has subscribed to, so tests first wait on the subscribed
 * latch, counted down by the broker's interceptor. The checks cover the C100 download and install,
 * a refused subscription, and the controller on a devuser build.
 */
package com.rennotec.weighing.service

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.preference.PreferenceManager
import backend.BackendServer
import com.rennotec.weighing.R
import com.rennotec.weighing.utils.FileUtils
import com.sollevia.retrofitutilskt.bus.RxBus
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthorizatorPolicy
import io.moquette.broker.subscriptions.Topic
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptSubscribeMessage
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.CountDownLatch

/** Jobs 15 and 19: remote update over MQTT (a broker on this machine), board controller. */
@RunWith(RobolectricTestRunner::class)
class AliIOTServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The socket is closed at once and only its port number kept, for the broker to bind.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val broker = Server()
    private val subscribed = CountDownLatch(1)

    @Before
    fun setUp() {
        val config = MemoryConfig(Properties())
        config.setProperty("host", "127.0.0.1")
        config.setProperty("port", port.toString())
        config.setProperty("persistence_enabled", "false")
        // The broker refuses subscriptions to "denied" (SUBACK 0x80).
        val policy = object : IAuthorizatorPolicy {
            override fun canWrite(topic: Topic, user: String?, client: String?) = true
            // A refused read makes the broker answer the subscription with 0x80, which is 128 in
            // the toast the second test expects.
            override fun canRead(topic: Topic, user: String?, client: String?) = topic.toString() != "denied"
        }
        val onSubscribe = object : AbstractInterceptHandler() {
            override fun getID() = "test"
            override fun onSessionLoopError(error: Throwable) {}
            override fun onSubscribe(msg: InterceptSubscribeMessage) = subscribed.countDown()
        }
        broker.startServer(config, listOf(onSubscribe), null, null, policy)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("ali_iot_broker", "tcp://127.0.0.1:$port")
            .putString("ali_iot_productkey", "pk").putString("ali_iot_devicename", "scale01")
            .putString("ali_iot_devicesecret", "secret").putString("ali_iot_topic", "/pk/scale01/get")
            .commit()
    }

    @After
    fun tearDown() = broker.stopServer()

    private fun <T> waitFor(get: () -> T?): T {
        // Returns the first non-null value within 500 rounds of 20 ms, about 10 s, idling the
        // looper each round. takeIf turns a condition into such a value, and a timeout throws
        // rather than returning false.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The synchronous Paho client returns from publish only after the broker has taken the
     * message, so disconnecting right after loses nothing.
     */
    private fun publish(topic: String, text: String) = MqttClient("tcp://127.0.0.1:$port", "platform", MemoryPersistence()).run {
        connect()
        publish(topic, MqttMessage(text.toByteArray()))
        disconnect()
        close()
    }

    private fun signedBy(signer: String) = PackageInfo().apply {
        packageName = app.packageName
        signatures = arrayOf(Signature(signer))
    }

    @Test
    fun c100DownloadsThePackageAndInstallsItOnlyWithTheSamePackageAndSigner() {
        val backend = BackendServer(0).start()
        val pm = shadowOf(app.packageManager)
        // The installed app and the downloaded archive report the same signer, which the first
        // command needs for the install to go ahead.
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        val apk = File(FileUtils.getUploadCachePath(app, "apk", true), "SmartWeight_HK_Update.apk")
        pm.setPackageArchiveInfo(apk.absolutePath, signedBy("0a0b"))
        val service = Robolectric.buildService(AliIOTService::class.java).create()
        waitFor { subscribed.count.takeIf { it == 0L } }
        val command = "C100:${backend.url()}app/weighing-1.1.0.apk"

        publish("/pk/scale01/get", command)
        val install = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(Uri.fromFile(apk), install.data)
        // The download must be complete: the saved file has the byte count of the file under
        // stubs/backend.
        assertEquals(File("stubs/backend/weighing-1.1.0.apk").length(), apk.length())

        // Another signer: the package is deleted, nothing installed.
        pm.setPackageArchiveInfo(apk.absolutePath, signedBy("0c0d"))
        publish("/pk/scale01/get", command)
        // Toasts are counted over the whole test; the check below runs once the total reaches 2.
        waitFor { ShadowToast.shownToastCount().takeIf { it == 2 } }
        assertFalse(apk.exists())
        // The first install intent was taken off the queue above, so null means none was started
        // for the second command.
        assertNull(shadowOf(app).nextStartedActivity)
        service.destroy()
        // the service gone, a command on the bus downloads nothing
        RxBus.getInstance().post(command)
        // The top-level waitFor from Waits.kt is named in full because the private one here throws
        // on timeout, while this check needs false after its 5 s.
        assertFalse(com.rennotec.weighing.waitFor { ShadowToast.shownToastCount() > 2 })
        backend.stop()
    }

    @Test
    fun aRefusedSubscriptionToastsIotInitFailWithTheCode() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ali_iot_topic", "denied").commit()
        val service = Robolectric.buildService(AliIOTService::class.java).create()
        assertEquals(app.getString(R.string.iot_init_fail) + "，error = [128]", waitFor { ShadowToast.getTextOfLatestToast() })
        service.destroy()
    }

    @Test
    fun onADevuserBuildTheControllerIsStartedRefreshedEvery5sAndReleased() {
        // Build.USER is a static field, set by reflection before the service is created.
        ReflectionHelpers.setStaticField(Build::class.java, "USER", "devuser")
        val service = Robolectric.buildService(AliIOTService::class.java).create()
        val lztek = service.get().lztek
        waitFor { lztek.refreshCount.takeIf { it == 1 } }
        assertTrue(lztek.isStarted)
        // Real sleep with no looper idling, so the second refresh must come from a thread keeping
        // real time, 5 s after the first.
        Thread.sleep(5500)
        assertEquals(2, lztek.refreshCount)
        service.destroy()
        assertTrue(lztek.isReleased)
        // pollThread is read by reflection; joining for up to 1 s checks that destroy stops it.
        val poll = ReflectionHelpers.getField<Thread>(service.get(), "pollThread")
        poll.join(1000)
        assertFalse(poll.isAlive)
    }
}
