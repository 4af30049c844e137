/*
 * Runs a face check: once the preview view has been laid out, it activates the face SDK on a
 * worker thread, builds a tracking engine, a feature engine and a liveness engine, and opens the
 * camera. Each preview frame goes through FaceHelper for tracking. For every track id it then asks
 * for a liveness result and a feature, and records progress in concurrent maps keyed by track id
 * that the listener callbacks and timers update. A feature is compared with the local face store
 * first and, if that fails, the JPEG frame is sent to the server's face login. An accepted face
 * posts verificationFinishAction on RxBus, opens MainActivity and finishes, while rejected tracks
 * are retried after timed cool-downs.
 */
package com.rennotec.weighing

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.TextureView
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.arcsoft.face.FaceEngine
import com.arcsoft.face.FaceFeature
import com.arcsoft.face.FaceInfo
import com.arcsoft.face.LivenessInfo
import com.arcsoft.face.enums.DetectFaceOrientPriority
import com.arcsoft.face.enums.DetectMode
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.rennotec.arcfacelibrary.helper.DrawHelper
import com.rennotec.arcfacelibrary.helper.FaceConfig
import com.rennotec.arcfacelibrary.helper.FaceServer
import com.rennotec.arcfacelibrary.helper.camera.CameraHelper
import com.rennotec.arcfacelibrary.helper.camera.CameraListener
import com.rennotec.arcfacelibrary.model.CompareResult
import com.rennotec.arcfacelibrary.model.DrawInfo
import com.rennotec.arcfacelibrary.model.FacePreviewInfo
import com.rennotec.arcfacelibrary.util.face.FaceHelper
import com.rennotec.arcfacelibrary.util.face.FaceListener
import com.rennotec.arcfacelibrary.util.face.LivenessType
import com.rennotec.arcfacelibrary.widget.FaceRectView
import com.rennotec.weighing.application.ImageLoader
import com.rennotec.weighing.utils.AirplaneModeUtil
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class FaceActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    // ==================== 配置常量 ====================
    val tag: String = FaceActivity::class.java.simpleName

    /**
     * Same object as this; used wherever listeners and lambdas need an explicit Context or outer
     * reference.
     */
    val instance: FaceActivity by lazy { this }

    lateinit var mProgressDialog: LoadingDialog

    private val texture by lazy { findViewById<TextureView>(R.id.texture) }
    private val facerectview by lazy { findViewById<FaceRectView>(R.id.facerectview) }
    private val layout_back by lazy { findViewById<LinearLayout>(R.id.layout_back) }
    private val layout_exit by lazy { findViewById<LinearLayout>(R.id.layout_exit) }
    private val iv_title by lazy { findViewById<ImageView>(R.id.iv_title) }

    // 状态检测延迟时间
    private val stateDelayMillis = 1000L

    // 活体检测
    private val livenessEnabled = true

    // 系统参数
    private var mDeviceId: Int by preference(instance, "deviceId", -1)
    /**
     * Kept through the preference delegate under key userId; overwritten with the customer id
     * returned by a successful server face login.
     */
    var userId: String by preference(instance, "userId", "")
    /**
     * Organisation id read from preferences (-1 if never stored) and sent as the first argument of
     * faceLogin.
     */
    var mORGId: Int by preference(instance, "orgId", -1)
    /**
     * A track gives up only after more than this many consecutive failures: counts 1 to 3 trigger
     * a silent retry, and the 4th failure (4 > 3) shows an error and starts a cool-down.
     */
    private val maxFailCount = 3

    // 人脸追踪 相关参数
    private val similarityThreshold = 0.80f // 人脸相似度
    /**
     * In milliseconds; a feature that is waiting for a passed liveness result is checked again
     * every 100 ms for as long as its track stays in trackStatus.
     */
    private val faceRetryDelayMs = 100 // 重试识别间隔
    /**
     * Caps the number of faces each engine handles and the size of FaceHelper's recognition and
     * liveness queues.
     */
    private val maxFaceNum = 10
    private val stateRunning = 1 // 正在注册中
    private val stateIdle = 2 // 就绪
    private var registerState = stateIdle // 默认就绪
    /**
     * registerFaces proceeds only while registerState equals this value, and it then moves
     * registerState to stateRunning.
     */
    private var expectedState: Int = 0

    // ==================== 状态变量 ====================
    var previewSize: Camera.Size? = null
    /**
     * Maps face rectangles from preview coordinates to the texture view; rebuilt on every camera
     * open.
     */
    var drawHelper: DrawHelper? = null
    /**
     * Built in onCameraOpened and released in onDestroy; it tracks faces in each frame and
     * delivers feature and liveness results to faceListener.
     */
    var faceHelper: FaceHelper? = null
    val faceListener: FaceListener = FaceResultListener()
    /**
     * All three engines are created in initEngines, handed to FaceHelper, and uninitialised by
     * releaseEngines.
     */
    private var trackEngine: FaceEngine? = null
    private var recognizeEngine: FaceEngine? = null
    private var livenessEngine: FaceEngine? = null
    private var cameraHelper: CameraHelper? = null
    /**
     * Camera index passed to CameraHelper.specificCameraId.
     */
    private val cameraId = 1


    //  ======================== 任务、监听器 =================
    val faceDisposables = CompositeDisposable()//跟踪识别任务
    /**
     * recognizeDisposables holds the one-second cool-down timers and is cleared only in onDestroy;
     * faceDisposables holds the 100 ms feature retries and is also cleared whenever a frame
     * contains no faces.
     */
    val recognizeDisposables = CompositeDisposable()//跟踪识别任务


    // ==================== 状态维护 ====================
    private val trackStatus = ConcurrentHashMap<Int, Int>()    // 人脸检测状态
    /**
     * All four maps are keyed by track id and pruned by removeStaleTracks. trackStatus uses 0
     * extracting, 1 recognized, 2 stopped and 3 retry; livenessStatus uses 10 pending, 1 live, 0
     * not live and -1 reset. Timer callbacks and engine callbacks also write to them.
     */
    private val faceFailCount = ConcurrentHashMap<Int, Int>()    // 人脸连续失败次数
    private val livenessStatus = ConcurrentHashMap<Int, Int>() // 活体检测状态
    private val livenessFailCount = ConcurrentHashMap<Int, Int>()  // 活体连续失败次数

    // ==================== 回调 ====================
    private val cameraListener: CameraListener = object : CameraListener {
        // Stores the new preview size, rebuilds DrawHelper for the current texture size, and hides
        // the loading dialog that onCreate showed.
        override fun onCameraOpened(camera: Camera?, cameraId: Int, displayOrientation: Int, isMirror: Boolean) {
            //初始化预览信息
            val lastPreviewSize = previewSize
            previewSize = camera!!.parameters.previewSize

            // DrawHelper converts rectangles from the preview size to the texture view size using
            // the reported display orientation and mirroring.
            drawHelper = DrawHelper(
                    previewSize?.width!!, previewSize?.height!!,
                    texture.width, texture.height,
                    displayOrientation,
                    cameraId,
                    isMirror,
                    false,
                    false
            )

            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }

            Log.i(tag, "--- CameraListener onCameraOpened ---${previewSize!!.width},${previewSize!!.height}")

            // FaceHelper is rebuilt only the first time or when the preview size changed, e.g.
            // from 640x480 to 1280x720; reopening at the same size keeps the existing helper.
            if (faceHelper == null || lastPreviewSize == null || lastPreviewSize.width != previewSize!!.width || lastPreviewSize.height != previewSize!!.height) {
                // The old helper's track id is carried into the new one, so ids keep counting up
                // instead of restarting.
                val oldTrackId: Int? = if (faceHelper != null) {
                    val trackId = faceHelper!!.getCurrentTrackId()
                    faceHelper!!.release()
                    trackId
                } else null

                val builder = FaceHelper.Builder()
                builder.trackEngine(trackEngine)
                builder.recognizeEngine(recognizeEngine)
                builder.livenessEngine(livenessEngine)
                builder.recognizeQueueSize(maxFaceNum)
                builder.livenessQueueSize(maxFaceNum)
                builder.previewSize(previewSize)
                builder.faceListener(faceListener)
                // Without an old helper, the id that onDestroy saved through FaceConfig is used,
                // so ids also continue across activity instances.
                builder.currentTrackId(oldTrackId ?: FaceConfig.getTrackId(applicationContext))
                faceHelper = builder.build()
            }


        }


        // Runs for every camera frame: it tracks faces, draws them, prunes state for vanished
        // tracks, and then requests liveness and features for each visible track.
        override fun onPreview(nv21: ByteArray?, camera: Camera?) {
            facerectview?.let { facerectview.clearFaceInfo() }

            // 人脸检测跟踪
            val facesInfo = faceHelper!!.onPreviewFrame(nv21)


            if (facesInfo != null && facerectview != null && drawHelper != null) {
                drawFaces(facesInfo)
            }

            // Acts only when registerState matches expectedState; otherwise this call returns at
            // once.
            registerFaces(nv21!!, facesInfo)

            // Runs before the request loop so that state for ids absent from this frame is
            // dropped; an empty frame wipes all maps and cancels pending feature retries.
            removeStaleTracks(facesInfo)

            if (facesInfo != null && facesInfo.size > 0 && previewSize != null) {
                for (i in facesInfo.indices) {
                    // A trackStatus of 1 means the face was recognized, so this track gets neither
                    // a liveness request nor a new feature request.
                    val status = trackStatus[facesInfo[i].trackId]
                    // 活体检测
                    if (livenessEnabled && (status == null || status != 1)) {
                        val liveness = livenessStatus[facesInfo[i].trackId]
                        // Liveness is requested when there is no result yet or the last value was
                        // not 1 (live), 0 (not live) or 10 (pending); -1, which failures and the
                        // cool-down set, therefore triggers a new request.
                        if (liveness == null ||
                                (liveness != 1 && liveness != 0 && liveness != 10)) {
                            // Setting 10 before the request keeps later frames from queuing
                            // duplicate requests for a track while one is pending.
                            livenessStatus[facesInfo[i].trackId] = 10/*开始活体检测*/
                            // Liveness receives a clone of the frame, while the feature request
                            // below receives the original array.
                            faceHelper!!.requestFaceLiveness(
                                    nv21.clone(), facesInfo[i].faceInfo,
                                    previewSize!!.width, previewSize!!.height,
                                    FaceEngine.CP_PAF_NV21, facesInfo[i].trackId, LivenessType.RGB
                            )
                        }
                    }

                    //人脸特征检测
                    if (status == null || status == 3/*正在重试*/) {
                        // Status 0 blocks further feature requests for this track until the result
                        // handler sets 2 or 3; a request starts only from null (new track) or 3
                        // (retry).
                        trackStatus[facesInfo[i].trackId] = 0 //开始提取特征
                        faceHelper!!.requestFaceFeature(
                                nv21, facesInfo[i].faceInfo,
                                previewSize!!.width, previewSize!!.height,
                                FaceEngine.CP_PAF_NV21, facesInfo[i].trackId
                        )
                    }
                }
            }
        }

        // Only hides the loading dialog and logs; the activity stays open without a camera.
        override fun onCameraError(e: Exception?) {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }

            Log.i(tag, "--- CameraListener onCameraError ---${e!!.message}")
        }

        override fun onCameraClosed() {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
            Log.i(tag, "--- CameraListener onCameraClosed ---")
        }
    }

    /**
     * Receives FaceHelper's asynchronous feature and liveness results and moves each track through
     * the states held in trackStatus and livenessStatus.
     */
    private inner class FaceResultListener : FaceListener {

        /**
         * A feature is compared only once liveness for the same track reads 1. Until then the same
         * result is re-evaluated every faceRetryDelayMs, so a liveness pass that arrives later
         * still uses the feature that was already extracted.
         */
        override fun onFeatureExtracted(
                face: ByteArray?,
                info: FaceInfo?,
                feature: FaceFeature?,
                trackId: Int,
                errorCode: Int/*最后一次人脸检测错误码*/
        ) {

            // 特征检测结果 ========================================
            if (feature != null) {
                // 活体检测结果 ===================================
                val liveness: Int? = livenessStatus[trackId]
                if (!livenessEnabled) { // 不检测活体时，直接比对人脸特征
                    verifyFaceFeature(face!!, info!!, feature, trackId)
                } else if (liveness != null && liveness == 1) /*最后一次活体检测通过*/ {
                    verifyFaceFeature(face!!, info!!, feature, trackId)
                } else {
                    // Retries stop once removeStaleTracks has dropped the track from trackStatus;
                    // clearing faceDisposables also cancels a retry that is already scheduled.
                    if (trackStatus.containsKey(trackId)) {
                        // 失败重试，延迟faceRetryDelayMs之后再提取特征
                        Observable.timer(faceRetryDelayMs.toLong(), TimeUnit.MILLISECONDS)
                                .subscribe(object : Observer<Any> {
                                    private var disposable: Disposable? = null
                                    override fun onSubscribe(disposable: Disposable) {
                                        this.disposable = disposable
                                        // Registered so that removeStaleTracks and onDestroy can
                                        // cancel the pending retry.
                                        faceDisposables.add(this.disposable!!)
                                    }

                                    override fun onNext(o: Any) {
                                        // The timer emits 0L, which is ignored; the retry simply
                                        // calls onFeatureExtracted again with the same arguments.
                                        retryDetect((o as Long))
                                    }

                                    override fun onError(e: Throwable) {}
                                    override fun onComplete() {
                                        // Observable.timer completes right after its single
                                        // emission, so the finished retry is removed from the
                                        // container here.
                                        faceDisposables.remove(disposable!!)
                                    }

                                    fun retryDetect(time: Long) {
                                        onFeatureExtracted(face, info, feature, trackId, errorCode)
                                    }
                                })
                    }
                }
            } else {
                /** 提取特征失败 */
                if (incrementCount(faceFailCount, trackId) > maxFailCount) {
                    // The counter restarts after the track gives up, so after the cool-down the
                    // track again gets three silent retries before the next error is shown.
                    faceFailCount[trackId] = 0
                    var error: String
                    // Only this error code gets a readable message (blurred face); any other code
                    // is shown as its number.
                    if (errorCode == 81925) {
                        error = "检测未通过：人脸模糊"
                    } else {
                        error = "检测未通过：:$errorCode"
                    }
                    faceHelper!!.setName(trackId, "检测未通过：$error")
                    // Status 2 stops onPreview from requesting features; scheduleFaceTimeout keeps
                    // it at 2 and moves it to 3 after stateDelayMillis.
                    trackStatus[trackId] = 2 /*停止检测人脸特征*/

                    scheduleFaceTimeout(trackId)
                } else {
                    // Status 3 makes onPreview request a fresh feature for this track on the next
                    // frame.
                    trackStatus[trackId] = 3 //正在重试
                }
            }
        }

        /**提取活体结果*/
        override fun onLivenessDetected(info: LivenessInfo?, trackId: Int, errorCode: Int) {
            if (info != null) {
                val liveness = info.liveness
                // The engine's value is stored as is: 1 lets onFeatureExtracted compare the
                // feature, 0 is handled below, and any other value makes onPreview request
                // liveness again on the next frame.
                livenessStatus[trackId] = liveness
                //非活体，重试
                if (liveness == 0) {
                    // A non-live face keeps status 0, which blocks new liveness requests and draws
                    // the box in the error colour until the cool-down resets the status to -1.
                    faceHelper!!.setName(trackId, "检测未通过：非活体")
                    scheduleLivenessTimeout(trackId)
                }
                //活体或者待确定，不管
            } else {
                // Follows the same rule as features: the first three missing results set -1 so
                // that the next frame requests again. The fourth leaves the pending value 10 in
                // place, so no request is made until the cool-down sets -1.
                if (incrementCount(livenessFailCount, trackId) > maxFailCount) {
                    livenessFailCount[trackId] = 0
                    var error: String
                    if (errorCode == 81925) {
                        error = "人脸模糊"
                    } else {
                        error = "errorCode:$errorCode"
                    }
                    faceHelper!!.setName(trackId, "检测未通过：$error")
                    scheduleLivenessTimeout(trackId)
                } else {
                    livenessStatus[trackId] = -1//未检测到
                }
            }
        }

        /**
         * Only logged; per-track state is not changed.
         */
        override fun onFail(e: Exception?) {
            Log.e(tag, "--- FaceListener onFail ---${e!!.message}")
        }
    }

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face)


        syncMobileTime()


        // 事件监听
        layout_back.setOnClickListener { finish() }
        layout_exit.setOnClickListener { finish() }
        ImageLoader.with(instance).load(R.drawable.ic_title_face).into(iv_title)

        // 初始化控件
        mProgressDialog = getProgressDialog(this)
        // Stays visible until the camera opens, reports an error or closes, or until activation
        // fails.
        mProgressDialog.show()

        // 初始化屏幕
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        layout_back.setOnClickListener { finish() }

        //层布局更新
        texture.viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    override fun onDestroy() {
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }

        // Releases the camera before uninitialising the engines that its frames feed.
        cameraHelper?.let {
            cameraHelper!!.release()
            cameraHelper = null
        }

        releaseEngines()

        // Cancels pending feature retries and cool-down timers so that their callbacks do not
        // reach the FaceHelper released below.
        faceDisposables?.let { faceDisposables.clear() }
        recognizeDisposables?.let { recognizeDisposables.clear() }

        // Saves the current track id so that the next FaceActivity continues numbering from it
        // through FaceConfig.getTrackId.
        faceHelper?.let { FaceConfig.setTrackId(this, faceHelper!!.getCurrentTrackId()) }
        faceHelper?.let { faceHelper!!.release() }
        faceHelper = null


        FaceServer.getInstance().release()

        super.onDestroy()
    }

    /**
     * Runs once, because the listener removes itself first. By this point the texture has a
     * measured size, which startCamera later passes to CameraHelper. Activation, engine setup and
     * camera start all run on the new thread.
     */
    override fun onGlobalLayout() {
        texture.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // 线程启动
        Thread { activateEngines() }.start()
    }


    @SuppressLint("CheckResult")

    // 事件订阅
    fun syncMobileTime() {
        // Bound to the activity lifecycle; NoOpMobileTimeConsumer receives the events and ignores
        // them.
        RxBus.getInstance().subscribe(MobileTimeInfo::class.java, bindToLifecycle(), NoOpMobileTimeConsumer)
    }


    // ==================== 核心业务逻辑 ====================
    fun activateEngines() {
        // Online activation with the two keys from BusConstants, run on the worker thread started
        // in onGlobalLayout.
        var result = FaceEngine.activeOnline(
                instance, BusConstants.keyOne, BusConstants.keyTwo
        )

        when (result) {

            // Codes 0 and 90114 both continue and are logged as success and already activated; any
            // other code closes the activity on the UI thread.
            0, 90114 -> {

                if (result == 0) {
                    Log.i(tag, "--- activeOnline success ---")
                } else if (result == 90114) {
                    Log.i(tag, "--- already activated ---")
                }

                // FaceServer is initialised before the engines and the camera, because frames lead
                // to its register and findMostSimilar calls.
                FaceServer.getInstance().init(instance)
                initEngines()
            }
            else -> {
                runOnUiThread {
                    toast("人脸激活失败, code is : $result")
                    mProgressDialog.dismiss()
                    finish()//激活失败，关闭
                }
            }
        }

    }

    /**
     * Creates only engines that are still null, so on a repeated call the existing engines are
     * reused and their init codes stay 0.
     */
    fun initEngines() {
        var trackInitCode = 0
        var recognizeInitCode = 0
        var livenessInitCode = 0


        if (trackEngine == null) {
            trackEngine = FaceEngine()
            // Tracking runs in video mode, with the orientation priority stored in FaceConfig and
            // only face detection enabled.
            trackInitCode = trackEngine!!.init(
                    instance, DetectMode.ASF_DETECT_MODE_VIDEO, FaceConfig.getDetectOrientPriority(
                    instance
            ), 16, maxFaceNum, FaceEngine.ASF_FACE_DETECT // 人脸检测
            )
        }

        if (recognizeEngine == null) {

            recognizeEngine = FaceEngine()
            // Recognition and liveness work on single frames in image mode and accept only the
            // 0-degree orientation.
            recognizeInitCode =
                    recognizeEngine!!.init(
                            this, DetectMode.ASF_DETECT_MODE_IMAGE,
                            DetectFaceOrientPriority.ASF_OP_0_ONLY, 16, maxFaceNum,
                            FaceEngine.ASF_FACE_RECOGNITION // 人脸识别
                    )
        }

        if (livenessEngine == null) {
            livenessEngine = FaceEngine()
            livenessInitCode = livenessEngine!!.init(
                    this, DetectMode.ASF_DETECT_MODE_IMAGE,
                    DetectFaceOrientPriority.ASF_OP_0_ONLY, 16, maxFaceNum,
                    FaceEngine.ASF_LIVENESS // 活体检测
            )
        }


        // The camera starts only if all three init codes are 0; otherwise every engine is
        // uninitialised and cleared, and a toast shows the three codes.
        if (trackInitCode == 0 && recognizeInitCode == 0 && livenessInitCode == 0) {
            startCamera()
        } else {
            releaseEngines()
            trackEngine = null
            recognizeEngine = null
            livenessEngine = null
            toast("人脸初始化失败, code is : $trackInitCode,$recognizeInitCode,$livenessInitCode")
        }
    }

    /**
     * Builds the camera helper for the measured texture size and the chosen camera index, with
     * rotation 0 and no mirroring; cameraListener then receives the open, frame, error and close
     * callbacks.
     */
    fun startCamera() {
        //屏幕参数
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val builder = CameraHelper.Builder()
        builder.previewViewSize(Point(texture.measuredWidth, texture.measuredHeight))
        builder.rotation(0)
        builder.specificCameraId(cameraId)
        builder.isMirror(false)
        builder.previewOn(texture)
        builder.cameraListener(cameraListener)
        cameraHelper = builder.build()

        cameraHelper!!.init()
        cameraHelper!!.start()
    }

    // ==================== 工具方法 ====================
    private fun scheduleLivenessTimeout(trackId: Int) {
        // After stateDelayMillis, shows the track id as the label again and sets liveness to -1,
        // so the next frame requests a new liveness result.
        Observable.timer(stateDelayMillis, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    private var disposable: Disposable? = null
                    override fun onSubscribe(disposable: Disposable) {
                        this.disposable = disposable
                        // The timer is kept in recognizeDisposables, which only onDestroy clears,
                        // so the reset still runs after the face has left the view.
                        recognizeDisposables.add(this.disposable!!)
                    }

                    override fun onNext(o: Any) {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        if (livenessEnabled) {
                            faceHelper!!.setName(trackId, trackId.toString())
                        }
                        livenessStatus[trackId] = -1
                        recognizeDisposables.remove(this.disposable!!)
                    }
                })
    }

    /**
     * Stops feature requests for the track at once with status 2; after stateDelayMillis it
     * restores the label and sets 3, so the next frame extracts again.
     */
    private fun scheduleFaceTimeout(trackId: Int) {
        trackStatus[trackId] = 2
        Observable.timer(stateDelayMillis, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    private var disposable: Disposable? = null
                    override fun onSubscribe(disposable: Disposable) {
                        this.disposable = disposable
                        recognizeDisposables.add(this.disposable!!)
                    }

                    override fun onNext(o: Any) {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        // 等待时间结束后，重新进行人脸检测
                        faceHelper!!.setName(trackId, trackId.toString())
                        trackStatus[trackId] = 3
                        recognizeDisposables.remove(this.disposable!!)
                    }
                })
    }



    // ==================== 核心业务逻辑 ====================

    private fun drawFaces(facePreviewInfoList: List<FacePreviewInfo>) {
        // Colour rule per face: the default is the accent colour, a trackStatus of 2 gives the
        // error colour, and a liveness of 0 also gives the error colour and overrides the track
        // status. For example, trackStatus 1 with liveness 0 is drawn in the error colour.
        val recognizeInfoList: MutableList<DrawInfo> = ArrayList()

        for (i in facePreviewInfoList.indices) {
            // The label comes from setName in the result handlers and falls back to the track id.
            var name: String? = faceHelper!!.getName(facePreviewInfoList[i].trackId)

            val status = livenessStatus[facePreviewInfoList[i].trackId]
            val recognizeStatus = trackStatus[facePreviewInfoList[i].trackId]

            var color = ContextCompat.getColor(instance, R.color.colorAccent)

            if (recognizeStatus != null) {
                if (recognizeStatus == 2) {
                    color = ContextCompat.getColor(instance, R.color.error)
                }
                if (recognizeStatus == 1) {
                    color = ContextCompat.getColor(instance, R.color.colorAccent)
                }
            }
            if (status != null) {
                if (status == 0) {
                    color = ContextCompat.getColor(instance, R.color.error)
                }
            }

            // The rectangle is converted from preview to view coordinates; the liveness value, or
            // -1, is passed along with it.
            recognizeInfoList.add(
                    DrawInfo(
                            drawHelper!!.adjustRect(facePreviewInfoList[i].faceInfo.rect),
                            -1,0,status ?: -1,
                            color, name ?: facePreviewInfoList[i].trackId.toString()
                    )
            )
        }
        drawHelper!!.draw(facerectview, recognizeInfoList)
    }

    /**
     * Stores the face in the local FaceServer under a name built from the current track id.
     * Whether this succeeds or fails, it then posts verificationFinishAction, opens MainActivity
     * and finishes.
     */
    private fun registerFace(bitmap: ByteArray, info: FaceInfo?) {
        if (info != null) {
            registerState = stateRunning
            // Registration runs on a computation thread with a copy of the frame; the Boolean
            // result is handled on the main thread.
            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                val result = FaceServer.getInstance().register(instance, bitmap.clone(), previewSize!!.width, previewSize!!.height, info, "registered " + faceHelper!!.getCurrentTrackId())
                emitter.onNext(result)
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(disposable: Disposable) {
                        }

                        override fun onNext(o: Any) {
                            // Hands the Boolean to the overload below, which logs, resets
                            // registerState and calls onComplete itself, since this source emits
                            // only one value and never completes.
                            onNext((o as Boolean))
                        }

                        fun onNext(success: Boolean) {
                            Log.i(tag, "--- register face result ---${if (success) "register success!" else "register failed!"}")
                            registerState = stateIdle
                            onComplete()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            registerState = stateIdle
                            onComplete()
                        }

                        override fun onComplete() {
                            RxBus.getInstance().post(BusConstants.verificationFinishAction)
                            startActivity(
                                    Intent(
                                            instance,
                                            MainActivity::class.java
                                    )
                            )
                            finish()
                        }
                    })
        }
    }


    /**
     * Registers the first tracked face the same way as registerFace, but only when registerState
     * equals expectedState; the state is set to stateRunning before the work starts, so later
     * frames skip it.
     */
    private fun registerFaces(nv21: ByteArray, faceList: List<FacePreviewInfo>?) {
        if (registerState == expectedState && faceList != null && faceList.size > 0) {
            registerState = stateRunning

            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                val result =
                        FaceServer.getInstance().register(instance, nv21.clone(), previewSize!!.width, previewSize!!.height, faceList[0].faceInfo, "registered " + faceHelper!!.getCurrentTrackId())
                emitter.onNext(result)
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(disposable: Disposable) {}
                        override fun onNext(o: Any) {
                            onNext((o as Boolean))
                        }

                        fun onNext(success: Boolean) {
                            Log.i(
                                    tag,
                                    "--- register face result ---${if (success) "register success!" else "register failed!"}"
                            )

                            // Success and error both return registerState to stateIdle.
                            registerState = stateIdle
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            registerState = stateIdle
                        }

                        override fun onComplete() {
                            RxBus.getInstance().post(BusConstants.verificationFinishAction)
                            startActivity(Intent(instance, MainActivity::class.java))
                            finish()
                        }
                    })
        }
    }

    private fun removeStaleTracks(facesInfo: List<FacePreviewInfo>?) {
        // A null or empty frame clears every per-track map and cancels pending feature retries;
        // cool-down timers in recognizeDisposables keep running.
        if (facesInfo == null || facesInfo.size == 0) {
            trackStatus?.let { trackStatus.clear() }
            livenessStatus?.let { livenessStatus.clear() }
            livenessFailCount?.let { livenessFailCount.clear() }
            faceFailCount?.let { faceFailCount.clear() }
            faceDisposables?.let { faceDisposables.clear() }
            return
        }
        // Only ids present in trackStatus are checked; the ConcurrentHashMap enumeration tolerates
        // removal during iteration, so ids can be dropped inside the loop.
        val trackIdEnumeration: Enumeration<Int> = trackStatus.keys()
        while (trackIdEnumeration.hasMoreElements()) {
            val id: Int = trackIdEnumeration.nextElement()
            var left = true
            for (face in facesInfo) {
                if (face.trackId == id) {
                    left = false
                    break
                }
            }
            if (left) {
                trackStatus?.let { trackStatus.remove(id) }
                livenessStatus?.let { livenessStatus.remove(id) }
                livenessFailCount?.let { livenessFailCount.remove(id) }
                faceFailCount?.let { faceFailCount.remove(id) }
            }
        }
    }

    /**
     * Adds one to the track's counter, treating a missing entry as 0, and returns the new value;
     * for example, the first failure returns 1.
     */
    fun incrementCount(countMap: MutableMap<Int, Int>, trackId: Int): Int {
        val currentCount = countMap[trackId] ?: 0
        val newCount = currentCount + 1
        countMap[trackId] = newCount
        return newCount
    }

    /**
     * Searches the local face store on a computation thread; a match above similarityThreshold
     * ends the check, and anything else falls back to verifyFaceOnline.
     */
    private fun verifyFaceFeature(nv21: ByteArray, faceInfo: FaceInfo, faceFeature: FaceFeature, trackId: Int) {
        Observable.create(ObservableOnSubscribe<CompareResult> { emitter ->

            var compareResult = FaceServer.getInstance().findMostSimilar(faceFeature)
            if (compareResult != null && compareResult.userName != null) {
                emitter.onNext(compareResult)
            } else {
                // With no stored match or no user name, nothing is emitted: the track is set to 2,
                // labelled as a guest, and its frame is passed to the online check on the UI
                // thread.
                trackStatus[trackId] = 2
                faceHelper!!.setName(trackId, "游客 $trackId")
                runOnUiThread { verifyFaceOnline(nv21, faceInfo, trackId) }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CompareResult> {
                    override fun onSubscribe(disposable: Disposable) {}
                    override fun onNext(compareResult: CompareResult) {
                        // The comparison is strictly greater, so a similarity of exactly 0.80 is
                        // rejected and sent online, while 0.81 passes.
                        if (compareResult.similarity > similarityThreshold) {
                            // Status 1 stops onPreview from requesting more liveness checks or
                            // features for this track before the activity closes.
                            trackStatus[trackId] = 1
                            faceHelper!!.setName(trackId, "检测通过：识别成功")

                            RxBus.getInstance().post(BusConstants.verificationFinishAction)
                            startActivity(Intent(instance, MainActivity::class.java))
                            finish()
                        } else {
                            faceHelper!!.setName(trackId, "检测未通过：识别失败")
                            // A match below the threshold leaves trackStatus at 0, so no new
                            // feature is requested while the online check runs.
                            verifyFaceOnline(nv21, faceInfo, trackId)
                        }
                    }

                    override fun onError(e: Throwable) {
                        faceHelper!!.setName(trackId, "检测未通过：识别失败")
                        verifyFaceOnline(nv21, faceInfo, trackId)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Encodes the whole preview frame as JPEG, then Base64, and submits it together with the
     * stored organisation id.
     */
    fun verifyFaceOnline(imageData: ByteArray, faceInfo: FaceInfo, trackId: Int) {
        // Base64.DEFAULT inserts line breaks into the encoded text.
        val mFaceBase64 = Base64.encodeToString(
                toJpegBytes(
                        imageData, previewSize!!
                ), Base64.DEFAULT
        )
        Log.i(tag, "--- doFaceVerificationOnline ---")
        submitFaceVerification(mORGId.toString(), mFaceBase64, imageData, faceInfo, trackId)
    }

    /**
     * Expects NV21 data sized for the preview and compresses the whole frame at quality 70; a
     * 640x480 preview, for example, needs 460800 bytes.
     */
    fun toJpegBytes(bytes: ByteArray?, previewSize: Camera.Size): ByteArray? {
        val yuvImage = YuvImage(bytes, ImageFormat.NV21, previewSize.width, previewSize.height, null)
        val baos = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, previewSize.width, previewSize.height), 70, baos)
        return baos.toByteArray()
    }

    fun submitFaceVerification(
            deviceId: String, image: String, imageData: ByteArray, faceInfo: FaceInfo,
            trackId: Int
    ) {
        // The loading dialog covers the request, and doFinally hides it after success, failure or
        // disposal; compose(bindToLifecycle()) ties the request to the activity's lifecycle.
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
                .faceLogin(deviceId, image)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .doFinally(Action { mProgressDialog.dismiss() })
                .subscribe(object : BaseObserver<UserInfo>() {
                    override fun onSuccess(userInfo: UserInfo) {
                        // With the default success code, the returned customer id is saved as
                        // userId and the frame is registered locally, which then opens
                        // MainActivity. Any other code shows the server message and starts the
                        // track's cool-down.
                        if (userInfo.errcode == BusConstants.defaultCode) {
                            userId = (userInfo.data.bcustomerVO.id).toString()
                            registerFace(imageData, faceInfo)
                        } else {
                            instance.toast(userInfo.errmsg!!)
                            scheduleFaceTimeout(trackId)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        instance.toast(responseException.message.toString())
                        scheduleFaceTimeout(trackId)

                        // When the failure message contains the network-error text,
                        // AirplaneModeUtil also restarts airplane mode.
                        if (responseException.message.orEmpty().contains("网络异常,请稍后重试")) {
                            AirplaneModeUtil.restartAirplaneMode(instance)
                        }
                    }
                })

    }

    /**
     * Calls unInit on each engine that exists and logs the code; the fields keep their objects,
     * and initEngines sets them to null after a failed start.
     */
    private fun releaseEngines() {
        if (trackEngine != null) {
            val unInitCode = trackEngine!!.unInit()
            Log.i(tag, "unInitEngine: $unInitCode")
        }
        if (recognizeEngine != null) {
            val unInitCode = recognizeEngine!!.unInit()
            Log.i(tag, "unInitEngine: $unInitCode")
        }
        if (livenessEngine != null) {
            val unInitCode = livenessEngine!!.unInit()
            Log.i(tag, "unInitEngine: $unInitCode")
        }
    }

}
