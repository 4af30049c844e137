/*
 * Shows the verification menu. It parses the device data JSON stored at startup and hides each of
 * the IC card, face and QR code buttons whose setting is zero or less. Each visible button opens
 * its own screen, and the phone button opens phone entry. Face verification first asks for camera
 * and phone state permissions. The screen closes on exit, or when the finish action string is
 * posted on the bus. The open-door image sends an open-door command over serial and shows the
 * result as a toast.
 */
package com.rennotec.weighing

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.google.gson.Gson
import com.sollevia.retrofitutilskt.parcelable.DeviceDataBean
import com.sollevia.retrofitutilskt.bus.RxBus
import com.mivedex.SerialCallback
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.serial.GetCMDOpenDoor
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.serial.SendCMDOpenDoor
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.Logger
import com.rennotec.weighing.widget.ScaleImageButton
import io.reactivex.functions.Consumer

/**
 * 验证选择
 */
class VerificationActivity : BaseActivity() {

    private val TAG = VerificationActivity::class.java.simpleName

    val activity: VerificationActivity by lazy { this }

    /**
     * Same key that SplashActivity writes after a successful device query.
     */
    val mDeviceInfoStr by preference(activity, "json_device_str", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)
        listenForFinish()

        val deviceInfo = Gson().fromJson(mDeviceInfoStr, DeviceDataBean::class.java)

        // A value of zero or less hides the method. Any positive value leaves it shown.
        if (deviceInfo.cardReader <= 0) {
            findViewById<ImageView>(R.id.iv_verification_iccard).visibility = View.GONE
        }
        if (deviceInfo.faceAuthentication <= 0) {
            findViewById<ImageView>(R.id.iv_verification_face).visibility = View.GONE
        }
        if (deviceInfo.qrcodeDistinguish <= 0) {
            findViewById<ImageView>(R.id.iv_verification_qrcode).visibility = View.GONE
        }

        //设置布局
        val layoutBack = findViewById<LinearLayout>(R.id.layout_back)
        // The back row is hidden, so on this screen only the exit row closes it.
        layoutBack.visibility = View.GONE


        val layoutExit = findViewById<LinearLayout>(R.id.layout_exit)
        layoutExit.setOnClickListener {
            finish()
        }
        ImageLoader.with(activity)
                .load(R.drawable.ic_title_verification)
                .into(findViewById<ImageView>(R.id.iv_title))

        findViewById<ScaleImageButton>(R.id.iv_verification_face).setOnClickListener {
            requestFaceAuth()
        }
        findViewById<ScaleImageButton>(R.id.iv_verification_qrcode)
                .setOnClickListener { startActivity(Intent(activity, QRCodeActivity::class.java)) }

        findViewById<ScaleImageButton>(R.id.iv_verification_iccard)
                .setOnClickListener { startActivity(Intent(activity, ICCardActivity::class.java)) }

        findViewById<ScaleImageButton>(R.id.iv_main_phone).setOnClickListener {
            //手机输入
            startActivity(Intent(activity, PhoneActivity::class.java))
        }

        findViewById<ImageView>(R.id.iv_open_door).setOnClickListener {
            openDoor()

        }

    }


    /**
     * Permissions are requested through the application context. FaceActivity opens only once both
     * are granted. A denial does nothing, so another tap asks again.
     */
    fun requestFaceAuth() {

        PermissionsUtil.requestPermission(application, object : PermissionListener {
            override fun permissionDenied(permission: Array<String>) {
            }

            override fun permissionGranted(permission: Array<String>) {
                startActivity(Intent(activity, FaceActivity::class.java))
            }

        }, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)

    }


    /**
     * Any code that posts BusConstants.verificationFinishAction to the bus closes this screen.
     * bindToLifecycle() ends the subscription with the activity, and other strings are ignored.
     */
    fun listenForFinish() {
        RxBus.getInstance()
                .subscribe(String::class.java, bindToLifecycle(),
                        Consumer<String> { t -> if (t == BusConstants.verificationFinishAction) finish() })
    }

    /**
     *  开门
     *
     */
    fun openDoor() {
        MyBaseManager.get().openDoor(SendCMDOpenDoor(),object :SerialCallback<GetCMDOpenDoor>(){
            override fun onSuccess(t: GetCMDOpenDoor) {
                Logger.logInfo("--- boardId ---"+t.isSuccess())
                // isSuccess() returns a number, and only 1 counts as the door opening.
                if (t.isSuccess()!=1) {
                    toast("开门异常")
                }else{
                    toast("开门成功")
                }
            }

            // Unlike the serial errors at startup, a failed door command only shows a toast and
            // leaves the menu open.
            override fun onError(t: Throwable) {
                Logger.logWarn("onError",t)
                toast("协议通讯异常"+t.message)
            }

        })
    }


}
