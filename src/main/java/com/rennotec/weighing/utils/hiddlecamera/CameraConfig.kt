/*
 * Fluent holder of HiddenCamera settings; each setter returns the same instance and build returns
 * it too, so later setter calls still change a config already handed over.
 */
package com.rennotec.weighing.utils.hiddlecamera

import android.content.Context

/**
 * HiddenCamera配置：摄像头id、请求码、图片尺寸、旋转角度和文件名
 */
class CameraConfig {

    lateinit var context: Context
        private set
    var cameraId = 0
        private set
    var requestCode = 0
        private set
    /**
     * Width and height default to 0, which makes HiddenCamera's scaling throw and report
     * ERROR_IMAGE_WRITE_FAILED, so set both.
     */
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set
    var imageRotation = 0
        private set
    var imageName = ""
        private set

    fun setContext(context: Context) = apply { this.context = context }

    fun setCameraId(cameraId: Int) = apply { this.cameraId = cameraId }

    fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    fun setImageWidth(imageWidth: Int) = apply { this.imageWidth = imageWidth }

    fun setImageHeight(imageHeight: Int) = apply { this.imageHeight = imageHeight }

    fun setImageRotation(imageRotation: Int) = apply { this.imageRotation = imageRotation }

    fun setImageName(imageName: String) = apply { this.imageName = imageName }

    fun build() = this
}
