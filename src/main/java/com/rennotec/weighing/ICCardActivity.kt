/*
 * Reads card numbers from a USB card reader and logs the user in with them. onCreate finds the
 * reader by vendor and product id, opens a USB connection through openUsbReader, then opens a
 * driver handle and starts a Timer that calls readCardNo once a second. Each card number that is
 * not negative is sent with mORGId to loginByScanCode on the UI thread, unless the progress dialog
 * is already showing. On success the user id is stored, a bus event is posted and MainActivity
 * replaces this screen. onDestroy cancels the timer, closes the driver handle and closes the USB
 * connection.
 */
package com.rennotec.weighing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.serial.MyHexByteUtil
import com.rennotec.weighing.utils.AirplaneModeUtil
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.functions.Action
import java.util.Timer
import java.util.TimerTask
import lotuscard.CardParam
import lotuscard.LotusCardDriver

class ICCardActivity : BaseActivity() {

    private val tag = ICCardActivity::class.java.simpleName

    lateinit var mProgressDialog: LoadingDialog

    private val layout_back by lazy { findViewById<View>(R.id.layout_back) }
    private val layout_exit by lazy { findViewById<View>(R.id.layout_exit) }
    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }

    /**
     * Inside the anonymous observers `this` means the observer, so instance is used wherever the
     * activity itself is needed.
     */
    val instance by lazy { this }

    /**
     * Stored under the "userId" key, which MyScoresActivity also reads. Written only after a
     * successful card login.
     */
    var userId: String by preference(instance,"userId","")
    /**
     * Falls back to -1 when unset. Passed as the first argument of loginByScanCode.
     */
    var mORGId: Int by preference(instance,"orgId",-1)
    var mDeviceId: Int by preference(instance,"deviceId",-1)

    /**
     * Action of the broadcast PendingIntent given to requestPermission.
     */
    private val permissionAction = "com.android.example.USB_PERMISSION"
    private val vendorId = 1306
    private val productId = 20763
    private val cardDriver: LotusCardDriver = LotusCardDriver()
    /**
     * -1 means no driver handle is open. onCreate and onDestroy compare against it after toInt().
     */
    private var deviceHandle = -1L;
    private var usbConnection: UsbDeviceConnection? = null
    /**
     * Created only on the first startCardPolling call, so onDestroy checks isInitialized before
     * cancelling.
     */
    lateinit var timerObj: Timer
    lateinit var timerTaskObj: TimerTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iccard)
        layout_back.setOnClickListener { finish() }
        layout_exit.setOnClickListener { finish() }
        ImageLoader.with(instance).load(R.drawable.ic_title_iccard).into(iv_title)

        mProgressDialog = getProgressDialog(this)

        layout_back.setOnClickListener { finish() }

        // The driver is opened only when openUsbReader reports permission. Otherwise nothing polls
        // and no message is shown.
        if (openUsbReader()) {
            if (deviceHandle.toInt() == -1) {
                deviceHandle = cardDriver.OpenDevice(
                    "",
                    0,
                    0,
                    0,
                    0,
                    true
                ).toLong()
            }
            if (deviceHandle.toInt() != -1) {
                startCardPolling()
            } else {
                toast("ICCard设备连接失败")
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        if (::timerObj.isInitialized) {
            timerObj.cancel()
        }
        // usbConnection stays null when openDevice never ran, so the safe call skips it.
        if (deviceHandle.toInt() != -1) {
            cardDriver.CloseDevice(deviceHandle)
        }
        usbConnection?.close()
    }

    /**
     * 每隔1秒读取一次卡号
     */
    fun startCardPolling() {
        // A later call reuses the existing timer and task rather than building new ones.
        if (::timerObj.isInitialized) {
            timerObj.schedule(timerTaskObj, 0L, 1000L)
        } else {
            timerObj = Timer()
            timerTaskObj = object : TimerTask() {
                // Runs on the Timer's own thread, right away and then every 1000 ms. A card left
                // on the reader is sent again on each tick while no login request is pending.
                override fun run() {
                    val cardNo = readCardNo(getDeviceHandle())
                    if (cardNo > -1) {
                        // The isShowing check and verifyScanCode both run on the UI thread, so
                        // show() from one tick comes before the next tick's check.
                        runOnUiThread { if (!mProgressDialog.isShowing) verifyScanCode(mORGId.toString(), cardNo.toString()) }
                    }
                }
            }
            timerObj.schedule(timerTaskObj, 0L, 1000L)
        }
    }


    /**
     * 给USB设备发送广播请求权限，获取权限
     */
    fun openUsbReader(): Boolean {
        val usbPermission = PendingIntent.getBroadcast(this, 0, Intent(permissionAction), 0)
        // Returns false when the USB service is unavailable.
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager ?: return false
        val usbDeviceMap = usbManager.deviceList
        var usbDevice: UsbDevice? = null
        // The first device whose vendorId and productId both match is used.
        for (device in usbDeviceMap.values) {
            if (device.vendorId == vendorId && device.productId == productId) {
                usbDevice = device
                break
            }
        }

        if (usbDevice == null) {
            return false
        }

        // requestPermission only starts the request. The user's answer comes later as a broadcast
        // to permissionAction, so the checks below see only the state at this moment.
        if (!usbManager.hasPermission(usbDevice)) {
            usbManager.requestPermission(
                usbDevice,
                usbPermission
            )//申请权限
        }
        if (usbManager.hasPermission(usbDevice)) {
            usbConnection = usbManager.openDevice(usbDevice)
        }
        // The result reflects permission alone, not whether openDevice returned a connection.
        return usbManager.hasPermission(usbDevice)
    }

    /**
     * Beep is called on every poll before the read. A false return from either driver call gives
     * -1, and the polling task ignores any negative result.
     */
    fun readCardNo(devHandle: Long): Long {
        val cardParam = CardParam()

        if (!cardDriver.Beep(devHandle, 10)) {
            Log.i(tag, "--- doIcCardReader --- Call Beep Error")
            return -1
        }

        if (!cardDriver.GetCardNo(
                devHandle,
                38,
                cardParam
            )
        ) {
            Log.i(tag, "--- doIcCardReader --- Call GetCardNo Error")
            return -1
        }
        val cardNo = MyHexByteUtil.bytes2long(cardParam.cardNoBytes)
        Log.i(tag, "--- doIcCardReader cardNo ---$cardNo")
        return cardNo
    }

    /**
     * Showing the dialog first keeps the polling task from sending further requests. doFinally
     * dismisses it after success, error or disposal.
     */
    fun verifyScanCode(deviceId: String, scanCode: String) {
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
            .loginByScanCode(deviceId, scanCode)
            .compose(bindToLifecycle<UserInfo>())
            .compose(RxSchedulers.applySchedulers())
            .doFinally(Action {
                mProgressDialog.dismiss()
            })
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {
                    // Only defaultCode counts as a login. Finishing the screen also cancels the
                    // polling timer through onDestroy.
                    if (userInfo.errcode == BusConstants.defaultCode) {
                        // The stored id comes from data.bcustomerVO.id, converted to text.
                        userId = userInfo.data.bcustomerVO.id.toString()
                        RxBus.getInstance().post(BusConstants.verificationFinishAction)
                        startActivity(Intent(instance, MainActivity::class.java))
                        finish()
                    } else {
                        // errmsg!! throws if the server sends an error code without a message.
                        instance.toast(userInfo.errmsg!!)
                    }
                }

                override fun onFailure(responseException: HttpResponseException) {
                    super.onFailure(responseException)
                    instance.toast(responseException.message.toString())
                    // Only a failure whose message contains this fixed text triggers the
                    // airplane-mode restart. Other failures just show the toast.
                    if (responseException.message
                            .contains("网络异常,请稍后重试")
                    ) AirplaneModeUtil.restartAirplaneMode(
                        instance
                    )
                }
            })
    }

    /**
     * Called from the timer thread to read the current handle.
     */
    fun getDeviceHandle(): Long {
        return deviceHandle
    }

}
