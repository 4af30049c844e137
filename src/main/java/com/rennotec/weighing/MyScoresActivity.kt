/*
 * Shows the logged-in user's phone number, score and query time. onCreate sets up the title image,
 * the progress dialog and two buttons, then calls loadScores with userId read from preferences.
 * loadScores calls getMyScores, keeps the dialog up until the call ends and fills the three text
 * views on success. One button posts verificationAction and opens VerificationActivity, and the
 * other just closes the screen.
 */
package com.rennotec.weighing

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MyScoresInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.functions.Action

class MyScoresActivity : BaseActivity() {

    private val tag = MyScoresActivity::class.java.simpleName

    lateinit var mProgressDialog: LoadingDialog

    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }
    private val tv_userinfo by lazy { findViewById<TextView>(R.id.tv_userinfo) }
    private val tv_my_score by lazy { findViewById<TextView>(R.id.tv_my_score) }
    private val tv_query_time by lazy { findViewById<TextView>(R.id.tv_query_time) }
    private val iv_back_certification by lazy { findViewById<View>(R.id.iv_back_certification) }
    private val iv_continue_weigh by lazy { findViewById<View>(R.id.iv_continue_weigh) }

    /**
     * Inside the anonymous observer `this` would mean the observer, so instance refers to the
     * activity.
     */
    val instance by lazy { this }

    /**
     * Read from the "userId" key that ICCardActivity writes. This screen never changes it.
     */
    var userId: String by preference(instance, "userId", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_scores)
        ImageLoader.with(instance).load(R.drawable.ic_title_my_scores).into(iv_title)

        mProgressDialog = getProgressDialog(this)

        // Posts verificationAction before opening VerificationActivity, then closes this
        // screen.
        iv_back_certification.setOnClickListener {
            RxBus.getInstance().post(BusConstants.verificationAction)
            startActivity(Intent(instance, VerificationActivity::class.java))
            finish()

        }

        // Closes the screen without posting any bus event.
        iv_continue_weigh.setOnClickListener {
            finish()
        }

        // Runs once per onCreate. There is no reload after that.
        loadScores(userId)

    }

    /**
     * The request is bound to the lifecycle before the scheduler change. doFinally dismisses the
     * dialog on success, error or disposal.
     */
    fun loadScores(userId: String) {
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
            .getMyScores(userId)
            .compose(bindToLifecycle<MyScoresInfo>())
            .compose(RxSchedulers.applySchedulers())
            .doFinally(Action {
                mProgressDialog.dismiss()
            })
            .subscribe(object : BaseObserver<MyScoresInfo>() {
                override fun onSuccess(mScoresInfo: MyScoresInfo) {
                    // The views are filled only on defaultCode. Otherwise they keep their layout
                    // text and the server message is shown.
                    if (mScoresInfo.errcode == BusConstants.defaultCode) {
                        tv_userinfo.text = mScoresInfo.data.mobile
                        // The score is converted with toString before display.
                        tv_my_score.text = mScoresInfo.data.score.toString()
                        tv_query_time.text = mScoresInfo.data.queryTime
                    } else {
                        // errmsg!! throws if an error code arrives without a message.
                        instance.toast(mScoresInfo.errmsg!!)
                    }
                }

                // Network failures only show the message here. No airplane-mode restart is
                // attempted.
                override fun onFailure(responseException: HttpResponseException) {
                    super.onFailure(responseException)
                    instance.toast(responseException.message.toString())
                }
            })
    }
}
