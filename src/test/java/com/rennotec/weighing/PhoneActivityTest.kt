/*
 * Tests the phone-number login keypad: the digits are shown grouped, bad input is refused with a
 * toast, an unknown number gets the back end's error, and a known number logs in. keys maps each
 * digit to its button, and type clicks the buttons in order.
 */
package com.rennotec.weighing

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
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
class PhoneActivityTest {

    private val server = BackendServer(0).start()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * The list index is the digit, so keys[d] is the button for digit d.
     */
    private val keys = listOf(R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
            R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9)

    @Before
    fun setUp() {
        prefs.edit().putString("URL_SERVER", server.url()).putInt("orgId", 1).commit()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun keypadGroupsNumberAndKnownNumberLogsIn() {
        val activity = Robolectric.buildActivity(PhoneActivity::class.java).setup().get()
        val shown = activity.findViewById<TextView>(R.id.tv_phone_number)
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        // it - '0' turns a digit character into its list index: '3' - '0' = 3.
        fun type(digits: String) = digits.forEach { click(keys[it - '0']) }
        val events = mutableListOf<String>()
        val subscription = RxBus.getInstance().observe(String::class.java).subscribe { events.add(it) }

        // Empty input is refused before any request is sent.
        click(R.id.tv_confirm)
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())

        type("138001")
        // Digits are grouped 3, then 4, then 4: 138001 shows as 138 001, and 1380013800 as 138
        // 0013 800.
        assertEquals("138 001", shown.text.toString())
        type("3800")
        assertEquals("138 0013 800", shown.text.toString())
        click(R.id.tv_key_delete)
        // Delete removes the last digit, and the grouping follows it.
        assertEquals("138 0013 80", shown.text.toString())
        click(R.id.tv_confirm)
        // Ten digits fail the number check locally.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast())

        // a valid number the back end doesn't know: its errmsg, the screen stays
        click(R.id.tv_key_clear)
        assertEquals("", shown.text.toString())
        type("13900000000")
        click(R.id.tv_confirm)
        waitFor { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast())
        // No screen is started and the keypad stays open.
        assertNull(shadowOf(activity).nextStartedActivity)

        click(R.id.tv_key_clear)
        type("13800138000")
        assertEquals("138 0013 8000", shown.text.toString())
        click(R.id.tv_confirm)
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Login saves the resident id from the back end and posts exactly one finish event.
        assertEquals("101", prefs.getString("userId", ""))
        assertEquals(listOf(BusConstants.verificationFinishAction), events)
        subscription.dispose()
    }
}
