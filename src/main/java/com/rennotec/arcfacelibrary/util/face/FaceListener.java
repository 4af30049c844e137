/*
 * Results from FaceHelper. onFail arrives on the thread that called onPreviewFrame; the other two
 * arrive on the extraction and liveness worker threads. Handlers that touch views must post to the
 * main thread.
 */
package com.rennotec.arcfacelibrary.util.face;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;

/**
 * 人脸特征提取、活体检测结果回调（在各自的线程上）
 */
public interface FaceListener {
    void onFail(Exception e);

    /**
     * faceFeature为null时提取失败，errorCode为引擎错误码
     */
    void onFeatureExtracted(byte[] nv21, FaceInfo faceInfo, FaceFeature faceFeature, int trackId, int errorCode);

    /**
     * livenessInfo为null时检测失败，errorCode为引擎错误码
     */
    void onLivenessDetected(LivenessInfo livenessInfo, int trackId, int errorCode);
}
