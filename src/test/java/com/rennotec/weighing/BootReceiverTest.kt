/*
 * Checks that the boot broadcast opens the splash screen: the broadcast goes to the test
 * application, the main looper runs so the receiver handles it, and the first started activity is
 * read back from the shadow application.
 */
package com.rennotec.weighing

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: start at boot. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun bootCompletedStartsTheSplashInANewTask() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // A start from a receiver has no activity task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK on it.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
