/*
 * Checks BaseApplication's start. The onCreate Robolectric has already run must start
 * SerialService and then AliIOTService, in that order. A second onCreate with the printer's USB
 * device attached must leave usbPrintUtil connected.
 */
package com.rennotec.weighing.application

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.rennotec.weighing.service.AliIOTService
import com.rennotec.weighing.service.SerialService
import com.rennotec.weighing.utils.UsbPrintUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseApplicationTest {

    @Test
    fun startConnectsAttachedPrinterAndStartsServices() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertEquals(SerialService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(AliIOTService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // a start with the printer attached
        val printer = UsbDevice.Builder("/dev/bus/usb/001/003", 0x4b43, 0x3538, 0, 0, 0, null, null, "1.0",
                arrayOf(), null, false, false, false, false, false).build(IUsbSerialReader.Default())
        // The true grants permission for the device up front, so no permission request is needed.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(printer, true)
        // Clears the cached instance so the second onCreate builds a new one that sees the
        // attached device.
        UsbPrintUtil.sInstance = null
        app.onCreate()
        // Polls up to 100 times 20 ms, about 2 s, since the connection may finish after onCreate
        // returns.
        for (i in 0 until 100) {
            if (app.usbPrintUtil.connected) break
            Thread.sleep(20)
        }
        assertTrue(app.usbPrintUtil.connected)
    }
}
