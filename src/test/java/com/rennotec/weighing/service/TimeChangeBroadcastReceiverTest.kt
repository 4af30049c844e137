/*
 * Checks that an ACTION_TIME_CHANGED broadcast leads to exactly one MobileTimeInfo on RxBus, with
 * the date in yy-MM-dd form, an hh:mm-shaped time and DateUtil's weekday.
 */
package com.rennotec.weighing.service

import android.content.Intent
import android.os.Looper
import com.rennotec.weighing.utils.DateUtil
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/** Job 17: a time change posts the date, time and weekday on the bus. */
@RunWith(RobolectricTestRunner::class)
class TimeChangeBroadcastReceiverTest {

    @Test
    fun aTimeChangePostsMobileTimeInfo() {
        // Subscribed before the broadcast so the post is not missed, and disposed at the end so
        // the observer does not outlive the test on the shared bus.
        val posted = RxBus.getInstance().observe(MobileTimeInfo::class.java).test()
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one value was posted.
        val info = posted.values().single()
        val now = DateUtil.now()
        assertEquals(DateUtil.formatTime(now, SimpleDateFormat("yy-MM-dd", Locale.getDefault())), info.date)
        assertTrue(info.time!!.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(DateUtil.getWeekday(now), info.week)
        posted.dispose()
    }
}
