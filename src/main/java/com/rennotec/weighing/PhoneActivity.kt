/*
 * Lets a user type a mobile number on an on-screen keypad and log in on this device with it. Each
 * key press appends to or trims phoneNumber, and every change goes through updatePhoneDisplay.
 * That method regroups the digits 3-4-4 with spaces, shows them and highlights the input box. On
 * confirm the spaces are stripped, the number is checked with PhoneUtil and sent to scanLogin
 * together with the stored org id. A successful reply stores the user id, posts a bus event, opens
 * MainActivity and closes this screen, while a failure shows a toast.
 */
package com.rennotec.weighing

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.AirplaneModeUtil
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.PhoneUtil
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.functions.Action

class PhoneActivity : BaseActivity() {

    private val TAG: String = PhoneActivity::class.java.simpleName

    val mActivity: PhoneActivity by lazy { this }

    /**
     * These are properties delegated to preference under the keys shown, with -1 or an empty
     * string as the default; userId is written after a successful login and mORGId is sent with
     * the login request.
     */
    var mDeviceId: Int by preference(mActivity, "deviceId", -1)
    var userId: String by preference(mActivity, "userId", "")
    var mORGId: Int by preference(mActivity, "orgId", -1)

    private val layout_back by lazy { findViewById<View>(R.id.layout_back) }
    private val layout_exit by lazy { findViewById<View>(R.id.layout_exit) }
    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }
    private val tv_key_0 by lazy { findViewById<View>(R.id.tv_key_0) }
    private val tv_key_1 by lazy { findViewById<View>(R.id.tv_key_1) }
    private val tv_key_2 by lazy { findViewById<View>(R.id.tv_key_2) }
    private val tv_key_3 by lazy { findViewById<View>(R.id.tv_key_3) }
    private val tv_key_4 by lazy { findViewById<View>(R.id.tv_key_4) }
    private val tv_key_5 by lazy { findViewById<View>(R.id.tv_key_5) }
    private val tv_key_6 by lazy { findViewById<View>(R.id.tv_key_6) }
    private val tv_key_7 by lazy { findViewById<View>(R.id.tv_key_7) }
    private val tv_key_8 by lazy { findViewById<View>(R.id.tv_key_8) }
    private val tv_key_9 by lazy { findViewById<View>(R.id.tv_key_9) }
    private val tv_key_clear by lazy { findViewById<View>(R.id.tv_key_clear) }
    private val tv_key_delete by lazy { findViewById<View>(R.id.tv_key_delete) }
    private val tv_confirm by lazy { findViewById<View>(R.id.tv_confirm) }
    private val tv_phone_number by lazy { findViewById<TextView>(R.id.tv_phone_number) }
    private val layout_input by lazy { findViewById<View>(R.id.layout_input) }

    /**
     * It is assigned in onCreate, so bindDevice may only run after onCreate has finished.
     */
    lateinit var mProgressDialog: LoadingDialog
    /**
     * 手机号码
     */
    var phoneNumber: String = ""
    /**
     * Nothing here assigns it, so updatePhoneDisplay checks isInitialized before touching it;
     * reading an unassigned lateinit property would throw.
     */
    lateinit var mCountDownTimer: CountDownTimer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone)

        layout_back.setOnClickListener { finish() }

        layout_exit.setOnClickListener { finish() }

        ImageLoader.with(mActivity).load(
                R.drawable.ic_title_phone
        ).into(iv_title)
        mProgressDialog = getProgressDialog(this)

        layout_back.setOnClickListener { finish() }

        tv_key_0.setOnClickListener {
            appendDigit("0")
        }
        tv_key_1.setOnClickListener {
            appendDigit("1")
        }
        tv_key_2.setOnClickListener {
            appendDigit("2")
        }
        tv_key_3.setOnClickListener {
            appendDigit("3")
        }
        tv_key_4.setOnClickListener {
            appendDigit("4")
        }
        tv_key_5.setOnClickListener {
            appendDigit("5")
        }
        tv_key_6.setOnClickListener {
            appendDigit("6")
        }
        tv_key_7.setOnClickListener {
            appendDigit("7")
        }
        tv_key_8.setOnClickListener {
            appendDigit("8")
        }
        tv_key_9.setOnClickListener {
            appendDigit("9")
        }
        tv_key_clear.setOnClickListener {
            clearInput()
        }

        tv_key_delete.setOnClickListener {
            // trimTrailingChars reads the last character, so an empty number would throw; the
            // guard makes delete a no-op instead.
            if (TextUtils.isEmpty(phoneNumber)) return@setOnClickListener
            phoneNumber = trimTrailingChars(phoneNumber, 1)!!
            updatePhoneDisplay(phoneNumber)
        }

        tv_confirm.setOnClickListener {
            if (TextUtils.isEmpty(phoneNumber)) {
                toast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801")
                return@setOnClickListener
            }
            // Validation and the request both use the bare digits, because the displayed form
            // contains grouping spaces.
            if (!PhoneUtil.isValidMobile(phoneNumber.replace(" ", ""))) {
                toast(this, "\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e")
                return@setOnClickListener
            }
            bindDevice(mORGId.toString(), phoneNumber.replace(" ", ""))

        }
    }

    /**
     * 增加数字到当前手机号码当中
     */
    fun appendDigit(content: String) {
        // Only digits count toward the cap of 11; once the text is "138 1234 5678" (13
        // characters), further keys are ignored.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.replace(" ", "").length >= 11) {
            return
        }
        phoneNumber += content
        updatePhoneDisplay(phoneNumber)
    }

    fun trimTrailingChars(str: String, i: Int): String? {
        // A trailing space is a grouping separator, so it is dropped together with the digit
        // before it; for example, deleting from "138 " gives "13", not "138", which
        // updatePhoneDisplay would otherwise keep as "138 ".
        return if (str[str.length - 1] == ' ') {
            str.substring(0, str.length - (i + 1))
        } else {
            str.substring(0, str.length - (i))
        }
    }

    fun clearInput() {
        // Clearing also resets the box and the confirm button to their off colours.
        phoneNumber = ""
        tv_phone_number.setText(phoneNumber)
        updateInputState(false)
    }


    /**
     * 刷新手机号码的显示界面
     */
    fun updatePhoneDisplay(content: String) {
        if (TextUtils.isEmpty(content)) {
            // When deleting empties the number, the input is reset to its cleared state.
            clearInput()
        } else {
            val strBuff = StringBuilder()
            val length = content.length
            // remChar is only read in the unused expression below.
            val remChar = length - 1
            // 按 3-4-4 分组，只保留第 4、9 位上的空格
            for (i in 0 until length) {
                // Spaces are kept only at indexes 3 and 8 and dropped anywhere else. After each
                // append, reaching length 4 or 9 with a digit inserts a space before that digit.
                // For example, "1381" becomes "138 1", while "138 12" passes through unchanged.
                if (i != 3 && i != 8 && content[i] == ' ') continue
                strBuff.append(content[i])
                if ((strBuff.length == 4 || strBuff.length == 9)) {
                    if (strBuff[strBuff.length - 1] != ' ') {
                        strBuff.insert(strBuff.length - 1, ' ')
                    }
                }
            }
            // The text is reassigned only when regrouping changed it, so phoneNumber always holds
            // the displayed form.
            if (strBuff.toString() != content) {
                strBuff[remChar]
                phoneNumber = strBuff.toString()
            } else {
                phoneNumber = content
            }
            tv_phone_number.setText(phoneNumber)
            updateInputState(true)
            // Each edit restarts the timer from its full duration when one exists.
            if (::mCountDownTimer.isInitialized) {
                mCountDownTimer.cancel()
                mCountDownTimer.start()
            }
        }
    }

    /**
     * 修改输入框状态
     *
     * @param onOff true 高亮  false  灰色
     */
    fun updateInputState(onOff: Boolean) {
        // true shows the highlighted box and an accent confirm button; false shows the off
        // drawable and off colour.
        if (onOff) {
            layout_input.background = ContextCompat.getDrawable(mActivity, R.drawable.shape_edit_bg_on)
            tv_confirm.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
        } else {
            layout_input.background = ContextCompat.getDrawable(mActivity, R.drawable.shape_edit_bg_off)
            tv_confirm.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.button_off))
        }
    }


    fun bindDevice(deviceId: String, scanCode: String) {
        // The dialog is shown before the request, and doFinally dismisses it on both success and
        // failure.
        mProgressDialog.show()

        // The deviceId parameter receives the org id from the confirm handler, and scanCode
        // receives the bare digits.
        RetrofitClient.getApiService(mActivity).scanLogin(deviceId, scanCode).compose(bindToLifecycle<UserInfo>())//控制订阅关系
                .compose(RxSchedulers.applySchedulers())
                .doFinally(Action {
                    mProgressDialog.dismiss()
                }).subscribe(object : BaseObserver<UserInfo>() {
                    /**
                     * 成功请求会传过来
                     */
                    override fun onSuccess(userInfo: UserInfo) {
                        // A reply counts as a login only when errcode equals
                        // BusConstants.defaultCode; any other code shows the server's errmsg and
                        // keeps this screen open.
                        if (userInfo.errcode == BusConstants.defaultCode) {
                            // The user id is stored before MainActivity starts, and the login event is
                            // posted at the same time, so both can read the new value.
                            userId = userInfo.data.bcustomerVO.id.toString()
                            RxBus.getInstance().post(BusConstants.verificationFinishAction)
                            startActivity(Intent(mActivity, MainActivity::class.java))

                            // Finishing stops the user from returning to the keypad after login.
                            finish()
                        } else {
                            toast(mActivity, userInfo.errmsg!!)
                        }
                    }

                    /**
                     * 请求失败会传过来
                     */
                    override fun onFailure(responseException: HttpResponseException) {
                        // The base handling runs first, and then the exception message is shown as
                        // a toast.
                        super.onFailure(responseException)
                        toast(mActivity, responseException.message.toString())
                        // A message containing this fixed text triggers
                        // AirplaneModeUtil.restartAirplaneMode; other failures only show the
                        // toast.
                        if (responseException.message.toString().contains("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5")) {
                            AirplaneModeUtil.restartAirplaneMode(mActivity)
                        }
                    }

                })
    }


}
