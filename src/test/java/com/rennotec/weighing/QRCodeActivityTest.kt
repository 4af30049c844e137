package com.rennotec.weighing

import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import backend.BackendServer
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QRCodeActivityTest {

    private val server = BackendServer(0).start()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        prefs.edit().putString("URL_SERVER", server.url()).putInt("orgId", 1).commit()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun scannedCodeLogsInAndOpensMainActivity() {
        val activity = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val subscription = RxBus.getInstance().observe(String::class.java).subscribe { events.add(it) }

        // the scan gun types the code as fast key presses and ends it with Enter
        val time = SystemClock.uptimeMillis()
        for (c in "RN000101") {
            val code = KeyEvent.keyCodeFromString("KEYCODE_$c")
            val meta = if (c.isUpperCase()) KeyEvent.META_SHIFT_ON else 0
            activity.onKeyDown(code, KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0, meta))
        }
        activity.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0))

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("101", prefs.getString("userId", ""))
        assertEquals(listOf(BusConstants.verificationFinishAction), events)
        subscription.dispose()
    }
}
