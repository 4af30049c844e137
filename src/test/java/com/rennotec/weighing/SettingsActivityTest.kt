/*
 * Checks the admin settings screen. It must show the stored board id as a QR code, ignore scan-gun
 * input and volume keys, and close on its exit button or the back key. The QR image is read back
 * with ZXing, so the test checks the encoded text rather than the pixels.
 */
package com.rennotec.weighing

import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.rennotec.weighing.serial.MyBaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 13: the admin settings screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @After
    fun tearDown() {
        // JUnit runs this after every test, passed or failed, releasing what MyBaseManager.get()
        // returns.
        MyBaseManager.get().release()
    }

    @Test
    fun showsTheBoardIdAsAQrCodeTakesKeysAndExits() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("boardId", "RN20190001000001").commit()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val bitmap = (settings.findViewById<ImageView>(R.id.iv_mac_address_qrcode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // ZXing's RGBLuminanceSource takes packed ARGB ints, which is the format Bitmap.getPixels
        // fills.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("RN20190001000001", QRCodeReader().decode(image).text)
        // Scan input and a full volume-up press, down then up, must neither close the screen nor
        // hide the code.
        scanGun(settings, "RN000101")
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(settings.isFinishing)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.iv_mac_address_qrcode).visibility)
        settings.findViewById<View>(R.id.layout_exit).performClick()
        assertTrue(settings.isFinishing)

        // the back key skips the scan gun and closes the screen
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        pressBack(again)
        assertTrue(again.isFinishing)
    }
}
