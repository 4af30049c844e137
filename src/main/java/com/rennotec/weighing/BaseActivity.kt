/*
 * Base for the app's screens: before the framework's onCreate runs, it colors the status bar and
 * opens the shared serial device if the manager reports it closed. Analytics pause and resume
 * calls follow the activity lifecycle. It also offers a helper that plays a sound resource on its
 * own thread.
 */
package com.rennotec.weighing

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.serialport.SerialPort
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.mivedex.SerialCallback
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.utils.Logger
import com.rennotec.weighing.utils.AudioPlayer

open class BaseActivity : RxAppCompatActivity() {

    /**
     * From M up, the bar is set light with the given color. Assigning the flag clears any other
     * system UI flags on the view. From Lollipop to M, colorIndex is ignored and the bar is black.
     * Below that, nothing changes.
     */
    fun setLightStatusBar(activity: Activity, view: View, colorIndex: Int = R.color.colorPrimaryDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(activity, colorIndex)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val colorStatus = ContextCompat.getColor(activity, R.color.black)
            window.statusBarColor = colorStatus
        }
    }

    fun playSoundAsync(context: Context, resId: Int) {
        // AudioPlayer.createPlayer runs on a new thread; a null player means nothing plays, and the player
        // is stopped once playback completes.
        val playThread = Thread {
            // mp is a var captured by the listener so it can be nulled after release, which keeps
            // a second completion callback from releasing it again.
            var mp: MediaPlayer? = AudioPlayer.createPlayer(context, resId)
            if (mp != null) {
                // release the player once playback has finished
                mp!!.setOnCompletionListener {
                    if (mp != null) {
                        AudioPlayer.releasePlayer(mp)
                        mp = null
                    }
                }
                mp!!.start()
            }
        }
        playThread.start()
    }

    fun initSerial() {
        // Only failure reaches the user, as a toast; success is just logged.
        MyBaseManager.get().initDevice(object : SerialCallback<SerialPort>() {
            override fun onSuccess(serialPort: SerialPort?) {
                Logger.logInfo("--- SerialWorker open success ---")
            }

            override fun onError(tr: Throwable) {
                Logger.logWarn("--- SerialWorker open failure ---", tr)
                toast(this@BaseActivity, "串口连接异常")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar(this@BaseActivity, window.decorView)

        val manager: MyBaseManager = MyBaseManager.get()
        val serialOpened = manager.isSerialOpened
        Log.i("BaseActivity", "--- MyBaseSerial.get().isSerialOpened ---" + serialOpened)
        // Checking first means later screens reuse the already opened port instead of opening it
        // again.
        if (!serialOpened) {
            initSerial()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
