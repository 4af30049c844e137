/*
 * Authenticates a user by scan code: ScanGun collects key presses routed from onKeyDown, and its
 * listener passes each scanResult with the stored org id to submitScanCode. That method calls
 * verifyScanCode behind a loading dialog. An accepted reply saves the customer id to the userId
 * preference, posts a bus event and opens MainActivity; any other reply shows a toast. initScanGun
 * runs in onCreate because mScanGun is lateinit and onKeyDown uses it.
 */
package com.rennotec.weighing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.AirplaneModeUtil
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.functions.Consumer
import barcode.scan.gun.ScanGun

/**
 * 扫码认证
 */
class QRCodeActivity : BaseActivity() {

    private val TAG = QRCodeActivity::class.java.simpleName
    val activity by lazy { this }
    /**
     * These properties are backed by preferences, so reads and writes go to the value stored under
     * the given key, falling back to -1 or an empty string when nothing is stored yet.
     */
    var mDeviceId: Int by preference(activity, "deviceId", -1)
    var userId: String by preference(activity, "userId", "")
    var mORGId: Int by preference(activity, "orgId", -1)

    private val layout_back by lazy { findViewById<View>(R.id.layout_back) }
    private val layout_exit by lazy { findViewById<View>(R.id.layout_exit) }
    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }

    lateinit var mProgressDialog: LoadingDialog
    lateinit var mScanGun: ScanGun

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode)
        subscribeMobileTime()

        layout_back.setOnClickListener { finish() }
        layout_exit.setOnClickListener { finish() }
        ImageLoader.with(activity).load(R.drawable.ic_title_qrcode).into(iv_title)

        mProgressDialog = getProgressDialog(this)
        initScanGun()
        layout_back.setOnClickListener { finish() }
    }

    fun subscribeMobileTime() {
        // The subscription is tied to the activity lifecycle through bindToLifecycle, and
        // MobileTimeConsumer ignores every event it receives.
        RxBus.getInstance().subscribe(MobileTimeInfo::class.java, bindToLifecycle(), MobileTimeConsumer)
    }

    /**
     * 验证台执行扫码枪认证
     */
    fun submitScanCode(deviceId: String, scanCode: String) {
        mProgressDialog.show()
        // doFinally dismisses the dialog however the request ends, including disposal by the
        // lifecycle. The scanner listener passes the org id, not mDeviceId, as deviceId.
        RetrofitClient.getApiService(activity)
            .verifyScanCode(deviceId, scanCode)
            .compose(bindToLifecycle<UserInfo>())
            .compose(RxSchedulers.applySchedulers())
            .doFinally { mProgressDialog.dismiss() }
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {
                    // Only an errcode equal to BusConstants.defaultCode counts as success, and the
                    // customer id is written to the preference before the bus post and the
                    // MainActivity launch.
                    if (userInfo.errcode == BusConstants.defaultCode) {
                        userId = userInfo.data.bcustomerVO.id.toString()
                        RxBus.getInstance().post(BusConstants.verificationFinishAction)
                        startActivity(Intent(activity, MainActivity::class.java))
                        finish()
                    } else {
                        activity.toast(userInfo.errmsg!!)
                    }
                }

                override fun onFailure(responseException: HttpResponseException) {
                    super.onFailure(responseException)
                    activity.toast(responseException.message.toString())
                    // Only failures whose message contains the network-error text trigger
                    // restartAirplaneMode.
                    if (responseException.message.contains("网络异常,请稍后重试")) {
                        AirplaneModeUtil.restartAirplaneMode(activity)
                    }
                }
            })
    }

    //检测物理按键的点击事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key codes above KEYCODE_ENDCALL go to the scan gun first and are consumed when it
        // reports handling them; back, home and other codes at or below it keep the default
        // handling.
        return if (keyCode > KeyEvent.KEYCODE_ENDCALL) {
            if (mScanGun.handleKeyDown(keyCode, event)) return true
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private object MobileTimeConsumer : Consumer<MobileTimeInfo> {
        // no-op
        override fun accept(mobileTimeInfo: MobileTimeInfo) {}
    }

    fun initScanGun() {
        // The interval is set on the ScanGun class itself, before the instance is built.
        ScanGun.setMaxKeysInterval(100)
        mScanGun = ScanGun(ScanGun.OnScanListener { scanResult ->
            Log.i("qrcode", "--- scanResult ---" + scanResult)
            submitScanCode(mORGId.toString(), scanResult)
        })
    }
}
