/*
 * The callbacks CameraHelper drives: opened after preview starts, each NV21 frame, closed after
 * stop, and errors from opening or from attaching a surface.
 */
package com.rennotec.arcfacelibrary.helper.camera;

import android.hardware.Camera;

/**
 * 相机状态与预览帧回调
 */
public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 每一帧NV21预览数据
     */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);
}
