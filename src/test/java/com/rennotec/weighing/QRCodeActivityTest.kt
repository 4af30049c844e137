/*
 * Tests the QR login screen against a local back end. A code typed by the scan gun logs the
 * resident in, and the back key closes the screen instead of being taken as scan input. The back
 * end URL and organisation id are in the preferences before the screen starts.
 */
package com.rennotec.weighing

import android.preference.PreferenceManager
import backend.BackendServer
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

        // scanGun hands the activity the code that the back end maps to resident 101.
        scanGun(activity, "RN000101")

        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("101", prefs.getString("userId", ""))
        // Exactly one finish event is posted on RxBus for the login.
        assertEquals(listOf(BusConstants.verificationFinishAction), events)
        subscription.dispose()
    }

    @Test
    fun backKeySkipsTheScanGunAndClosesTheScreen() {
        val activity = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }
}
