/*
 * HiddenCamera reports the saved JPEG here, or an error code with the configured request code.
 */
package com.rennotec.weighing.utils.hiddlecamera

import java.io.File

/**
 * HiddenCamera拍照结果回调
 */
interface CameraCallbacks {

    fun onPictureTaken(imageFile: File, cameraId: Int)

    fun onCameraError(errorCode: Int, requestCode: Int)
}
