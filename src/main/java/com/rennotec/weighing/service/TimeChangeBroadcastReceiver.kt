/*
 * For every broadcast it receives, whatever its action, it builds a MobileTimeInfo from the
 * current time. The date is formatted as yy-MM-dd and the time as HH:mm, with the weekday taken
 * from DateUtil. The result is posted on RxBus.
 */
package com.rennotec.weighing.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.rennotec.weighing.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class TimeChangeBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A single reading feeds all three fields, so they stay consistent even across a minute
        // boundary.
        val nowTime = DateUtil.now()
        val timeDay = DateUtil.formatTime(nowTime, SimpleDateFormat("yy-MM-dd", Locale.getDefault()))
        val timeHour = DateUtil.formatTime(nowTime, SimpleDateFormat("HH:mm", Locale.getDefault()))
        val week = DateUtil.getWeekday(nowTime)
        val info = MobileTimeInfo(timeDay,timeHour,week)
        RxBus.getInstance().post(info)
    }
}
