/*
 * Launches SplashActivity in a new task when the boot-completed broadcast arrives, and ignores
 * every other action.
 */
package com.rennotec.weighing.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rennotec.weighing.SplashActivity

/**
 * 开机启动
 */
class BootReceiver : BroadcastReceiver() {

    /**
     * 在BroadcastReceiver的 onReceive 中不要执行耗时的操作
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val intent = Intent(context, SplashActivity::class.java)
            // The flag is required because the receiver's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
