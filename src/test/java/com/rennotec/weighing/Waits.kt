/*
 * Shared test helpers: a wait that pumps the paused main looper, and key input sent through
 * Activity.dispatchKeyEvent so the activity's own key handling sees it.
 */
package com.rennotec.weighing

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import org.robolectric.Shadows.shadowOf

/** Runs the paused main looper until done() holds, waiting up to 5 s for work on other threads. */
fun waitFor(done: () -> Boolean): Boolean {
    // Idles before each check so work posted from other threads runs first; 100 rounds of 50 ms
    // give about 5 s, and the clock is never moved.
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}

/** Types text and Enter as a scan gun does: down and up of each key through the window, within one moment. */
fun scanGun(activity: Activity, text: String) {
    // Every event gets this one time, so no two keys are apart.
    val time = SystemClock.uptimeMillis()
    (KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()) +
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER) + KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            .forEach { activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(it, time, 0)) }
}

/** Presses and releases the back key through the window. */
fun pressBack(activity: Activity) {
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
}
