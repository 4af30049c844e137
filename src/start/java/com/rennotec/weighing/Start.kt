/*
 * Drives the whole app by hand: it points URL_SERVER at the local BackendServer before the first
 * screen, then polls, each round sleeping 30 ms and advancing the main looper 100 ms, and takes at
 * most one started service and one started activity per round. texts supplies the printed screen
 * contents.
 */
package com.rennotec.weighing

import android.app.Activity
import android.app.Service
import android.os.Looper
import android.preference.PreferenceManager
import android.serialport.SerialPort
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: the host's part under Robolectric. Runs the back-end stand-in and the simulated board
 * on this machine, starts the Application (Robolectric) and the launcher activity, runs the main
 * looper, starts each service and activity the app asks for, and prints each screen as it opens.
 * Run: mvn -B -ntp -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    private fun texts(view: View): List<String> = when {
        // Hidden views and their whole subtree are skipped.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Buttons and EditTexts are TextViews, so their labels and input are listed too, in tree
        // order.
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun start() {
        val backend = BackendServer(0).start()
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the value is in place before SplashActivity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("URL_SERVER", backend.url()).commit()
        SerialPort.setBoardId("RN20190001000001")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== " + activity.javaClass.simpleName + ": " + texts(activity.window.decorView))
        var quiet = 0
        // Ends after 100 consecutive rounds with no new activity, which is at least 3 s of real
        // time and 10 s of looper time; a started service alone does not reset the count.
        while (quiet < 100) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedService?.let {
                // startCommand(0, 1) passes flags 0 and start id 1 after onCreate.
                Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
                println("== service " + it.component!!.shortClassName)
            }
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                quiet++
                continue
            }
            quiet = 0
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("== " + activity.javaClass.simpleName + ": " + texts(activity.window.decorView))
        }
        backend.stop()
    }
}
