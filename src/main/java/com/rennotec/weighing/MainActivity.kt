/*
 * Runs a self-service weighing kiosk screen: it unlocks a serial scale, polls it every second for
 * the current weight, lets the user pick a unit and a waste type, and submits a settlement that is
 * printed on a USB printer and shown on SettlementActivity. Server data arrives through
 * RetrofitClient calls bound to the activity lifecycle: the community list chains into the
 * waste-type list, the ratings list is stored for the rating dialog, and the version check may
 * offer an APK download and install. Settlement takes a fixed path: the settlement button, then
 * the rating dialog when ratings exist, then an optional hidden-camera photo, then submitWeighing
 * and submitSettlement. The weight, selected type, selected unit, rating and photo live in shared
 * fields and are cleared after a successful submission. The polling Timer is started by the unlock
 * reply and by onResume, and it is cancelled in onPause.
 */
package com.rennotec.weighing

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.google.gson.Gson
import com.sollevia.retrofitutilskt.ApiConfig
import com.sollevia.retrofitutilskt.RetrofitClient
import com.sollevia.retrofitutilskt.bus.RxBus
import com.sollevia.retrofitutilskt.download.FileDownloader
import com.sollevia.retrofitutilskt.download.callback.DownloadListener
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.AppVersionInfo
import com.sollevia.retrofitutilskt.parcelable.CommunityInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceDataBean
import com.sollevia.retrofitutilskt.parcelable.GarbageTypeInfo
import com.sollevia.retrofitutilskt.parcelable.RatingsInfo
import com.sollevia.retrofitutilskt.parcelable.RatingsInfoDataBean
import com.sollevia.retrofitutilskt.parcelable.SettlementInfo
import com.sollevia.retrofitutilskt.parcelable.WeighIntegralVOS
import com.sollevia.retrofitutilskt.parcelable.WeighUnitsVOSBean
import com.sollevia.retrofitutilskt.g.RxSchedulers
import com.mivedex.SerialCallback
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerView
import com.rennotec.weighing.adapter.GarbageAdapter
import com.rennotec.weighing.adapter.RatingsAdapter
import com.rennotec.weighing.adapter.UnitSpinnerAdapter
import com.rennotec.weighing.serial.GetCMDClearWeight
import com.rennotec.weighing.serial.GetCMDEndWeighing
import com.rennotec.weighing.serial.GetCMDUnlock
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.serial.SendCMDClearWeight
import com.rennotec.weighing.serial.SendCMDEndWeighing
import com.rennotec.weighing.serial.SendCMDUnlock
import com.rennotec.weighing.utils.ApkUtils
import com.rennotec.weighing.utils.BusConstants
import com.rennotec.weighing.utils.DensityUtil
import com.rennotec.weighing.utils.FileUtils
import com.rennotec.weighing.utils.NumberUtil
import com.rennotec.weighing.utils.UsbPrintUtil
import com.rennotec.weighing.utils.hiddlecamera.CameraCallbacks
import com.rennotec.weighing.utils.hiddlecamera.CameraConfig
import com.rennotec.weighing.utils.hiddlecamera.HiddenCamera
import com.rennotec.weighing.widget.FancyAlertDialog
import com.rennotec.weighing.widget.GridSpacingDecoration
import com.rennotec.weighing.widget.LoadingDialog
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Implements CameraCallbacks so that HiddenCamera can report the captured photo or a camera
 * failure back into the settlement flow.
 */
class MainActivity : BaseActivity(), CameraCallbacks {

    /**
     * Created once by the first successful loadGarbageTypes and reused afterwards through
     * setItems, so its click listener always scans the current mGarbageTypeList.
     */
    lateinit var mGarbageTypeAdapter: GarbageAdapter
    lateinit var mGarbageTypeList: List<WeighIntegralVOS>
    lateinit var mCommunityList: List<WeighUnitsVOSBean>

    /**
     * Null until the user taps a waste type, and reset to null whenever a new type list loads or a
     * settlement succeeds; the settlement button refuses to proceed while it is null.
     */
    var selectedGarbageType: WeighIntegralVOS? = null
    /**
     * Initialised by getCommunityList to the first unit returned, and replaced by the spinner
     * selection; the settlement button checks isInitialized before using it.
     */
    lateinit var mSelectedCommunity: WeighUnitsVOSBean

    private var timer: Timer? = null
    lateinit var timerTaskObj: TimerTask
    /**
     * Latest scale reading in kilograms, rounded to two decimals by endWeighing; set to 0.0 by
     * zeroing and after a successful settlement, and must be above zero before a settlement may
     * start.
     */
    var weight: Double = 0.0

    lateinit var mRatingsList: List<RatingsInfoDataBean>
    /**
     * Set only by the rating dialog's confirm button; submitWeighing sends 0 for the rating when
     * it is null.
     */
    var selectedRatings: RatingsInfoDataBean? = null

    /**
     * JPEG photo encoded as Base64 by onPictureTaken, sent with the settlement and cleared after
     * success; it stays null when no photo is taken or encoding fails.
     */
    var imageBase64: String? = null

    private var cameraHelper: HiddenCamera? = null

    var deviceData: DeviceDataBean? = null

    lateinit var mProgressDialog: LoadingDialog

    val tag = MainActivity::class.java.simpleName

    /**
     * Lazily yields the activity itself so that the preference delegates and callbacks can refer
     * to it as a plain value.
     */
    val instance by lazy {
        this
    }

    /**
     * Preference-backed settings read through the preference delegate; string keys default to ""
     * and the integer ids default to -1 when the key is absent.
     */
    var mBoardId by preference(instance, "boardId", "")

    var mAdminId by preference(instance, "adminId", -1)

    var userId by preference(instance, "userId", "")

    var mORGId by preference(instance, "orgId", -1)

    var mDeviceInfoStr by preference(instance, "json_device_str", "")

    /**
     * Lets onPictureTaken hand submission back through a Handler message; the handler is built
     * while the activity is constructed, so submitWeighing runs on that thread's looper, whatever
     * thread delivered the camera callback.
     */
    private val handler = Handler(Handler.Callback {
        submitWeighing()
        true
    })

    /**
     *
     * 置零
     */
    private fun zeroWeight() {
        // Sends the clear-weight command to the scale; status 0 means success, which plays a sound
        // and resets both the stored weight and the displayed weight to zero, while any other
        // status only shows a toast.
        MyBaseManager.get()
            .clearWeight(SendCMDClearWeight(), object : SerialCallback<GetCMDClearWeight>() {

                override fun onSuccess(getCMDClearWeight: GetCMDClearWeight) {
                    Log.i(tag, "--- clearWeight getClearWeightStatus ---" + getCMDClearWeight.clearWeightStatus)
                    if (getCMDClearWeight.clearWeightStatus == 0) {
                        toast(this@MainActivity, "置零成功")
                        playSoundAsync(instance, R.raw.audio_zero)
                        weight = 0.0
                        findViewById<TextView>(R.id.tv_weight).text = "0.00"
                    } else {
                        toast(this@MainActivity, "置零异常")
                    }
                }

                override fun onError(e: Throwable?) {
                    Log.i(tag, "onError", e)
                }
            })
    }

    /**
     *
     * 结束称重
     */
    private fun endWeighing() {
        // Called once per second by the timer task; it asks the scale for its current reading and
        // updates weight and tv_weight only when the status is 0.
        MyBaseManager.get()
            .endWeighing(SendCMDEndWeighing(), object : SerialCallback<GetCMDEndWeighing>() {

                override fun onSuccess(getCMDEndWeighing: GetCMDEndWeighing) {
                    Log.i(tag, "--- endWeight getWeightStatus ---" + getCMDEndWeighing.weightStatus)
                    Log.i(tag, "--- endWeight getWeight ---" + getCMDEndWeighing.weight)
                    if (getCMDEndWeighing.weightStatus == 0) {
                        // Divides the raw reading by 1000; for example 1234 gives 1.234,
                        // roundTo(…, 2) keeps two places, and the "##0.00" pattern displays
                        // "1.23".
                        val kilograms: Double = getCMDEndWeighing.weight / 1000.toDouble()
                        weight = NumberUtil.roundTo(kilograms, 2)
                        Log.i(tag, "--- kilograms ---"+weight)
                        val decimalFormat = DecimalFormat("##0.00")
                        findViewById<TextView>(R.id.tv_weight).text = decimalFormat.format(weight)
                    } else {
                        toast(this@MainActivity, "称重异常，请重试")
                    }
                }

                override fun onError(e: Throwable?) {
                    Log.i(tag, "onError", e)
                }
            })
    }

    /**
     *
     * 开锁
     */
    private fun unlockScale() {
        // Unlocks the scale at startup; replies 1 and 2 both start weight polling, and every other
        // value only shows a toast.
        MyBaseManager.get()
            .unlock(SendCMDUnlock(), object : SerialCallback<GetCMDUnlock>() {

                override fun onSuccess(getCMDUnlock: GetCMDUnlock) {
                    Log.i(tag, "--- isSuccess ---" + getCMDUnlock.isSuccess)
                    when (getCMDUnlock.isSuccess) {
                        1,
                        -> {
                            startTimer()
                        }
                        2,
                        -> {
                            startTimer()
                        }
                        else -> {
                            toast(this@MainActivity, "开锁异常")
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    Log.i(tag, "onError", e)
                }
            })
    }

    fun registerFinishListener() {
        // Finishes this screen when a String event equal to BusConstants.verificationAction is
        // posted on RxBus; bindToLifecycle ends the subscription with the activity.
        RxBus.getInstance()
                .subscribe(String::class.java, bindToLifecycle<String>(), Consumer<String> {
                    if (it == BusConstants.verificationAction) {
                        finish()
                    }
                })
    }

    fun findSelectedRatings(): RatingsInfoDataBean? {
        // Returns the first rating whose isSelected flag is set, or null when the list is not
        // loaded, is empty or has nothing selected; the rating dialog sets these flags on this
        // same list.
        if (::mRatingsList.isInitialized && mRatingsList != null) {
            if (mRatingsList.size > 0) {
                for (mRatingsDataBean in mRatingsList) {
                    Log.i(tag, "--- mRatingsDataBean isSelected ---" + mRatingsDataBean.isSelected)
                    if (mRatingsDataBean.isSelected) {
                        return mRatingsDataBean
                    }
                }
            }
        }
        return null
    }

    fun getCommunityList(organizationId: Int) {
        // Fetches the units for the given organisation id, which onCreate passes as the stored
        // admin id, then selects the first unit and loads its waste types before the spinner is
        // wired.
        RetrofitClient.getApiService(instance)
                .getCommunityList(organizationId)
                .compose(bindToLifecycle<CommunityInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                }
                .subscribe(object : BaseObserver<CommunityInfo>() {

                    override fun onSuccess(communityInfo: CommunityInfo) {
                        if (communityInfo.errcode == BusConstants.defaultCode) {
                            mCommunityList = communityInfo.data.weighUnitsVOS

                            // Assumes the server returns at least one unit, because the first
                            // entry becomes the default selection.
                            mSelectedCommunity = mCommunityList.get(0)

                            // Each unit has its own integral rule, so the waste-type list is
                            // reloaded for the unit that is now selected.
                            loadGarbageTypes(mSelectedCommunity.integralRuleId)

                            val spinnerView = findViewById<PowerSpinnerView>(R.id.spinnerView)
                            spinnerView.setHint(mSelectedCommunity.unitName)
                            spinnerView.text = mSelectedCommunity.unitName

                            // The spinner needs its adapter before setItems so that the list is
                            // rendered with UnitSpinnerAdapter.
                            val unitAdapter = UnitSpinnerAdapter(spinnerView)
                            spinnerView.setSpinnerAdapter(unitAdapter)

                            spinnerView.setItems(mCommunityList)
                            spinnerView.lifecycleOwner = instance

                            spinnerView.setOnSpinnerItemSelectedListener(
                                    object : OnSpinnerItemSelectedListener<WeighUnitsVOSBean> {
                                        override fun onItemSelected(oldIndex: Int, oldItem: WeighUnitsVOSBean?, position: Int, item: WeighUnitsVOSBean) {
                                            Log.i(tag, "--- position ---" + position)
                                            Log.i(tag, "--- item ---" + item)

                                            // Changing unit replaces the selection, closes the
                                            // spinner and reloads waste types; that reload also
                                            // clears any waste type chosen under the previous
                                            // unit.
                                            mSelectedCommunity = item

                                            spinnerView.text = mSelectedCommunity.unitName

                                            spinnerView.showOrDismiss()

                                            loadGarbageTypes(mSelectedCommunity.integralRuleId)
                                        }
                                    })

                            // Tapping outside the open spinner toggles it closed through the same
                            // showOrDismiss call.
                            spinnerView.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                                spinnerView.showOrDismiss()
                            }
                        } else {
                            // A non-default errcode shows the server's message and leaves the
                            // previous unit state unchanged.
                            toast(instance, communityInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                    }
                })
    }

    fun loadGarbageTypes(integralRuleId: Int) {
        // Loads the waste types allowed by an integral rule and either feeds them to the existing
        // adapter or creates the adapter and attaches it to the grid.
        RetrofitClient.getApiService(instance)
                .getGarbageList(integralRuleId)
                .compose(bindToLifecycle<GarbageTypeInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                }
                .subscribe(object : BaseObserver<GarbageTypeInfo>() {

                    override fun onSuccess(garbageTypeInfo: GarbageTypeInfo) {
                        if (garbageTypeInfo.errcode == BusConstants.defaultCode) {
                            mGarbageTypeList = garbageTypeInfo.data.weighIntegralVOS
                            // A new list invalidates the old choice, so the user must pick a type
                            // again before settling.
                            selectedGarbageType = null

                            if (::mGarbageTypeAdapter.isInitialized) {
                                mGarbageTypeAdapter.setItems(mGarbageTypeList)
                            } else {
                                // The click listener refers to mGarbageTypeList and
                                // mGarbageTypeAdapter rather than captured copies, so it keeps
                                // working after later reloads replace the list.
                                mGarbageTypeAdapter = GarbageAdapter(instance,mGarbageTypeList,object :
                                        GarbageAdapter.GarbageItemClickListener {

                                    override fun onItemClick(weighIntegralVOS: WeighIntegralVOS, position: Int) {
                                        // Single selection is enforced by title: the tapped item
                                        // is checked and every item with a different title is
                                        // unchecked, so two items that share a title would both
                                        // stay checked.
                                        weighIntegralVOS.isCheck = true
                                        selectedGarbageType = weighIntegralVOS
                                        for (bean in mGarbageTypeList) {
                                            if (bean.title != weighIntegralVOS.title) {
                                                bean.isCheck = false
                                            }
                                        }
                                        mGarbageTypeAdapter.notifyDataSetChanged()
                                    }
                                })

                                findViewById<RecyclerView>(R.id.recyclerview).apply {
                                    adapter = mGarbageTypeAdapter
                                }
                            }
                        } else {
                            toast(instance, garbageTypeInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                    }
                })
    }

    /**
     * Sets up the screen: it subscribes to the finish event, prepares the shared progress dialog,
     * parses the stored device JSON, unlocks the scale and wires the buttons before the network
     * loads start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        registerFinishListener()

        mProgressDialog = getProgressDialog(this)

        // deviceData is read later with !! to decide whether a photo must be taken before
        // submission.
        deviceData = Gson().fromJson(mDeviceInfoStr,
            DeviceDataBean::class.java)

        unlockScale()

        findViewById<LinearLayout>(R.id.layout_back).setOnClickListener {
            startActivity(Intent(instance, VerificationActivity::class.java))
            finish()
        }

        findViewById<RelativeLayout>(R.id.layout_zero).setOnClickListener {
            zeroWeight()
        }

        findViewById<RelativeLayout>(R.id.layout_calibration).setOnClickListener {
            // Despite its id, this button only drives the USB printer: it feeds and cuts the paper
            // when the printer is connected and has paper, and otherwise it shows a toast, plus a
            // sound when paper is out.
            if (UsbPrintUtil.getOrCreate(applicationContext).connected) {
                if (UsbPrintUtil.getOrCreate(applicationContext).hasPaper()) {
                    UsbPrintUtil.getOrCreate(applicationContext).feedAndCut()
                } else {
                    toast(this@MainActivity, "打印机缺纸")
                    playSoundAsync(instance, R.raw.audio_print_pager)
                }
            } else {
                toast(this@MainActivity, "打印机未连接")
            }
        }

        findViewById<ImageView>(R.id.iv_points_query).setOnClickListener {
            startActivity(Intent(instance, MyScoresActivity::class.java))
        }

        // Settlement guard chain, checked in order: weight above zero, a waste type chosen, a unit
        // initialised; each failure shows a toast, and some also play a prompt sound.
        findViewById<ImageView>(R.id.iv_weighing_settlement).setOnClickListener {
            if (weight > 0) {
                if (selectedGarbageType != null) {
                    if (::mSelectedCommunity.isInitialized && mSelectedCommunity != null) {
                        // When ratings were loaded the user must rate first and the dialog
                        // continues the flow; otherwise the flow goes straight to the photo or
                        // submission step.
                        if (::mRatingsList.isInitialized && mRatingsList != null && mRatingsList.size > 0) {
                            playSoundAsync(instance, R.raw.audio_evaluate)
                            buildRatingsDialog(instance, mRatingsList)
                        } else {
                            // A positive takingPictures value in the device settings means a photo
                            // is captured first, and submission then happens in onPictureTaken or
                            // onCameraError.
                            if (deviceData!!.takingPictures > 0) {
                                takePicture()
                            } else {
                                submitWeighing()
                            }
                        }
                    } else {
                        toast(this@MainActivity, "请选择所属小区")
                    }
                } else {
                    toast(this@MainActivity, "请选择垃圾类型")
                    playSoundAsync(instance, R.raw.audio_garbage_type)
                }
            } else {
                toast(this@MainActivity, "请放入物品进行称重")
                playSoundAsync(instance, R.raw.audio_weighing)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerview).apply {
            // Waste types are laid out seven per row.
            layoutManager = GridLayoutManager(instance, 7)
        }

        // These three requests run in parallel; the community request in turn triggers the
        // waste-type request.
        getCommunityList(mAdminId)

        loadRatings(mORGId.toString())

        checkAppVersion(mBoardId)
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is not in the foreground; onResume starts a fresh timer.
        timerTaskObj.cancel()
        timer!!.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Also runs after returning from SettlementActivity or MyScoresActivity, so polling
        // resumes with a new Timer.
        startTimer()
    }

    fun startTimer() {
        // Any existing timer is cancelled first, so repeated calls from the unlock reply and from
        // onResume never leave two timers polling.
        timer?.cancel()
        timer = Timer()
        timerTaskObj = object : TimerTask() {
            override fun run() {
                endWeighing()
            }
        }
        // No initial delay, then one endWeighing call every 1000 ms on the Timer's background
        // thread.
        timer!!.schedule(timerTaskObj, 0, 1000)
    }

    fun submitWeighing() {
        // The rating's numerical text has "%" removed before parsing, so "80%" is sent as 80; with
        // no rating it sends 0, and the image may be null.
        submitSettlement(mBoardId, userId, selectedGarbageType!!.id, selectedGarbageType!!.title, mSelectedCommunity.id, mAdminId,
                weight, imageBase64, if (selectedRatings == null) 0 else selectedRatings!!.numerical.replace("%", "").toInt())
    }

    fun takePicture() {
        Log.i(tag, "--- doTakePicture ---")

        // A new HiddenCamera is created on every capture; onPictureTaken stops it once the photo
        // file arrives.
        cameraHelper = HiddenCamera(this, this, 0)
        // Both camera arguments refer to this activity, the second as the CameraCallbacks
        // receiver.
        cameraHelper!!.setCameraConfig(createCameraConfig(this, Camera.CameraInfo.CAMERA_FACING_BACK))
        cameraHelper!!.startCamera()
    }

    /**
     * 创建相机配置
     *
     * @param context 上下文
     */
    private fun createCameraConfig(context: Context, facing: Int): CameraConfig {
        Log.i(tag, "--- Camera id --- " + (Camera.getNumberOfCameras() - 1))
        // Because CAMERA_FACING_BACK is 0, the id set here is 2 and the image name is "0"; the
        // logged value is the last camera index, which is not the id used.
        return CameraConfig()
                .setContext(context)
                .setCameraId(facing + 2)
                .setRequestCode(7821)
                .setImageWidth(849)
                .setImageHeight(180)
                .setImageRotation(0)
                .setImageName(facing.toString())
                .build()
    }

    override fun onPictureTaken(imageFile: File, cameraId: Int) {
        // Releases the camera before the file is processed, so the next capture can open it again.
        cameraHelper?.stopCamera()

        Log.i(tag, "--- mCameraCallbacks imageFile ---" + imageFile.getPath())

        val imgPath = imageFile.path
        imageBase64 = encodeImage(imgPath)

        // An empty message wakes the handler, whose callback performs submitWeighing.
        handler.sendMessage(handler.obtainMessage())
    }

    fun encodeImage(path: String?): String? {
        return try {
            // decodeFile returns null for an unreadable file, and the resulting exception on
            // compress is caught, so encoding yields null and submission continues without a
            // photo.
            val bm = BitmapFactory.decodeFile(path)
            val baos = ByteArrayOutputStream()
            // Re-encodes the image as JPEG at quality 70 before Base64, whatever the original file
            // format was.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos)
            val bitmapBytes = baos.toByteArray()
            // Base64.DEFAULT inserts line breaks into the output string.
            Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onCameraError(errorCode: Int, requestCode: Int) {
        toast(this, "摄像头打开失败ErrorCode："+errorCode)
        // A camera failure still submits the settlement, only without an image.
        submitWeighing()
    }

    private fun buildRatingsDialog(context: Context, list: List<RatingsInfoDataBean>) {
        // Shows a modal grid of rating options, two per row; it requires a selection before it
        // proceeds to the photo or submission step, exactly as the settlement button would.
        val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val view = layoutInflater.inflate(R.layout.layout_ratings, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val btnConfirm: TextView = view.findViewById(R.id.btn_confirm)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.addItemDecoration(GridSpacingDecoration(2, 21, 21))
        recyclerView.adapter = RatingsAdapter(context, list, object : RatingsAdapter.RatingItemClickListener {

            override fun onRatingClick(ratingsDataBean: RatingsInfoDataBean, position: Int) {
                // Single selection is kept by title: the clicked title is marked selected and all
                // other items are cleared, then the same list is pushed back to the adapter to
                // redraw.
                for (bean in list) {
                    if (bean.title == ratingsDataBean.title) {
                        bean.isSelected = true
                    } else {
                        bean.isSelected = false
                    }
                }
                (recyclerView.adapter as RatingsAdapter).setItems(list)
            }
        })
        builder.setView(view)
        val ratingDialog = builder.create()
        // The dialog cannot be dismissed by Back or an outside touch, so the only way out is a
        // confirmed rating.
        ratingDialog.setCancelable(false)
        ratingDialog.setCanceledOnTouchOutside(false)
        btnConfirm.setOnClickListener {
            // Reads the selection back from mRatingsList, which is the same list shown in the
            // dialog when it is opened from the settlement button.
            selectedRatings = findSelectedRatings()
            selectedRatings?.let {
                ratingDialog.dismiss()
                if (deviceData!!.takingPictures > 0) {
                    takePicture()
                } else {
                    submitWeighing()
                }
            } ?: run {
                toast(this@MainActivity, "请评分")
            }
        }
        ratingDialog.show()
        // Sized after show() so that the 480 dp by 480 dp layout overrides the dialog's default
        // window size.
        ratingDialog.window!!.setLayout(DensityUtil.dpToPx(instance, 480F), DensityUtil.dpToPx(instance, 480F))
    }

    fun submitSettlement(boardId: String, userId: String, classifyId: Int, garbageLable: String, communityId: Int, integralRuleId: Int,
                         weight: Double, imageBase64: String?, numerical: Int) {
        // Shows the shared progress dialog for the whole request; doFinally hides it on success,
        // failure or disposal.
        mProgressDialog.show()
        RetrofitClient.getApiService(instance)
                .submitSettlement(boardId, userId, classifyId, garbageLable, communityId, integralRuleId, weight, imageBase64, numerical)
                .compose(bindToLifecycle<SettlementInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    mProgressDialog.dismiss()
                }
                .subscribe(object : BaseObserver<SettlementInfo>() {

                    override fun onSuccess(settlementInfo: SettlementInfo) {
                        if (settlementInfo.errcode == BusConstants.defaultCode) {
                            // Printing depends only on the printer state; the settlement screen is
                            // opened and local state is reset whether or not a receipt printed.
                            if (UsbPrintUtil.getOrCreate(applicationContext).connected) {
                                if (UsbPrintUtil.getOrCreate(applicationContext).hasPaper()) {
                                    // The print call sits in finally, so the receipt still prints
                                    // if the printing sound throws.
                                    try {
                                        playSoundAsync(instance, R.raw.audio_printing)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        UsbPrintUtil.getOrCreate(applicationContext).printSettlement(settlementInfo.data)
                                    }
                                } else {
                                    toast(this@MainActivity, "打印机缺纸")
                                    playSoundAsync(instance, R.raw.audio_print_pager)
                                }
                            } else {
                                toast(this@MainActivity, "打印机未连接")
                            }
                            // The settlement data is passed as a Parcelable under
                            // "SettlementInfoDataBean" for SettlementActivity to read.
                            val intent = Intent(instance, SettlementActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("SettlementInfoDataBean", settlementInfo.data)
                            intent.putExtras(bundle)
                            startActivity(intent)

                            //售卖成功  清空上次数据
                            this@MainActivity.weight = 0.0
                            // Clears the weight, photo and waste-type selection so the next user
                            // starts from zero; the selected unit and rating are not reset here.
                            val decimalFormat = DecimalFormat("##0.00")
                            findViewById<TextView>(R.id.tv_weight).text = decimalFormat.format(this@MainActivity.weight)
                            this@MainActivity.imageBase64 = null
                            selectedGarbageType = null
                            // Unchecks every waste-type item so the grid shows no selection after
                            // redraw.
                            for (bean in mGarbageTypeList) {
                                bean.isCheck = false
                            }
                            mGarbageTypeAdapter.notifyDataSetChanged()
                        } else {
                            toast(instance, settlementInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                    }
                })
    }

    fun checkAppVersion(deviceId: String) {
        // Compares the installed version code with the server's and offers the update dialog only
        // when the server's code is higher; doFinally also hides the shared progress dialog.
        RetrofitClient.getApiService(instance)
                .checkAppVersion(deviceId)
                .compose(bindToLifecycle<AppVersionInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    mProgressDialog.dismiss()
                }
                .subscribe(object : BaseObserver<AppVersionInfo>() {

                    override fun onSuccess(appVersionInfo: AppVersionInfo) {
                        val localVersionCode = ApkUtils.getVersionCode(instance)
                        // The server sends the version as a string, which must parse as an integer
                        // for the comparison.
                        val serverVersionCode = appVersionInfo.data.version.toInt()
                        val versionDesc = appVersionInfo.data.versionDesc
                        var apkDownUrl = appVersionInfo.data.url
                        // URLs that do not start with an http, https or ftp scheme are treated as
                        // relative and prefixed with ApiConfig.baseUrl; for example "/apk/a.apk"
                        // becomes baseUrl + "/apk/a.apk".
                        val mPattern = Pattern.compile("^(http|https|ftp)://.*$")
                        val mMatcher = mPattern.matcher(apkDownUrl)
                        if (!mMatcher.find()) {
                            apkDownUrl = ApiConfig.baseUrl + appVersionInfo.data.url
                        }

                        if (localVersionCode < serverVersionCode) {
                            showUpdateDialog(versionDesc, serverVersionCode.toString(), appVersionInfo.data.versionName, apkDownUrl!!, appVersionInfo.data.isUpdate)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                    }
                })
    }

    private fun showUpdateDialog(content: String, versionCode: String, versionName: String, apkUrl: String, isForcedUpdate: Boolean) {
        // Skips the dialog when the activity is already destroyed, since the version response can
        // arrive late.
        if (instance.isDestroyed) return

        // 设置apk包存放路径
        val cachePath = FileUtils.getUploadCachePath(instance, "apk", true)
        // The file name drops the dots of the version name, so "1.2.3" gives "weighting_123.apk",
        // and that same name is reused across the install and download paths.
        val apkName = "weighting_${versionName.replace(".", "")}.apk"
        val file = File(cachePath, apkName)
        if (file.exists()) {// 存在
            // A cached APK of 20 KB (20480 bytes) or less is treated as incomplete and deleted, so
            // the dialog will offer a fresh download.
            if (file.length() <= 20 * 1024) {// 不完整
                file.delete()
            }
        }
        // Captured once, so the button text and the action taken on click both reflect the file
        // state at the moment the dialog was built.
        val exists = file.exists()

        val alertDialog = FancyAlertDialog.Builder(instance).apply {
            setIcon(resources.getDrawable(R.drawable.ic_cloud_computing))
            setTitle("发现新版本")
            setSubtitle(String.format("版本号：%s", versionName))
            setContent(content)
            // With a complete cached APK the positive button installs it; otherwise it downloads
            // first.
            setPositiveText(if(exists) "立即安装" else "立即下载")
            setCancelable(false)
            setActionListener(object : FancyAlertDialog.DialogActionListener {
                override fun onActionClick(view: View?, dialog: Dialog) {
                    val perms = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    // Storage permissions are requested only when missing; on grant the action
                    // runs only if both permissions come back in the requested order.
                    if (!PermissionsUtil.hasPermission(instance, *perms)) {// 取消的权限
                        PermissionsUtil.requestPermission(application, object : PermissionListener {
                            override fun permissionDenied(permission: Array<String>) {
                                toast(this@MainActivity, "授权失败，无法操作")
                            }

                            override fun permissionGranted(permission: Array<String>) {
                                if (permission[0] == "android.permission.READ_EXTERNAL_STORAGE"
                                        && permission[1] == "android.permission.WRITE_EXTERNAL_STORAGE") {
                                    // After install the dialog stays open, but it is dismissed
                                    // once a download starts because the progress dialog takes
                                    // over.
                                    if (exists) {
                                        ApkUtils.installApk(instance, File(cachePath, apkName))
                                    } else {
                                        downloadApk(versionName, apkUrl, cachePath, apkName)
                                        dialog.dismiss()
                                    }
                                } else {
                                    toast(this@MainActivity, "授权失败，无法操作")
                                }
                            }
                        }, *perms)
                    } else {// 有权限
                        if (exists) {
                            ApkUtils.installApk(instance, File(cachePath, apkName))
                        } else {
                            downloadApk(versionName, apkUrl, cachePath, apkName)
                            dialog.dismiss()
                        }
                    }
                }
            })
        }.build()

        // Only a non-forced update gets a dismiss button; a forced update dialog is not
        // cancelable, so it stays until the user installs or downloads.
        if (!isForcedUpdate) {// 非强制更新
            alertDialog.setNegativeText("下次再说")
            alertDialog.setNegativeListener(object: FancyAlertDialog.DialogClickListener {
                override fun onButtonClick(view: View?, dialog: Dialog) {
                    dialog.dismiss()
                }
            })
        }
        alertDialog.show()
    }

    private fun downloadApk(versionName: String, apkUrl: String, cachePath: String, apkName: String) {
        // Shows a non-cancelable progress dialog while the APK downloads to a temporary name,
        // renames it to the final name on success and starts installation.
        var view = LayoutInflater.from(instance).inflate(R.layout.dialog_softupdate_progress, null)
        var updateProgress: ProgressBar = view.findViewById(R.id.update_progress)
        var updateDesc: TextView = view.findViewById(R.id.sub_title)
        updateDesc.text = "版本号："+versionName

        val progressDialog = AlertDialog.Builder(instance).create()
        // The title feature is removed before show() and setContentView, because window features
        // must be requested before the content is set.
        progressDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        progressDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        progressDialog.show()
        progressDialog.window!!.setContentView(view)
        progressDialog.setCancelable(false)

        // The timestamped temporary name keeps a partly downloaded file from ever matching the
        // final name that showUpdateDialog checks.
        val downTmp = "weighting_downloading_"+System.currentTimeMillis()+".apk"
        FileDownloader(apkUrl, cachePath, downTmp)
                .download(object : DownloadListener {

                    override fun onSuccess(file: File) {
                        toast(this@MainActivity, "下载完毕，请进行安装")
                        progressDialog.dismiss()
                        if (file.exists()) {
                            val dest = File(cachePath, apkName)
                            // Installation starts only when the rename succeeds; a failed rename
                            // leaves the temporary file in place and nothing is installed.
                            if (file.renameTo(dest)) {
                                ApkUtils.installApk(instance, dest)
                            }
                        }
                    }

                    override fun onProgress(progress: Long, total: Long) {
                        // The bar's maximum tracks the reported total byte count, so progress is
                        // shown as bytes received against total bytes.
                        updateProgress.max = total.toInt()
                        updateProgress.progress = progress.toInt()
                    }

                    override fun onError(t: Throwable?) {
                        progressDialog.dismiss()
                        toast(this@MainActivity, "下载失败:${t?.message}")
                        // A failed download removes its temporary file so the partial data does
                        // not stay in the cache directory.
                        val file = File(cachePath, downTmp)
                        if (file.exists()) file.delete()
                    }
                })
    }

    fun loadRatings(orgId: String) {
        // Loads the rating options for the stored organisation id; when they are available the
        // settlement button shows the rating dialog first.
        RetrofitClient.getApiService(instance)
                .getRatingsList(orgId)
                .compose(bindToLifecycle<RatingsInfo>())
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    // Hides the shared progress dialog when the request ends, even though this
                    // request never shows it.
                    mProgressDialog.dismiss()
                }
                .subscribe(object : BaseObserver<RatingsInfo>() {

                    override fun onSuccess(ratingsInfo: RatingsInfo) {
                        if (ratingsInfo.errcode == BusConstants.defaultCode) {
                            // Stored as-is; an empty list is allowed, and the settlement button
                            // then skips the rating dialog.
                            mRatingsList = ratingsInfo.data
                        } else {
                            toast(instance, ratingsInfo.errmsg!!)
                        }
                    }

                    override fun onFailure(responseException: HttpResponseException) {
                        super.onFailure(responseException)
                        toast(instance, responseException.message.toString())
                    }
                })
    }

}
