/*
 * Drives the face login screen with made-up camera frames against a local back end. The back end
 * URL and organisation id go into the default preferences, and a front camera is registered,
 * before any activity is built. Each test builds the activity and initialises the face engine by
 * hand. It then pushes NV21 frames through the shadow camera's preview callback and reads the
 * tracked face's name from faceHelper. ShadowYuvImage is installed so that frames can be
 * compressed to JPEG.
 */
package com.rennotec.weighing

import android.hardware.Camera
import android.preference.PreferenceManager
import backend.BackendServer
import com.rennotec.arcfacelibrary.helper.FaceServer
import com.rennotec.weighing.utils.BusConstants
import com.sollevia.retrofitutilskt.bus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ShadowYuvImage::class])
class FaceActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own back end server, which
     * tearDown stops.
     */
    private val server = BackendServer(0).start()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    // resident 101's face as the back end has it: 8x8 grey levels, dark border
    private val knownFace = intArrayOf(40, 40, 60, 90, 90, 60, 40, 40, 40, 70, 140, 170, 170, 140, 70, 40,
            40, 120, 200, 190, 190, 200, 120, 40, 40, 140, 90, 200, 200, 90, 140, 40, 40, 140, 200, 160, 160, 200, 140, 40,
            40, 120, 190, 110, 110, 190, 120, 40, 40, 70, 150, 190, 190, 150, 70, 40, 40, 40, 70, 110, 110, 70, 40, 40)
    /**
     * The centre 4x4 cells rise with the column, 100 + column x 30: cell 18 (row 2, column 2) is
     * 160 and cell 21 is 250, while the border stays 40.
     */
    private val unknownFace = IntArray(64) { if (it / 8 in 2..5 && it % 8 in 2..5) 100 + it % 8 * 30 else 40 }
    private val blurryFace = IntArray(64) { if (it / 8 in 2..5 && it % 8 in 2..5) 200 else 40 } // no detail

    @Before
    fun setUp() {
        prefs.edit().putString("URL_SERVER", server.url()).putInt("orgId", 1).commit()
        // Registers camera id 1 as front-facing in the shadow camera list before the activity is
        // built.
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    @After
    fun tearDown() = server.stop()

    /** The screen behind the refused licence: the engine set-up that follows a successful activation. */
    private fun start(): ActivityController<FaceActivity> {
        // FaceServer is initialised with the built activity as its context, then initEngines runs
        // on that same activity.
        val controller = Robolectric.buildActivity(FaceActivity::class.java).setup()
        FaceServer.getInstance().init(controller.get())
        controller.get().initEngines()
        return controller
    }

    /** Feeds the camera an NV21 frame: the 8x8 grey cells spread over it, skin-coloured. */
    private fun feed(activity: FaceActivity, cells: IntArray) {
        // Reaches the Camera inside the activity's private cameraHelper by reflection, because
        // only that camera's shadow can deliver a preview frame.
        val camera = ReflectionHelpers.getField<Camera>(ReflectionHelpers.getField(activity, "cameraHelper"), "mCamera")
        val size = camera.parameters.previewSize
        // The buffer is the luma plane (width x height) followed by interleaved chroma at half
        // that size. Even bytes get 150 and odd bytes 120, which sets every chroma pair, and the
        // loop below overwrites the luma plane.
        val nv21 = ByteArray(size.width * size.height * 3 / 2) { if (it % 2 == 0) 150.toByte() else 120.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Each pixel takes the grey of the cell it falls in: in a 640x480 preview, pixel (320,
            // 240) gives row 240 x 8 / 480 = 4 and column 320 x 8 / 640 = 4, so cell 4 x 8 + 4 =
            // 36.
            nv21[y * size.width + x] = cells[y * 8 / size.height * 8 + x * 8 / size.width].toByte()
        }
        shadowOf(camera).invokePreviewCallback(nv21)
    }

    /**
     * The name faceHelper holds for the face it is tracking now; the blurry test expects null
     * while no result is set.
     */
    private fun name(activity: FaceActivity) = activity.faceHelper!!.getName(activity.faceHelper!!.getCurrentTrackId())

    @Test
    fun unknownFaceLogsInOnTheBackEndAndIsThenRecognisedLocally() {
        // Collects every string posted on RxBus during the test, so the asserts can check that
        // exactly one finish event was sent.
        val events = mutableListOf<String>()
        val subscription = RxBus.getInstance().observe(String::class.java).subscribe { events.add(it) }
        val first = start()
        // the refused licence: its code shown, the screen closes
        waitFor { first.get().isFinishing }
        assertTrue(ShadowToast.showedToast("人脸激活失败, code is : 90115"))
        assertTrue(first.get().isFinishing)

        // The known face goes to the same activity even though it is finishing, and the test
        // expects it to log in and open MainActivity anyway.
        feed(first.get(), knownFace)
        waitFor { shadowOf(first.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component!!.className)
        // not in the local store: a guest while the back end is asked, not a failed check
        assertEquals("游客 ${first.get().faceHelper!!.getCurrentTrackId()}", name(first.get()))
        // The resident id the back end returns for the face is saved as userId.
        assertEquals("101", prefs.getString("userId", ""))
        assertEquals(BusConstants.verificationFinishAction, events.single())
        first.destroy()

        // A second screen must find the face in the local store the first run filled, so it shows
        // the success text instead of a guest name.
        val second = start()
        feed(second.get(), knownFace)
        waitFor { shadowOf(second.get()).peekNextStartedActivity() != null }
        assertEquals("检测通过：识别成功", name(second.get()))
        assertEquals(MainActivity::class.java.name, shadowOf(second.get()).nextStartedActivity.component!!.className)
        subscription.dispose()
        second.destroy()
    }

    @Test
    fun faceTheBackEndDoesNotKnowShowsErrmsgAndDetectionResumesAfterTheDelay() {
        val controller = start()
        val activity = controller.get()
        feed(activity, unknownFace)
        // A face the back end doesn't know shows the back end's error message as a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "人脸识别失败" }
        assertEquals("人脸识别失败", ShadowToast.getTextOfLatestToast())
        // After the delay the name falls back to the bare track id, which means detection is
        // running again; no screen is started.
        waitFor { name(activity) == "${activity.faceHelper!!.getCurrentTrackId()}" }
        assertEquals("${activity.faceHelper!!.getCurrentTrackId()}", name(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.destroy()
    }

    @Test
    fun blurryFaceIsRetriedThreeTimesThenFailsAndResumesAfterTheDelay() {
        val controller = start()
        val activity = controller.get()
        // Three blurry frames, 200 ms apart so each one is handled, stay below the failure limit,
        // and no name is set yet.
        repeat(3) {
            feed(activity, blurryFace)
            Thread.sleep(200)
        }
        assertNull(name(activity))
        // The fourth blurry frame fails the check: its name carries the failure prefix and the
        // blur reason.
        feed(activity, blurryFace)
        waitFor { name(activity)?.endsWith("人脸模糊") == true }
        assertTrue(name(activity)!!.startsWith("检测未通过："))
        waitFor { name(activity) == "${activity.faceHelper!!.getCurrentTrackId()}" }
        // the counts start again: one more blurry frame doesn't fail at once
        feed(activity, blurryFace)
        Thread.sleep(200)
        assertEquals("${activity.faceHelper!!.getCurrentTrackId()}", name(activity))
        controller.destroy()
    }
}
