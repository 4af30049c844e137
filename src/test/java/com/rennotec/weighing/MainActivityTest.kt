/*
 * Runs the weighing screen end to end against a local back end, a stubbed scale and a stubbed USB
 * printer. SerialPort.setWeight sets the scale reading, and USBFactory.printed records the printer
 * commands. setUp writes the preferences that a device start, an admin login and a resident login
 * leave behind. It also resets the static weight, the print log, the paper flag and the printer
 * singleton, because these outlive a test. The first test covers weighing, zeroing, choosing a
 * kind, rating, settlement, printing and switching community. The second follows the update dialog
 * through to the installer.
 */
package com.rennotec.weighing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.preference.PreferenceManager
import android.serialport.SerialPort
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dp.dp_usblist.USBFactory
import com.skydoves.powerspinner.PowerSpinnerView
import com.sollevia.retrofitutilskt.parcelable.WeighUnitsVOSBean
import com.rennotec.weighing.utils.FileUtils
import com.rennotec.weighing.utils.UsbPrintUtil
import com.rennotec.weighing.widget.FancyAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {

    private val server = BackendServer(0).start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // what the start (device) and an admin and a resident login have saved
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("URL_SERVER", server.url())
                .putString("boardId", "RN20190001000001").putInt("adminId", 11).putInt("orgId", 1).putString("userId", "101")
                .putString("json_device_str", "{\"deviceId\":1001,\"printer\":1,\"takingPictures\":1}").commit()
        SerialPort.setWeight(0)
        USBFactory.printed.clear()
        USBFactory.paper = true
        // Clearing the singleton gives each test a fresh UsbPrintUtil; the print test sets it to
        // null again to have no printer.
        UsbPrintUtil.sInstance = null
    }

    @After
    fun tearDown() = server.stop()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun weighsSettlesPrintsAndClears() {
        // A printer device is registered with permission and connected before the screen starts,
        // so that settlement has something to print to.
        val printer = UsbDevice.Builder("/dev/bus/usb/001/003", 0x483, 0x5720, 0, 0, 0, null, null, "1.0",
                arrayOf(), null, false, false, false, false, false).build(IUsbSerialReader.Default())
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(printer, true)
        UsbPrintUtil.getOrCreate(app).connectPrinters()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        val weight = activity.findViewById<TextView>(R.id.tv_weight)
        val kinds = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for three things the start loads separately: five kinds for the first community,
        // the update dialog, and the printer connection.
        waitFor { kinds.adapter?.itemCount == 5 && ShadowDialog.getLatestDialog() is FancyAlertDialog && UsbPrintUtil.getOrCreate(app).connected }
        assertEquals("阳光小区", activity.findViewById<TextView>(R.id.spinnerView).text.toString())
        assertEquals(5, kinds.adapter!!.itemCount)

        click(R.id.iv_weighing_settlement)
        // Settling with nothing on the scale only shows a toast.
        assertEquals("请放入物品进行称重", toast())
        // A reading of 2500 shows as 2.50, that is 2500 / 1000 with two decimals.
        SerialPort.setWeight(2500)
        waitFor { weight.text.toString() == "2.50" }
        assertEquals("2.50", weight.text.toString())
        // Zeroing shows its toast and brings the display back to 0.00.
        click(R.id.layout_zero)
        waitFor { toast() == "置零成功" }
        assertEquals("0.00", weight.text.toString())
        SerialPort.setWeight(2500)
        waitFor { weight.text.toString() == "2.50" }
        click(R.id.iv_weighing_settlement)
        // With a weight but no kind chosen, settlement is refused.
        assertEquals("请选择垃圾类型", toast())
        kinds.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("纸类", activity.selectedGarbageType!!.title)

        // polling stops here, so the weight cleared after settlement stays
        controller.pause()
        // With polling paused, settlement opens the rating dialog, and confirming without a rating
        // only shows a toast.
        click(R.id.iv_weighing_settlement)
        val ratingDialog = ShadowDialog.getLatestDialog()
        ratingDialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请评分", toast())
        // Runs the main looper so the dialog's rating list is laid out;
        // findViewHolderForAdapterPosition returns null before layout.
        shadowOf(Looper.getMainLooper()).idle()
        ratingDialog.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ratingDialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SettlementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the device takes pictures: the photo taken on the way (camera id, file name as MainActivity configures)
        assertTrue(File(app.cacheDir, "0.jpg").length() > 0)
        // 2.5 kg x 10 points x 80%
        assertEquals(listOf("label 384x240", "image 0,20 width 130", "text 140,10 垃圾类型:纸类", "text 140,50 用户信息:13800138000",
                "text 140,90 垃圾重量:2.50公斤", "text 140,130 发放积分:20", "text 0,165 积分规则:10积分/公斤"),
                USBFactory.printed.take(7))
        // The label ends with end and cut, and after settlement the weight display and the kind
        // selection are both cleared.
        assertEquals(listOf("end", "cut"), USBFactory.printed.takeLast(2))
        assertEquals("0.00", weight.text.toString())
        assertNull(activity.selectedGarbageType)
        assertTrue(activity.mGarbageTypeList.none { it.isCheck })

        // print test: feed and cut; no paper; no printer
        USBFactory.printed.clear()
        click(R.id.layout_calibration)
        // With paper in, the print test sends one raw byte command and then a cut.
        assertEquals(listOf("bytes 1F 63", "cut"), USBFactory.printed)
        USBFactory.paper = false
        click(R.id.layout_calibration)
        assertEquals("打印机缺纸", toast())
        // With no printer instance, the print test reports the printer as not connected instead of
        // printing.
        UsbPrintUtil.sInstance = null
        click(R.id.layout_calibration)
        assertEquals("打印机未连接", toast())

        click(R.id.iv_points_query)
        assertEquals(MyScoresActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // another community from the spinner: its kinds, and the kind picked before is dropped
        kinds.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A kind is picked first so that the community switch can be seen dropping it.
        val spinner = activity.findViewById<PowerSpinnerView>(R.id.spinnerView)
        spinner.showOrDismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(spinner.isShowing)
        Thread.sleep(500) // the spinner ignores a second open/close within its debounce time
        // Choosing the second community loads its two kinds, shows its name and closes the
        // spinner.
        spinner.getSpinnerAdapter<WeighUnitsVOSBean>().notifyItemSelected(1)
        waitFor { kinds.adapter!!.itemCount == 2 }
        assertEquals(2, kinds.adapter!!.itemCount)
        assertEquals("绿园小区", spinner.text.toString())
        assertFalse(spinner.isShowing)
        // Polling resumes so the new weight shows up; settlement then asks for a kind, which shows
        // the earlier pick was dropped.
        controller.resume()
        SerialPort.setWeight(2500)
        waitFor { weight.text.toString() == "2.50" }
        click(R.id.iv_weighing_settlement)
        assertEquals("请选择垃圾类型", toast())
        controller.destroy()
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToInstaller() {
        // Storage permissions are granted before the start; the APK is then written under the
        // FileUtils upload cache path checked below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { ShadowDialog.getLatestDialog() is FancyAlertDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The update dialog shows the newer version the back end reports.
        assertEquals("版本号：1.1.0", dialog.findViewById<TextView>(R.id.tv_fancy_subtitle).text.toString())
        dialog.findViewById<View>(R.id.tv_fancy_positive).performClick()
        waitFor { toast() == "下载完毕，请进行安装" }
        // The installer intent is an ACTION_VIEW of the saved APK with the package-archive MIME
        // type.
        val install = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("weighting_110.apk", install.data!!.lastPathSegment)
        val apk = File(FileUtils.getUploadCachePath(app, "apk", false), "weighting_110.apk")
        // The saved APK must have the same length as the stub file, so the whole download was
        // written.
        assertEquals(File("stubs/backend/weighing-1.1.0.apk").length(), apk.length())
        controller.destroy()
    }
}
