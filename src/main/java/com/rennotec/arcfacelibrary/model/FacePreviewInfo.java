/*
 * An immutable pair built by FaceHelper.onPreviewFrame: a detected face and its track ID, either
 * carried over from the previous frame or newly issued.
 */
package com.rennotec.arcfacelibrary.model;

import com.arcsoft.face.FaceInfo;

/**
 * 预览帧中的人脸及其追踪ID
 */
public class FacePreviewInfo {
    private final FaceInfo faceInfo;
    private final int trackId;

    public FacePreviewInfo(FaceInfo faceInfo, int trackId) {
        this.faceInfo = faceInfo;
        this.trackId = trackId;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public int getTrackId() {
        return trackId;
    }
}
