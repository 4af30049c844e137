/*
 * Checks the settlement result screen. The bean passed as the SettlementInfoDataBean extra is
 * shown field by field. The back button returns to verification, and the continue button only
 * closes the screen. Each start builds a fresh activity from the same intent.
 */
package com.rennotec.weighing

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.parcelable.SettlementInfoDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettlementActivityTest {

    /**
     * Positional fields as the asserts read them: phone, kind, rule text, time, points 25, daily
     * cap 100, operator, and the weight text "2.5".
     */
    private val result = SettlementInfoDataBean("13800138000", "纸类", "每公斤 10 积分", "2024-05-01 10:00:00",
            25, 100, "王管理", "2.5")

    private fun start() = Robolectric.buildActivity(SettlementActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SettlementActivity::class.java)
                    .putExtra("SettlementInfoDataBean", result)).setup().get()

    @Test
    fun showsResultAndGoesBackOrContinues() {
        val activity = start()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("13800138000", text(R.id.tv_userinfo))
        // The weight string is shown as given: 2.5, not reformatted to 2.50.
        assertEquals("2.5", text(R.id.tv_weight))
        assertEquals("王管理", text(R.id.tv_operator))
        // The points get the unit appended, so 25 becomes 25积分, and the cap 100 is wrapped into
        // the tip line below.
        assertEquals("25积分", text(R.id.tv_score))
        assertEquals("纸类", text(R.id.tv_garbage_type))
        assertEquals("2024-05-01 10:00:00", text(R.id.tv_operat_time))
        assertEquals("每公斤 10 积分", text(R.id.tv_score_rules))
        assertEquals("（每日上限 100 积分）", text(R.id.tv_tips_score_rules))

        val events = mutableListOf<String>()
        val subscription = RxBus.getInstance().observe(String::class.java).subscribe { events.add(it) }
        // Going back to verification posts verificationAction on RxBus, starts
        // VerificationActivity and finishes this screen.
        activity.findViewById<View>(R.id.iv_back_certification).performClick()
        assertEquals(listOf(BusConstants.verificationAction), events)
        assertEquals(VerificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        subscription.dispose()

        val other = start()
        // Continue finishes this screen without starting any other.
        other.findViewById<View>(R.id.iv_continue_weigh).performClick()
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
