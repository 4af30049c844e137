/*
 * Built once per preview size from three engines the caller supplies. onPreviewFrame runs on the
 * caller's thread: it detects faces and keeps their IDs stable by matching against lastFaces, the
 * previous frame's result. Feature extraction and liveness run on two single-thread executors
 * whose bounded queues silently drop overflow, so requests made every frame never pile up. Results
 * arrive on those worker threads through FaceListener, and nameMap lets the caller attach a
 * recognized name to a track ID.
 */
package com.rennotec.arcfacelibrary.util.face;

import android.hardware.Camera;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.LivenessInfo;
import com.rennotec.arcfacelibrary.model.FacePreviewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 人脸追踪：每帧用追踪引擎检测人脸并编上追踪ID；特征提取、活体检测各在自己的线程上进行，
 * 排队数量受队列大小限制，结果经FaceListener返回
 */
public class FaceHelper {
    private final FaceEngine trackEngine;
    private final FaceEngine recognizeEngine;
    private final FaceEngine livenessEngine;
    private final Camera.Size previewSize;
    private final FaceListener faceListener;
    private final ThreadPoolExecutor recognizeExecutor;
    private final ThreadPoolExecutor livenessExecutor;
    /**
     * A ConcurrentHashMap, so names can be written and read from different threads without
     * external locking.
     */
    private final Map<Integer, String> nameMap = new ConcurrentHashMap<>();
    private List<FacePreviewInfo> lastFaces = new ArrayList<>();
    /**
     * The last issued ID. It starts at the builder seed and only grows.
     */
    private int currentTrackId;

    private FaceHelper(Builder builder) {
        trackEngine = builder.trackEngine;
        recognizeEngine = builder.recognizeEngine;
        livenessEngine = builder.livenessEngine;
        previewSize = builder.previewSize;
        faceListener = builder.faceListener;
        currentTrackId = builder.currentTrackId;
        // One worker plus a queue of recognizeQueueSize; with DiscardPolicy, any request beyond
        // that vanishes without a callback. With size 2, one request runs, two wait, and a fourth
        // is dropped. Sizes must be at least 1, because LinkedBlockingQueue rejects the builder
        // default of 0.
        recognizeExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(builder.recognizeQueueSize), new ThreadPoolExecutor.DiscardPolicy());
        livenessExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(builder.livenessQueueSize), new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * 检测一帧中的人脸；同一张脸（中心落在上一帧的人脸框内）沿用追踪ID，新出现的人脸取新ID
     */
    public List<FacePreviewInfo> onPreviewFrame(byte[] nv21) {
        List<FaceInfo> faceInfoList = new ArrayList<>();
        int code = trackEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
        // On failure lastFaces is left as it was, so the next good frame still matches against the
        // earlier faces.
        if (code != FaceEngine.MOK) {
            faceListener.onFail(new Exception("detectFaces failed, code is " + code));
            return null;
        }
        List<FacePreviewInfo> faces = new ArrayList<>();
        for (FaceInfo faceInfo : faceInfoList) {
            Integer trackId = null;
            // The first previous face whose box contains the new box's center wins. Old face 3 at
            // (100,100,200,200) and a new box (110,105,210,205) with center (160,155) give ID 3
            // again.
            for (FacePreviewInfo last : lastFaces) {
                if (last.getFaceInfo().getRect().contains(faceInfo.getRect().centerX(), faceInfo.getRect().centerY())) {
                    trackId = last.getTrackId();
                    break;
                }
            }
            // With no match, a counter of 7 issues ID 8. Two new faces centered inside one old box
            // both get that box's ID.
            faces.add(new FacePreviewInfo(faceInfo, trackId != null ? trackId : ++currentTrackId));
        }
        // lastFaces is replaced even when the list is empty, so a face missing for one frame comes
        // back with a new ID.
        lastFaces = faces;
        return faces;
    }

    public void requestFaceFeature(final byte[] nv21, final FaceInfo faceInfo, final int width, final int height,
                                   final int format, final int trackId) {
        // Runs on the recognize worker. On failure faceFeature is null and code carries the engine
        // error.
        recognizeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FaceFeature faceFeature = new FaceFeature();
                int code = recognizeEngine.extractFaceFeature(nv21, width, height, format, faceInfo, faceFeature);
                faceListener.onFeatureExtracted(nv21, faceInfo, code == FaceEngine.MOK ? faceFeature : null, trackId, code);
            }
        });
    }

    public void requestFaceLiveness(final byte[] nv21, final FaceInfo faceInfo, final int width, final int height,
                                    final int format, final int trackId, LivenessType livenessType) {
        // Runs on the liveness worker. On failure livenessInfo is null and code carries the engine
        // error.
        livenessExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LivenessInfo livenessInfo = new LivenessInfo();
                int code = livenessEngine.detectLiveness(nv21, width, height, format, faceInfo, livenessInfo);
                faceListener.onLivenessDetected(code == FaceEngine.MOK ? livenessInfo : null, trackId, code);
            }
        });
    }

    public void setName(int trackId, String name) {
        nameMap.put(trackId, name);
    }

    public String getName(int trackId) {
        return nameMap.get(trackId);
    }

    /**
     * The last issued ID, which can seed the next FaceHelper so IDs keep growing.
     */
    public int getCurrentTrackId() {
        return currentTrackId;
    }

    public void release() {
        // shutdownNow interrupts running work and drops queued requests. Later requests are then
        // discarded silently by DiscardPolicy.
        recognizeExecutor.shutdownNow();
        livenessExecutor.shutdownNow();
        nameMap.clear();
    }

    /**
     * Queue sizes default to 0 and must be set. The track seed defaults to 0. The engines, preview
     * size and listener are needed by the calls that use them.
     */
    public static final class Builder {
        private FaceEngine trackEngine;
        private FaceEngine recognizeEngine;
        private FaceEngine livenessEngine;
        private int recognizeQueueSize;
        private int livenessQueueSize;
        private Camera.Size previewSize;
        private FaceListener faceListener;
        private int currentTrackId;

        public Builder trackEngine(FaceEngine trackEngine) {
            this.trackEngine = trackEngine;
            return this;
        }

        public Builder recognizeEngine(FaceEngine recognizeEngine) {
            this.recognizeEngine = recognizeEngine;
            return this;
        }

        public Builder livenessEngine(FaceEngine livenessEngine) {
            this.livenessEngine = livenessEngine;
            return this;
        }

        public Builder recognizeQueueSize(int recognizeQueueSize) {
            this.recognizeQueueSize = recognizeQueueSize;
            return this;
        }

        public Builder livenessQueueSize(int livenessQueueSize) {
            this.livenessQueueSize = livenessQueueSize;
            return this;
        }

        public Builder previewSize(Camera.Size previewSize) {
            this.previewSize = previewSize;
            return this;
        }

        public Builder faceListener(FaceListener faceListener) {
            this.faceListener = faceListener;
            return this;
        }

        public Builder currentTrackId(int currentTrackId) {
            this.currentTrackId = currentTrackId;
            return this;
        }

        public FaceHelper build() {
            return new FaceHelper(this);
        }
    }
}
