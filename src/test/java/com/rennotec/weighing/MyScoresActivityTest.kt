/*
 * Checks that the points screen shows the resident's points, phone number and query time from the
 * back end. The server is started inside the test and stopped before the asserts, once the screen
 * has filled in or the wait has run out.
 */
package com.rennotec.weighing

import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import backend.BackendServer
import org.junit.Assert.assertEquals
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
class MyScoresActivityTest {

    @Test
    fun showsTheResidentsPointsFromTheBackEnd() {
        val server = BackendServer(0).start()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("URL_SERVER", server.url()).putString("userId", "101").commit()
        val activity = Robolectric.buildActivity(MyScoresActivity::class.java).setup().get()
        val score = activity.findViewById<TextView>(R.id.tv_my_score)
        // Tries up to 100 times, 50 ms apart, about five seconds in all. Each try runs the main
        // looper so the response can reach the views.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (score.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        server.stop()
        assertEquals("120", score.text.toString())
        assertEquals("13800138000", activity.findViewById<TextView>(R.id.tv_userinfo).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_query_time).text.isNotEmpty())
    }
}
