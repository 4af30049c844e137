/*
 * Maps a face rectangle from preview-frame coordinates to overlay-view coordinates. It rotates by
 * the display orientation, scales to the canvas, then mirrors. Every input is fixed at
 * construction, so one instance fits one camera setup. draw only forwards a list to FaceRectView.
 */
package com.rennotec.arcfacelibrary.helper;

import android.graphics.Rect;
import android.hardware.Camera;

import com.rennotec.arcfacelibrary.model.DrawInfo;
import com.rennotec.arcfacelibrary.widget.FaceRectView;

import java.util.List;

/**
 * 把预览帧中的人脸框换算到预览控件上，并交给FaceRectView绘制
 */
public class DrawHelper {
    private final int previewWidth, previewHeight, canvasWidth, canvasHeight, cameraDisplayOrientation, cameraId;
    private final boolean isMirror, mirrorHorizontal, mirrorVertical;

    public DrawHelper(int previewWidth, int previewHeight, int canvasWidth, int canvasHeight, int cameraDisplayOrientation,
                      int cameraId, boolean isMirror, boolean mirrorHorizontal, boolean mirrorVertical) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.cameraDisplayOrientation = cameraDisplayOrientation;
        this.cameraId = cameraId;
        this.isMirror = isMirror;
        this.mirrorHorizontal = mirrorHorizontal;
        this.mirrorVertical = mirrorVertical;
    }

    public Rect adjustRect(Rect ftRect) {
        // Copying leaves the caller's rect untouched. Any orientation other than 90, 180 or 270
        // leaves the copy unrotated.
        Rect rect = new Rect(ftRect);
        // 按显示方向旋转
        switch (cameraDisplayOrientation) {
            case 90:
                // With a 640x480 preview, face (100,50,200,150) becomes (480-150, 100, 480-50,
                // 200) = (330,100,430,200).
                rect.set(previewHeight - ftRect.bottom, ftRect.left, previewHeight - ftRect.top, ftRect.right);
                break;
            case 180:
                rect.set(previewWidth - ftRect.right, previewHeight - ftRect.bottom, previewWidth - ftRect.left, previewHeight - ftRect.top);
                break;
            case 270:
                rect.set(ftRect.top, previewWidth - ftRect.right, ftRect.bottom, previewWidth - ftRect.left);
                break;
        }
        // 缩放到控件尺寸
        boolean rotated = cameraDisplayOrientation % 180 != 0;
        // After a 90 or 270 turn the rect lives in a height-by-width frame, so the axes swap. A
        // 640x480 preview on a 1080x1440 canvas gives 1080/480 = 2.25 horizontally and 1440/640 =
        // 2.25 vertically.
        float horizontalRatio = canvasWidth / (float) (rotated ? previewHeight : previewWidth);
        float verticalRatio = canvasHeight / (float) (rotated ? previewWidth : previewHeight);
        rect.set((int) (rect.left * horizontalRatio), (int) (rect.top * verticalRatio),
                (int) (rect.right * horizontalRatio), (int) (rect.bottom * verticalRatio));
        // 前置相机的预览左右镜像
        if ((cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) ^ isMirror ^ mirrorHorizontal) {
            rect.set(canvasWidth - rect.right, rect.top, canvasWidth - rect.left, rect.bottom);
        }
        // The vertical flip runs after the horizontal one. On a 1440-high canvas, top 100 and
        // bottom 300 become 1140 and 1340.
        if (mirrorVertical) {
            rect.set(rect.left, canvasHeight - rect.bottom, rect.right, canvasHeight - rect.top);
        }
        return rect;
    }

    public void draw(FaceRectView faceRectView, List<DrawInfo> drawInfoList) {
        faceRectView.addFaceInfo(drawInfoList);
    }
}
