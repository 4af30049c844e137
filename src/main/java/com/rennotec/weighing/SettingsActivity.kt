/*
 * Displays the admin settings screen: it sets the title, hides the back row, renders the stored
 * board ID as a 120 dp QR code and closes when the exit row is tapped. onKeyDown passes each key
 * above the call-control range to a ScanGun, and completed scans are only logged. The ScanGun is
 * built in onCreate, so it exists before any key event reaches onKeyDown.
 */
package com.rennotec.weighing

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sollevia.retrofitutilskt.ApiConfig
import com.rennotec.weighing.utils.DensityUtil
import barcode.scan.gun.ScanGun
import net.glxn.qrgen.android.QRCode

class SettingsActivity : BaseActivity() {
    private val tag: String = SettingsActivity::class.java.simpleName
    val self by lazy { this }
    lateinit var mScanGun: ScanGun
    /**
     * These values are read and written through the preference delegate under the keys deviceId,
     * boardId and URL_SERVER. This screen reads only mBoardId, which becomes the QR code content.
     */
    var mDeviceId: Long by preference(self, "deviceId", -1L)
    var mBoardId: String by preference(self, "boardId", "")
    var mServerURL: String by preference(self, "URL_SERVER", ApiConfig.baseUrl)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_settings)
        mScanGun = ScanGun(ScanGun.OnScanListener { scanResult -> Log.i(tag, "--- scanResult ---" + scanResult) })

        findViewById<TextView>(R.id.tv_titile).text = resources.getString(R.string.title_admin_setting)
        setLightStatusBar(this, window.decorView)
        setupUI(this, findViewById<RelativeLayout>(R.id.container))
        val backLayout = findViewById<LinearLayout>(R.id.layout_back)
        backLayout.visibility = View.GONE

        val qrCodeWriter: QRCode = QRCode.from(mBoardId)
        qrCodeWriter.withSize(
            DensityUtil.dpToPx(self, 120f),
            DensityUtil.dpToPx(self, 120f))
        val bitmap = qrCodeWriter.bitmap()
        findViewById<ImageView>(R.id.iv_mac_address_qrcode).setImageBitmap(bitmap)

        val exitLayout = findViewById<LinearLayout>(R.id.layout_exit)
        exitLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // KEYCODE_ENDCALL is 6, so codes 0 to 6, such as BACK (4), go straight to default
        // handling. A digit such as KEYCODE_0 (7) is offered to the scanner first.
        if (keyCode <= KeyEvent.KEYCODE_ENDCALL) {
            return super.onKeyDown(keyCode, event)
        } else if (mScanGun.handleKeyDown(keyCode, event)) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

}
