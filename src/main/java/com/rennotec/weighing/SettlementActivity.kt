/*
 * Shows the result of one weighing: onCreate reads a SettlementInfoDataBean parcelable from the
 * intent extras under the key "SettlementInfoDataBean" and copies its fields into the text views.
 * It then wires two buttons: one returns to verification, and the other just closes the screen.
 */
package com.rennotec.weighing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.parcelable.SettlementInfoDataBean
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.BusConstants

class SettlementActivity: BaseActivity() {

    private val TAG = SettlementActivity::class.java.simpleName
    val activity by lazy { this }
    /**
     * This is set only when the intent has extras; without them it stays uninitialized and the
     * views keep their layout text.
     */
    lateinit var mSettlementInfoDataBean: SettlementInfoDataBean
    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }
    private val tv_userinfo by lazy { findViewById<TextView>(R.id.tv_userinfo) }
    private val tv_weight by lazy { findViewById<TextView>(R.id.tv_weight) }
    private val tv_operator by lazy { findViewById<TextView>(R.id.tv_operator) }
    private val tv_score by lazy { findViewById<TextView>(R.id.tv_score) }
    private val tv_garbage_type by lazy { findViewById<TextView>(R.id.tv_garbage_type) }
    private val tv_operat_time by lazy { findViewById<TextView>(R.id.tv_operat_time) }
    private val tv_score_rules by lazy { findViewById<TextView>(R.id.tv_score_rules) }
    private val tv_tips_score_rules by lazy { findViewById<TextView>(R.id.tv_tips_score_rules) }
    private val iv_back_certification by lazy { findViewById<View>(R.id.iv_back_certification) }
    private val iv_continue_weigh by lazy { findViewById<View>(R.id.iv_continue_weigh) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settlement)

        ImageLoader.with(activity).load(R.drawable.ic_title_settlement).into(iv_title)

        val bundle = intent.extras
        if (bundle != null) {
            mSettlementInfoDataBean = bundle.getParcelable("SettlementInfoDataBean")!!
            tv_userinfo.text = mSettlementInfoDataBean.customerMobile
            tv_weight.text = mSettlementInfoDataBean.weight
            tv_operator.text = mSettlementInfoDataBean.userName
            // The score gets the 积分 suffix, so a score of 12 shows as "12积分".
            tv_score.text = mSettlementInfoDataBean.score.toString() + "积分"
            tv_garbage_type.text = mSettlementInfoDataBean.garbageType
            tv_operat_time.text = mSettlementInfoDataBean.operationTime
            tv_score_rules.text = mSettlementInfoDataBean.integralRule
            // The daily-limit tip is shown only when topLimit is above zero, but its text is
            // filled either way, so a topLimit of 50 gives "（每日上限 50 积分）".
            tv_tips_score_rules.visibility = if (mSettlementInfoDataBean.topLimit > 0) View.VISIBLE else View.GONE
            tv_tips_score_rules.text = "（每日上限 " + mSettlementInfoDataBean.topLimit + " 积分）"
        }
        iv_back_certification.setOnClickListener {
            // The verificationAction event is posted before VerificationActivity starts and this
            // screen finishes.
            RxBus.getInstance().post(BusConstants.verificationAction)
            startActivity(Intent(activity, VerificationActivity::class.java))
            finish()
        }

        // Continue-weighing only finishes this screen, returning to the previous activity in the
        // back stack.
        iv_continue_weigh.setOnClickListener { finish() }
    }
}
