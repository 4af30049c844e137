/*
 * Runs the startup sequence: make sure the serial port is open, get the board ID (from
 * preferences, or by asking the board over serial), then ask the server for that board's device
 * info. The handler drives the steps. A plain message sent one second after the port is ready
 * starts the board ID step. A message with what == 2 repeats the server query after a network
 * failure. A successful query stores the device ID and the device data as JSON, opens
 * AdminActivity and closes this screen. A server error code instead shows a dialog with the board
 * ID and its QR code.
 */
package com.rennotec.weighing

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.serialport.SerialPort
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.mivedex.SerialCallback
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.rennotec.weighing.serial.GetCMDBoardId
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.serial.SendCMDBoardId
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.DensityUtil
import com.rennotec.weighing.utils.Logger
import net.glxn.qrgen.android.QRCode

/**
 * 启动页
 */
class SplashActivity : RxAppCompatActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    val activity: SplashActivity by lazy { this }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * activity. Messages from obtainMessage() have what == 0 and start the flow. Only
     * network-failure retries use what == 2.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // what == 2：网络异常后重试查询设备信息
            if (msg.what == 2) {
                // First failure sets the count to 1, and the seventh sets it to 7 and gives up. So
                // the query runs at most seven times: the first try plus six retries.
                retryCount++
                if (retryCount >= 7) {
                    activity.toast("网络异常,请稍后重试")
                    finish()
                } else {
                    queryDeviceInfo(mBoardId)
                }
            } else {
                // A board ID saved by an earlier launch skips the serial request.
                if (TextUtils.isEmpty(mBoardId)) {
                    fetchBoardId()
                } else {
                    queryDeviceInfo(mBoardId)
                }
            }
        }
    }

    /**
     * These preference-backed fields keep their values across launches. VerificationActivity reads
     * json_device_str back. A deviceId of -1 means no device has been assigned yet.
     */
    var mBoardId by preference(activity, "boardId", "")
    var mDeviceId by preference(activity, "deviceId", -1)
    private var mQRCode by preference(activity, "qrCode", "")

    var mDeviceInfoStr by preference(activity, "json_device_str", "")

    //阿里云  provisioning topic
    private var mIOTTopic by preference(activity, "ali_iot_topic", "")

    //阿里云  productKey
    private var mIOTProductKey by preference(activity, "ali_iot_productkey", "")

    //阿里云 deviceName
    private var mIOTDeviceName by preference(activity, "ali_iot_devicename", "")

    //阿里云 deviceSecret
    private var mIOTDeviceSecret by preference(activity, "ali_iot_devicesecret", "")

    //阿里云  productSecret
    private var mIOTProductSecret by preference(activity, "ali_iot_productSecret", "")

    /**
     * Shown when the server rejects the board ID, so the ID can be read or scanned from the
     * screen.
     */
    fun showBoardIdDialog(boardId: String) {
        val layout = View.inflate(activity, R.layout.dialog_broadid, null)
        val dialog = Dialog(activity)
        val tvCode = layout.findViewById<TextView>(R.id.tv_broadid)
        val tvSubmit = layout.findViewById<TextView>(R.id.tv_restart)
        val ivQrCode = layout.findViewById<ImageView>(R.id.iv_scancode)
        //生成二维码
        val udBuilder = QRCode.from(boardId)
        // The QR image is 360 dp square, converted to pixels for this display.
        udBuilder.withSize(DensityUtil.dpToPx(activity, 360f), DensityUtil.dpToPx(activity, 360f))
        val bitmap = udBuilder.bitmap()
        ivQrCode.setImageBitmap(bitmap)
        tvCode.text = "主板ID:$boardId"
        // The button retries with the stored mBoardId, not the boardId parameter.
        tvSubmit.setOnClickListener {
            queryDeviceInfo(mBoardId)
            dialog.dismiss()
        }
        dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Tapping outside the dialog does not close it, so the flow only continues through the
        // button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * Asks the board for its ID over serial. An empty ID or a serial error ends the screen. A
     * valid ID is saved before querying, so later launches skip this step.
     */
    fun fetchBoardId() {
        MyBaseManager.get().getBoardId(SendCMDBoardId(),object :SerialCallback<GetCMDBoardId>(){
            override fun onSuccess(t: GetCMDBoardId) {
                Logger.logInfo("--- boardId ---"+t.getmBoardId())
                if (TextUtils.isEmpty(t.getmBoardId())) {
                    toast("未获取到主板ID")
                    finish()
                }else{
                    mBoardId=t.getmBoardId()
                    queryDeviceInfo(mBoardId)
                }
            }

            override fun onError(t: Throwable) {
                Logger.logWarn("onError",t)
                toast("协议通讯异常"+t.message)
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val mSerialReady = MyBaseManager.get().isSerialOpened
        Log.i("BaseActivity", "--- MyBaseSerial.get().isSerialOpened ---" + mSerialReady)
        if (mSerialReady) {
            // Starts the flow with a what == 0 message one second after the port is already open.
            handler.sendMessageDelayed(handler.obtainMessage(), 1000)
        } else {
            //初始化串口
            MyBaseManager.get().initDevice(object : SerialCallback<SerialPort>() {
                override fun onSuccess(result: SerialPort?) {
                    Logger.logInfo("--- SerialWorker open success ---")
                    handler.sendMessageDelayed(handler.obtainMessage(), 1000)
                }

                override fun onError(t: Throwable) {
                    Logger.logInfo("--- SerialWorker open failure ---",t)
                    toast("串口连接异常")
                    finish()
                }
            })
        }
    }

    /**
     * Immersive flags are set again each time the window regains focus.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Hides the status and navigation bars, and keeps the layout stable when they
            // reappear.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    var retryCount = 0

    /**
     * bindToLifecycle() ties the request to this activity's lifecycle, so a result is not
     * delivered to a destroyed screen.
     */
    fun queryDeviceInfo(boardId: String) {
        RetrofitClient.getApiService(activity).queryDeviceInfo(boardId)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {

                }
                .subscribe(object : BaseObserver<DeviceInfo>() {
                    override fun onSuccess(deviceInfo: DeviceInfo) {
                        // Only errcode equal to BusConstants.defaultCode counts as success. Any
                        // other code shows errmsg and the board ID dialog.
                        if (deviceInfo.errcode == BusConstants.defaultCode) {
                            mDeviceId = deviceInfo.data.deviceId
                            mDeviceInfoStr = Gson().toJson(deviceInfo.data)
                            startActivity(Intent(activity, AdminActivity::class.java))
                            finish()
                        } else {
                            activity.toast(deviceInfo.errmsg!!)
                            showBoardIdDialog(boardId)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        //网络异常
                        if (responseException.message.contains("网络异常,请稍后重试")) {
                            val msgObj = Message()
                            msgObj.what = 2
                            // A retry goes through the handler two seconds later, and the handler
                            // raises retryCount.
                            handler.sendMessageDelayed(msgObj, 2000)
                        }
                    }
                })
    }


}
