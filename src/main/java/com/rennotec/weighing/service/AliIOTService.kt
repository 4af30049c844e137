/*
 * Runs as a started, unbound service that connects to an IoT channel using credentials and a topic
 * held in preferences. After the topic subscription succeeds, it listens on RxBus for string
 * commands. A C100:<url> command downloads an update APK under a temporary name while a
 * system-alert dialog shows progress, then installs it only if its package and signatures match
 * the running app. On devuser builds it also polls a Lztek controller every 5 seconds on a
 * background thread. onDestroy unsubscribes, tears down the connection, disposes the command
 * subscription and stops the controller.
 */
package com.rennotec.weighing.service

import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener
import com.aliyun.alink.linksdk.tools.AError
import com.sollevia.retrofitutilskt.download.FileDownloader
import com.sollevia.retrofitutilskt.download.callback.DownloadListener
import com.sollevia.retrofitutilskt.bus.RxBus
import com.rennotec.weighing.R
import com.rennotec.weighing.preference
import com.rennotec.weighing.toast
import com.rennotec.weighing.utils.aliiot.AliIOTUtils
import com.rennotec.weighing.utils.aliiot.IDemoCallback
import com.rennotec.weighing.utils.FileUtils
import hardware.board.control.Lztek
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import top.wuhaojie.installerlibrary.AutoInstaller
import java.io.File

class AliIOTService : Service() {

    class UnsubscribeCallback : IConnectUnscribeListener {
        override fun onSuccess() {

        }

        override fun onFailure(err: AError) {

        }
    }

    val tag: String = AliIOTService::class.java.simpleName
    val self by lazy { this }
    /**
     * The topic is used both to subscribe in initIot and to unsubscribe in onDestroy.
     */
    var mIOTTopic: String by preference(self, "ali_iot_topic", "")
    var mIOTProductKey: String by preference(self, "ali_iot_productkey", "")
    var mIOTDeviceName: String by preference(self, "ali_iot_devicename", "")
    var mIOTDeviceSecret: String by preference(self, "ali_iot_devicesecret", "")
    var mIOTProductSecret: String by preference(self, "ali_iot_productSecret", "")
    /**
     * Assigned only on devuser builds, and onDestroy checks the same condition before using it.
     */
    lateinit var lztek: Lztek
    private var commandListener: Disposable? = null

    fun registerCommandListener() {
        // Disposing the old subscription first keeps at most one alive if the topic subscription
        // succeeds more than once.
        commandListener?.dispose()
        commandListener = RxBus.getInstance().subscribe(String::class.java,
            Consumer<String> { t ->
                Log.i("initEvent", "--- t ---$t")
                val stringArray = t.split(":").map({ s -> s.trim() })
                when (stringArray[0]) {
                    "C100" -> {
                        downloadApk(this@AliIOTService.applicationContext, stringArray.drop(1).joinToString(":"))
                    }
                }
            })
    }

    class InitTimeoutTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Subscribes to mIOTTopic only after the connection reports done, and only a successful
     * subscription starts command listening. A failure at either stage shows a toast with the
     * error code.
     */
    fun initIot() {
        val appContext = self.applicationContext
        AliIOTUtils.connectIOT(appContext,
            mIOTProductKey, mIOTDeviceName, mIOTDeviceSecret, mIOTProductSecret, mIOTTopic, object : IDemoCallback {
                override fun onInitDone(data: Any?) {
                    AliIOTUtils.subscribeTopic(mIOTTopic,
                        object : IConnectSubscribeListener {
                            override fun onSuccess() {
                                Log.i(tag, "--- subscribeTopic  onSuccess ---")
                                registerCommandListener()
                                InitTimeoutTimer(20000, 1000).start()

                            }

                            override fun onFailure(error: AError) {
                                Log.i(tag, "--- subscribeTopic  onFailure ---，error = [${error.code}]")
                                toast(
                                    this@AliIOTService,
                                    "${resources.getString(R.string.iot_init_fail)}，error = [${error.code}]")

                            }
                        })
                }

                override fun onError(error: AError?) {
                    Log.i(tag, "--- onError ---，error = [${error!!.code}]")
                    toast(this@AliIOTService, "${resources.getString(R.string.iot_init_fail)}，error = [${error.code}]")

                }
            })
    }

    /**
     * Refreshes the board controller every 5 seconds until onDestroy interrupts it.
     */
    private var pollThread = Thread(Runnable {
        lztek.start()
        while (true) {
            lztek.refresh()
            // An interrupt that arrives during refresh leaves the interrupt flag set, so the next
            // sleep throws at once and the loop still ends.
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                return@Runnable
            }
        }
    })

    /**
     * The controller is created and polled only when Build.USER is devuser.
     */
    fun initLztekController() {
        if ("devuser" == Build.USER) {
            lztek = Lztek.create(this)
            pollThread.start();
        }
    }

    override fun onCreate() {
        super.onCreate()

        initIot()
        initLztekController()
    }

    override fun onDestroy() {
        super.onDestroy()
        // No action follows the unsubscribe result, because UnsubscribeCallback ignores both
        // outcomes.
        AliIOTUtils.unSubscribeTopic(mIOTTopic, UnsubscribeCallback())
        AliIOTUtils.destroyIOT()
        commandListener?.dispose()
        if ("devuser" == Build.USER) {
            // Interrupting ends the poll loop at its current or next sleep.
            pollThread.interrupt()
            lztek.release()
        }
    }

    fun downloadApk(context: Context, downloadUrl: String) {
        // Any earlier update file in the apk cache folder is removed before a new download starts.
        val saveDir = FileUtils.getUploadCachePath(context, "apk", true)
        val file = File(saveDir, "SmartWeight_HK_Update.apk")
        if (file.exists()) {
            file.delete()
        }
        downloadAndInstall(context, downloadUrl, saveDir, "SmartWeight_HK_Update.apk")
    }

    /**
     * The dialog is shown from a service, so there is no activity window and it uses the
     * system-alert window type. The no-title feature is requested before any content is set, as
     * Window requires.
     */
    fun downloadAndInstall(context: Context, downloadUrl: String, apkPath: String, apkName: String) {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_softupdate_progress, null)
        val progressBar = dialogView.findViewById(R.id.update_progress) as ProgressBar
        val updateDialog = AlertDialog.Builder(context).create()
        updateDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        updateDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        updateDialog.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        updateDialog.show()
        updateDialog.window!!.setContentView(dialogView)
        // Not cancelable, so the dialog stays until the download succeeds or fails.
        updateDialog.setCancelable(false)
        val apkNamePrefix = "smartweight_hk_downloading_"
        val timeStamp = System.currentTimeMillis()
        // The download goes to a unique name such as smartweight_hk_downloading_<millis>.apk, so
        // apkName appears only after renaming a finished file.
        val downloadName = "$apkNamePrefix$timeStamp.apk"
        FileDownloader(
            downloadUrl,
            apkPath,
            downloadName
        ).download(
            object : DownloadListener {
                override fun onProgress(progress: Long, total: Long) {
                    // The maximum is set on every update because the total is known only from this
                    // callback.
                    progressBar.max = total.toInt()
                    progressBar.progress = progress.toInt()
                }

                override fun onSuccess(file: File) {
                    toast(
                        self,
                        "Installing..."
                    )
                    updateDialog.dismiss()
                    val apkFile = File(apkPath, apkName)
                    // Installation happens only if the rename to apkName succeeds and the APK
                    // passes the package and signer check. An APK that fails the check is deleted.
                    if (file.exists() && file.renameTo(apkFile)) {
                        if (hasSamePackageAndSigner(applicationContext, apkFile.absolutePath)) {
                            AutoInstaller.getDefault(applicationContext).install("$apkPath$apkName")
                        } else {
                            apkFile.delete()
                        }
                    }
                }

                override fun onError(throwable: Throwable?) {
                    updateDialog.dismiss()
                    toast(
                        self,
                        "Download failed: ${throwable!!.message}"
                    )
                    // Removes the partial temporary file.
                    val file = File(apkPath, downloadName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            })
    }

    @Suppress("DEPRECATION")
    private fun hasSamePackageAndSigner(context: Context, apkFilePath: String): Boolean {
        return try {
            val pm = context.packageManager
            val archiveInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES) ?: return false
            if (archiveInfo.packageName != context.packageName) return false
            val installedInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archiveInfo.signatures ?: return false
            val installedSigs = installedInfo.signatures ?: return false
            archiveSigs.isNotEmpty() &&
                archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
        } catch (e: Exception) {
            false
        }
    }

}
