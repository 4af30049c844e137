/*
 * Admin login screen that accepts either a typed account and password or a card read by a
 * key-emitting scan gun, and shows the board id as a QR code. Both paths send the stored board id
 * as the device id to the admin API. A progress dialog is shown before each request and dismissed
 * however it ends. On a success code with data present, the organization and admin ids are saved
 * through preference-backed properties, and control moves to VerificationActivity.
 */
package com.rennotec.weighing

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import barcode.scan.gun.ScanGun

import net.glxn.qrgen.android.QRCode

import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.AdminUserInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.AirplaneModeUtil
import com.rennotec.weighing.utils.ApkUtils
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.DensityUtil
import com.rennotec.weighing.widget.LoadingDialog
import com.rennotec.weighing.widget.ScaleImageButton

class AdminActivity : BaseActivity() {

    private val TAG: String = AdminActivity::class.java.simpleName

    val instance: AdminActivity by lazy { this }

    lateinit var mProgressDialog: LoadingDialog

    /**
     * Like the fields below, read and written through the preference delegate under the given key,
     * falling back to the given default.
     */
    private var mDeviceId: Int by preference(instance, "deviceId", -1)

    /**
     * Used both as the QR content and as the device id in every login call, so both show the empty
     * default until a board id is stored.
     */
    var mBoardId: String by preference(instance, "boardId", "")

    var mORGId: Int by preference(instance, "orgId", -1)

    var mAdminId: Int by preference(instance, "adminId", -1)

    lateinit var mScanGun: ScanGun

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_login)

        findViewById<TextView>(R.id.tv_titile).text = "管理员登录"
        // Must be set before any login call, since both login methods show and dismiss it.
        mProgressDialog = getProgressDialog(this)

        // Sets up mScanGun, which onKeyDown uses, so this must run before key events arrive.
        initScanGun()

        //界面初始化
        val rootContainer = findViewById<RelativeLayout>(R.id.container)
        // setupUI is not shown here.
        setupUI(this, rootContainer)
        val goBackBtn = findViewById<LinearLayout>(R.id.layout_back)
        goBackBtn.visibility = View.GONE
        //退出按钮
        val exitApp = findViewById<LinearLayout>(R.id.layout_exit)
        exitApp.visibility = View.GONE

        ImageLoader.with(instance).load(R.drawable.ic_title_admin_login)
                .into(findViewById<ImageView>(R.id.iv_title))


        val encodeResult = QRCode.from(mBoardId)
        // The QR bitmap is 120dp square, converted to pixels for this screen's density.
        encodeResult.withSize(DensityUtil.dpToPx(instance, 120f), DensityUtil.dpToPx(instance, 120f))
        val qrCode: Bitmap = encodeResult.bitmap()
        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(qrCode)

        findViewById<TextView>(R.id.tv_version).text = "version：" + ApkUtils.getVersionName(instance)

        val btn_login_in = findViewById<ScaleImageButton>(R.id.btn_login_in)
        btn_login_in.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //输入的用户
                val et_account = findViewById<EditText>(R.id.et_login_account)
                val rawAccount = et_account.text
                // isEmpty only rejects zero-length input, so an account made only of spaces is
                // still sent.
                if (TextUtils.isEmpty(rawAccount)) {
                    toast(this@AdminActivity, "请输入管理员账号")
                    return
                }

                //输入密码
                val et_psw = findViewById<EditText>(R.id.et_login_psw)
                val rawPwd = et_psw.text
                if (TextUtils.isEmpty(rawPwd)) {
                    toast(this@AdminActivity, "请输入管理员密码")
                    return
                }
                login(mBoardId, rawAccount.toString(), rawPwd.toString())
            }
        })
    }

    /**
     * Key codes up to KEYCODE_ENDCALL, such as HOME, BACK and the call keys, skip the scan gun and
     * get default handling. Any other key goes to the scan gun first and is consumed only when it
     * reports it handled the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //拦截虚拟按键 home返回键放行
        if (keyCode <= KeyEvent.KEYCODE_ENDCALL) {
            return super.onKeyDown(keyCode, event)
        }

        if (mScanGun.handleKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun initScanGun() {
        ScanGun.setMaxKeysInterval(100)
        // Each completed scan triggers a card login, using the board id as the device id and the
        // scanned text as the card number.
        mScanGun = ScanGun(ScanGun.OnScanListener { scanResult ->
            Log.i("qrcode", "--- scanResult ---" + scanResult)
            loginByCard(mBoardId, scanResult)
        })
    }

    /**
     * Same flow as login, but authenticates with a card number instead of a name and password.
     */
    fun loginByCard(deviceId: String, cardNumber: String) {
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
                .adminCardLogin(deviceId, cardNumber)
                .compose(bindToLifecycle<AdminUserInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally { mProgressDialog.dismiss() }
                .subscribe(object : BaseObserver<AdminUserInfo>() {
                    override fun onSuccess(adminUserInfo: AdminUserInfo) {
                        // A reply counts as success only when errcode equals the default code and
                        // data is present. Otherwise the server's errmsg is shown.
                        if (adminUserInfo.errcode == BusConstants.defaultCode && adminUserInfo.data != null) {
                            mORGId = adminUserInfo.data.sysUserVO.organizationId
                            mAdminId = adminUserInfo.data.sysUserVO.id
                            val intent = Intent(instance, VerificationActivity::class.java)
                            startActivity(intent)
                            // Closing this screen keeps the login screen out of the back stack.
                            finish()
                        } else {
                            toast(instance, adminUserInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                        // Only a failure whose message contains the network-error text restarts
                        // airplane mode, presumably to reset the connection. Other failures just
                        // show the toast.
                        if (responseException.message.contains("网络异常,请稍后重试")) {
                            AirplaneModeUtil.restartAirplaneMode(instance)
                        }
                    }
                })
    }

    fun login(deviceId: String, userName: String, password: String) {
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
                .adminLogin(deviceId, userName, password)
                .compose(bindToLifecycle<AdminUserInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally { mProgressDialog.dismiss() }
                .subscribe(object : BaseObserver<AdminUserInfo>() {
                    override fun onSuccess(adminUserInfo: AdminUserInfo) {
                        if (adminUserInfo.errcode == BusConstants.defaultCode && adminUserInfo.data != null) {
                            mORGId = adminUserInfo.data.sysUserVO.organizationId
                            mAdminId = adminUserInfo.data.sysUserVO.id
                            val intent = Intent(instance, VerificationActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            toast(instance, adminUserInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                        if (responseException.message.contains("网络异常,请稍后重试")) {
                            AirplaneModeUtil.restartAirplaneMode(instance)
                        }
                    }
                })
    }
}
