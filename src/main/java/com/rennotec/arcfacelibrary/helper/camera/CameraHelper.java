/*
 * Drives a legacy android.hardware.Camera built through Builder. init registers the TextureView
 * listener. start opens the camera, sets orientation, NV21 format and the closest preview size,
 * then starts preview with this object as the frame callback; stop and release undo this. mCamera
 * is the shared state, and start, stop and the surface callback hold the same monitor, so opening,
 * closing and attaching a surface never interleave. Every outcome reaches the CameraListener:
 * opened, each frame, closed, or error.
 */
package com.rennotec.arcfacelibrary.helper.camera;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

/**
 * 相机：打开指定相机，在TextureView上预览，把每一帧NV21数据交给CameraListener
 */
public class CameraHelper implements Camera.PreviewCallback {
    private Camera mCamera;
    /**
     * The view size in pixels, with x as width and y as height. It must be set, because
     * bestPreviewSize reads it.
     */
    private final Point previewViewSize;
    private final int rotation;
    private final int specificCameraId;
    private final boolean isMirror;
    private final TextureView previewDisplayView;
    private final CameraListener cameraListener;

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewDisplayView = builder.previewDisplayView;
        cameraListener = builder.cameraListener;
    }

    /**
     * Registers the listener that attaches a newly available surface to an open camera and stops
     * the camera when the surface is destroyed.
     */
    public void init() {
        previewDisplayView.setSurfaceTextureListener(textureListener);
    }

    public synchronized void start() {
        // When the camera is already open, a repeated start does nothing and reports nothing.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(specificCameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(specificCameraId, info);
            // Front camera: sensor 270 with rotation 90 gives (360 - 0) % 360 = 0. Back camera:
            // sensor 90 with rotation 0 gives 90. The front formula counts the opposite way round.
            int displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + rotation) % 360) % 360
                    : (info.orientation - rotation + 360) % 360;
            mCamera.setDisplayOrientation(displayOrientation);

            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Display orientations 90 and 270 pass landscape false, so the view size is swapped
            // into sensor axes before comparing.
            Camera.Size previewSize = bestPreviewSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize(),
                    displayOrientation % 180 == 0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            mCamera.setParameters(parameters);

            // If the view has no surface yet, the listener attaches it once one becomes available.
            mCamera.setPreviewTexture(previewDisplayView.getSurfaceTexture());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            // Reported only after preview has started.
            cameraListener.onCameraOpened(mCamera, specificCameraId, displayOrientation, isMirror);
        } catch (Exception e) {
            // Any failure after open releases the camera, so a later start can try again from
            // scratch.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            cameraListener.onCameraError(e);
        }
    }

    public synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        // The callback is cleared before stopping, so no further frame goes through
        // onPreviewFrame.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        cameraListener.onCameraClosed();
    }

    public void release() {
        // Stops first, then detaches the listener, so a later surface event cannot reach a
        // released helper.
        stop();
        previewDisplayView.setSurfaceTextureListener(null);
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        cameraListener.onPreview(nv21, camera);
    }

    /**
     * 与预览控件尺寸（按显示方向）最接近的预览尺寸
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes, Camera.Size current, boolean landscape) {
        // A 1080x1920 view shown at 90 degrees gives width 1920 and height 1080, so a 1920x1080
        // size scores 0 and wins. The score is the sum of both absolute differences.
        int width = landscape ? previewViewSize.x : previewViewSize.y;
        int height = landscape ? previewViewSize.y : previewViewSize.x;
        Camera.Size best = current;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // The comparison is strict, so ties keep the earlier size, and current stays
                // unless another size is strictly closer. A null list returns current unchanged.
                if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                        < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Takes the same lock as start and stop, so the surface is never attached to a camera
            // that is half opened or half closed.
            synchronized (CameraHelper.this) {
                if (mCamera != null) {
                    try {
                        mCamera.setPreviewTexture(surface);
                    } catch (Exception e) {
                        cameraListener.onCameraError(e);
                    }
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            stop();
            // Returning true lets the TextureView release the SurfaceTexture, after the camera has
            // been stopped.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Unset fields keep their defaults: camera ID 0, rotation 0, no mirroring. The view, size and
     * listener are needed once start runs.
     */
    public static final class Builder {
        private Point previewViewSize;
        private int rotation;
        private int specificCameraId;
        private boolean isMirror;
        private TextureView previewDisplayView;
        private CameraListener cameraListener;

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        /**
         * 屏幕旋转角度（0、90、180、270）
         */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(int specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView previewDisplayView) {
            this.previewDisplayView = previewDisplayView;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
