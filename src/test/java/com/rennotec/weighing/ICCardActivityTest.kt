/*
 * Tests the IC card login screen against a local back end and a stubbed card driver. The tests
 * change LotusCardDriver.cardOnReader while the screen polls, to set what is on the reader.
 * Polling needs a USB reader that is present and has permission; without one, nothing is read even
 * with a known card in place.
 */
package com.rennotec.weighing

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.preference.PreferenceManager
import backend.BackendServer
import com.rennotec.weighing.serial.MyHexByteUtil
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import lotuscard.LotusCardDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ICCardActivityTest {

    private val server = BackendServer(0).start()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The card bytes the back end maps to resident 101, as the first test's asserts show.
     */
    private val knownCard = MyHexByteUtil.long2bytes2(3055329281L, 4)

    @Before
    fun setUp() {
        prefs.edit().putString("URL_SERVER", server.url()).putInt("orgId", 1).commit()
    }

    @After
    fun tearDown() {
        // cardOnReader is static and outlives the test, so it is cleared before the next one.
        LotusCardDriver.cardOnReader = null
        server.stop()
    }

    @Test
    fun readerPollsCardsUntilAKnownOneLogsIn() {
        // The screen only polls when a USB device like this one is present; noReaderNoPolling
        // leaves it out and nothing happens.
        val reader = UsbDevice.Builder("/dev/bus/usb/001/002", 1306, 20763, 0, 0, 0, null, null, "1.0",
                arrayOf(), null, false, false, false, false, false).build(object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "1"
        })
        // The second argument grants the app permission for the device.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(reader, true)
        val events = mutableListOf<String>()
        val subscription = RxBus.getInstance().observe(String::class.java).subscribe { events.add(it) }
        // An unknown card is already on the reader when the screen starts.
        LotusCardDriver.cardOnReader = MyHexByteUtil.long2bytes2(12345L, 4)
        val controller = Robolectric.buildActivity(ICCardActivity::class.java).setup()
        val activity = controller.get()

        // an unknown card: the back end's errmsg, and the reader is polled on
        waitFor { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast())
        // Swapping in the known card while the screen runs shows that it keeps polling after a
        // failed card.
        LotusCardDriver.cardOnReader = knownCard
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("101", prefs.getString("userId", ""))
        assertEquals(BusConstants.verificationFinishAction, events.first())
        subscription.dispose()
        controller.destroy()
    }

    @Test
    fun noReaderNoPolling() {
        LotusCardDriver.cardOnReader = knownCard
        val controller = Robolectric.buildActivity(ICCardActivity::class.java).setup()
        // Waits 1.5 s and then runs the main looper, so any poll result would already have been
        // delivered. With no reader, nothing starts and userId keeps its empty default.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals("", prefs.getString("userId", ""))
        controller.destroy()
    }
}
