package com.rennotec.weighing

import android.content.Intent
import android.os.Bundle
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
import kotlinx.android.synthetic.main.activity_my_scores.*

class MyScoresActivity : BaseActivity() {

    private val tag = MyScoresActivity::class.java.simpleName

    lateinit var mProgressDialog: LoadingDialog

    val instance by lazy { this }

    // Reads the same "userId" preference that ICCardActivity writes on login.
    var userId: String by preference(instance, "userId", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_scores)
        ImageLoader.with(instance).load(R.drawable.ic_title_my_scores).into(iv_title)

        mProgressDialog = getProgressDialog(this, this)

        // Posts eventBackToVerification before opening VerificationActivity, then closes this
        // screen.
        iv_back_certification.setOnClickListener {
            RxBus.getInstance().post(BusConstants.eventBackToVerification)
            startActivity(Intent(instance, VerificationActivity::class.java))
            finish()

        }

        // Only closes this screen, without posting any bus event.
        iv_continue_weigh.setOnClickListener {
            finish()
        }

        // Scores load once per creation. Nothing here refreshes them later.
        loadScores(userId)

    }

    fun loadScores(userId: String) {
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
            .getMyScores(userId)
            .a(bindToLifecycle())
            .a(RxSchedulers.applySchedulers())
            .a(Action {
                mProgressDialog.dismiss()
            })
            .a(object : BaseObserver<MyScoresInfo>() {
                override fun onSuccess(mScoresInfo: MyScoresInfo) {
                    // The views are filled only on successCode. Otherwise they keep their layout
                    // text and the server message is shown.
                    if (mScoresInfo.errcode == BusConstants.successCode) {
                        tv_userinfo.text = mScoresInfo.data.mobile
                        tv_my_score.text = mScoresInfo.data.score.toString()
                        tv_query_time.text = mScoresInfo.data.queryTime
                    } else {
                        instance.toast(mScoresInfo.errmsg!!)
                    }
                }

                // A failed request shows its message and is not retried.
                override fun onFailure(responseException: HttpResponseException) {
                    super.onFailure(responseException)
                    instance.toast(responseException.message.toString())
                }
            })
    }
}
