/*
 * Drives SplashActivity end to end. Each test sets the board id that SerialPort's simulated board
 * reports and points the saved server URL at a local BackendServer. It then launches the activity
 * and pumps the main looper with the private waitFor until the outcome shows. The outcomes are:
 * the admin login with the device settings saved; a toast and finish without a board id; for an
 * unregistered board, an error toast and a QR dialog that queries again; and bounded retries when
 * no server answers.
 */
package com.rennotec.weighing

import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.serialport.SerialPort
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import com.google.gson.Gson
import com.rennotec.weighing.serial.MyBaseManager
import com.sollevia.retrofitutilskt.parcelable.DeviceDataBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

/** Job 1: start-up against the back-end stand-in and the simulated board. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Port 0 lets the system pick a free port, which url() reads back.
     */
    private val backend = BackendServer(0).start()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // Saved before each test's activity starts so its queries go to this server; commit writes
        // at once, before setup() can read it.
        prefs.edit().putString("URL_SERVER", backend.url()).commit()
    }

    @After
    fun tearDown() {
        backend.stop()
        // The manager is shared through get(), so the port the activity opened is released to
        // leave the next test a closed one.
        MyBaseManager.get().release()
    }

    /** Runs the main looper (its clock 50 ms a step) while the serial and network threads work. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        // This private member wins over the top-level waitFor in Waits.kt, which never moves the
        // clock. Here, 600 rounds of 10 ms real sleep and 50 ms of looper time give other threads
        // about 6 s and delayed main-thread work up to 30 s of clock.
        for (i in 0 until 600) {
            if (condition()) return true
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return condition()
    }

    private fun start(boardId: String): SplashActivity {
        SerialPort.setBoardId(boardId)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun readsTheBoardIdFindsTheDeviceSavesItsSettingsAndOpensTheAdminLogin() {
        val splash = start("RN20190001000002")
        assertTrue(waitFor { splash.isFinishing })
        assertEquals(AdminActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("RN20190001000002", prefs.getString("boardId", ""))
        assertEquals(1002, prefs.getInt("deviceId", -1))
        val flags = Gson().fromJson(prefs.getString("json_device_str", ""), DeviceDataBean::class.java)
        assertEquals(0, flags.cardReader)
        assertEquals(1, flags.qrcodeDistinguish)
    }

    @Test
    fun noBoardIdToastsAndCloses() {
        val splash = start("")
        assertTrue(waitFor { splash.isFinishing })
        assertEquals("未获取到主板ID", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownDeviceShowsErrmsgAndTheBoardIdQrDialogWhoseButtonQueriesAgain() {
        start("RN20190009999999")
        assertTrue(waitFor { ShadowDialog.getLatestDialog() != null })
        assertEquals("设备未注册", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("主板ID:RN20190009999999", dialog.findViewById<TextView>(R.id.tv_broadid).text.toString())
        assertNotNull(dialog.findViewById<ImageView>(R.id.iv_scancode).drawable)
        dialog.findViewById<TextView>(R.id.tv_restart).performClick()
        assertFalse(dialog.isShowing)
        // the new query gets the same answer, so a second dialog opens
        assertTrue(waitFor { ShadowDialog.getShownDialogs().size == 2 })
    }

    @Test
    fun noServerRetriesEveryTwoSecondsAtMostSevenTimes() {
        // Opening and closing a socket on port 0 yields a port nobody listens on, so each
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        prefs.edit().putString("URL_SERVER", "http://127.0.0.1:$closedPort/").commit()
        val splash = start("RN20190001000001")
        val begin = SystemClock.uptimeMillis()
        assertTrue(waitFor { splash.isFinishing })
        assertEquals(7, splash.retryCount)
        // Seven retries 2 s apart need at least 14000 ms of looper clock, which waitFor reaches
        // after 280 rounds of 50 ms.
        assertTrue(SystemClock.uptimeMillis() - begin >= 7 * 2000)
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast())
    }
}
