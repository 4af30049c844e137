/*
 * Sets up the process at launch. MultiDex is installed first, and then Umeng analytics starts.
 * Next the shared USB printer helper is obtained and connected. Last, the serial and IoT services
 * are started.
 */
package com.rennotec.weighing.application

import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.umeng.analytics.MobclickAgent
import com.rennotec.weighing.service.AliIOTService
import com.rennotec.weighing.service.SerialService
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.UsbPrintUtil

class BaseApplication : MultiDexApplication() {

    private val TAG = BaseApplication::class.java.simpleName

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var usbPrintUtil: UsbPrintUtil

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, so classes from secondary dex files can be loaded by the time
        // onCreate runs.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(this, BusConstants.keyThree, "weighing"))

        usbPrintUtil = UsbPrintUtil.getOrCreate(applicationContext)
        // Connects only when the printer is not connected yet, so a working connection is not
        // restarted.
        if(!usbPrintUtil.connected) {
            usbPrintUtil.connectPrinters()
        }

        startService(Intent(this, SerialService::class.java))
        startService(Intent(this, AliIOTService::class.java))
    }

}
