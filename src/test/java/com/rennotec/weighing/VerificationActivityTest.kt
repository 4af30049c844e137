/*
 * Checks VerificationActivity against the device flags it reads from the saved json_device_str
 * preference. It covers which entry icons are hidden, which screen each entry starts, the door
 * button's toast once the activity has opened the serial port, and closing on the bus event or the
 * exit button. menu() saves the flags before building the activity, since the activity reads them
 * while it is set up.
 */
package com.rennotec.weighing

import android.Manifest
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.google.gson.Gson
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.parcelable.DeviceDataBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 5: the verification menu. */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // MyBaseManager.get() is shared across tests, so the port the activity opened is released
        // before the next one.
        MyBaseManager.get().release()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        // Only idles, never moving the looper clock, and gives up after 300 rounds of 10 ms, about
        // 3 s.
        for (i in 0 until 300) {
            if (condition()) return true
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return condition()
    }

    private fun menu(device: DeviceDataBean): VerificationActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("json_device_str", Gson().toJson(device)).commit()
        return Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
    }

    @Test
    fun hidesTheEntriesTheFlagsTurnOffOpensEachLoginScreenAndTheDoor() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val menu = menu(DeviceDataBean(0, 1002, 0, 0, 1, 0))
        assertEquals(View.GONE, menu.findViewById<View>(R.id.iv_verification_iccard).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.iv_verification_face).visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.iv_verification_qrcode).visibility)
        // Hidden entries are clicked too: performClick runs the listener whatever the visibility.
        // Each nextStartedActivity call takes the oldest started intent off the queue, so each
        // check sees its own click's screen.
        mapOf(R.id.iv_verification_face to FaceActivity::class.java, R.id.iv_verification_qrcode to QRCodeActivity::class.java,
                R.id.iv_verification_iccard to ICCardActivity::class.java, R.id.iv_main_phone to PhoneActivity::class.java)
                .forEach { (button, screen) ->
                    menu.findViewById<View>(button).performClick()
                    assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
                }
        assertTrue(waitFor { MyBaseManager.get().isSerialOpened })
        menu.findViewById<View>(R.id.iv_open_door).performClick()
        // SerialPort's simulated board answers the open-door command 0x07 with 1, after which the
        // test expects this toast.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "开门成功" })
    }

    @Test
    fun closesOnTheLoginEventAndOnExit() {
        val all = DeviceDataBean(1, 1001, 1, 1, 1, 1)
        val menu = menu(all)
        RxBus.getInstance().post(BusConstants.verificationFinishAction)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isFinishing)
        val other = menu(all)
        other.findViewById<View>(R.id.layout_exit).performClick()
        assertTrue(other.isFinishing)
    }
}
