package com.rennotec.weighing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the paused main looper until done() holds, waiting up to 5 s for work on other threads. */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
