/*
 * Drives one capture: startCamera opens the camera and requests a picture, the JPEG callback hands
 * the bytes to saveImage, and saveImage reports through callbacks. setCameraConfig must come
 * first, since startCamera and saveImage read cameraConfig. The camera stays open after the
 * picture until stopCamera releases it.
 */
package com.rennotec.weighing.utils.hiddlecamera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.Camera
import java.io.File
import java.io.FileOutputStream

/**
 * 无预览拍照：打开配置的摄像头，预览画面输出到一个不显示的SurfaceTexture，拍一张照片，
 * 按配置的尺寸和角度保存为缓存目录下的JPEG文件（<imageName>.jpg）后回调 onPictureTaken；失败回调 onCameraError。
 */
class HiddenCamera(private val context: Context, private val callbacks: CameraCallbacks, private val textureName: Int) {

    companion object {
        const val ERROR_CAMERA_OPEN_FAILED = 1122
        const val ERROR_IMAGE_WRITE_FAILED = 3136
    }

    private var camera: Camera? = null
    private lateinit var cameraConfig: CameraConfig

    fun setCameraConfig(cameraConfig: CameraConfig) {
        this.cameraConfig = cameraConfig
    }

    fun startCamera() {
        try {
            camera = Camera.open(cameraConfig.cameraId)
            // A preview target is required before startPreview; this texture is never shown.
            camera!!.setPreviewTexture(SurfaceTexture(textureName))
            camera!!.startPreview()
            camera!!.takePicture(null, null, Camera.PictureCallback { data, _ -> saveImage(data) })
        } catch (e: Exception) {
            // Covers open, preview and capture-request failures, for example a camera already in
            // use.
            callbacks.onCameraError(ERROR_CAMERA_OPEN_FAILED, cameraConfig.requestCode)
        }
    }

    private fun saveImage(data: ByteArray) {
        try {
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            // Scales to the exact configured size, ignoring aspect ratio.
            val scaled = Bitmap.createScaledBitmap(bitmap, cameraConfig.imageWidth, cameraConfig.imageHeight, true)
            val matrix = Matrix()
            matrix.postRotate(cameraConfig.imageRotation.toFloat())
            // Rotation follows scaling, so a 640x480 config rotated by 90 is saved as 480x640.
            val rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
            // The same imageName overwrites the previous file.
            val imageFile = File(context.cacheDir, cameraConfig.imageName + ".jpg")
            FileOutputStream(imageFile).use { rotated.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            callbacks.onPictureTaken(imageFile, cameraConfig.cameraId)
        } catch (e: Exception) {
            callbacks.onCameraError(ERROR_IMAGE_WRITE_FAILED, cameraConfig.requestCode)
        }
    }

    fun stopCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }
}
