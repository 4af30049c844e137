// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves. It works on the
// NV21 frames it is given: a face is a region of blocks whose brightness stands out from the
// frame's border; its feature is its brightness on an 8x8 grid (a face without detail is blurry);
// two features are as similar as their grids correlate; a face is alive when its colour is
// skin-like (a grey print or screen is not). The licence activation (activeOnline) always
// refuses: there is no licence here.
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;

import java.util.ArrayDeque;
import java.util.List;

public class FaceEngine {
    public static final int CP_PAF_NV21 = 2050;
    public static final int ASF_FACE_DETECT = 1;
    public static final int ASF_FACE_RECOGNITION = 4;
    public static final int ASF_LIVENESS = 128;

    public static final int MOK = 0;
    public static final int MERR_INVALID_PARAM = 2;
    public static final int MERR_BAD_STATE = 5;
    public static final int MERR_FACE_BLURRY = 81925;
    public static final int MERR_ACTIVATION_REFUSED = 90115;

    private static final int BLOCK = 8;          // detection block, pixels
    private static final int GRID = 8;           // feature grid, cells a side
    private static final int MIN_CONTRAST = 40;  // brightness step from the border that makes a face
    private static final int MIN_DETAIL = 4;     // grid deviation below which a face is blurry
    private static final int SKIN_CR = 136;      // mean Cr from which a face is alive

    private int mask;
    private int scale;
    private int maxFaceNum;

    public static int activeOnline(Context context, String appId, String sdkKey) {
        return MERR_ACTIVATION_REFUSED;
    }

    /**
     * Unlike the SDK, which refuses to set up an engine that has not been activated, init here
     * succeeds with no activation. It also ignores the context, the detect mode and the
     * orientation priority, so only the mask decides which later calls answer MERR_BAD_STATE.
     */
    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
                    int scale, int maxFaceNum, int combinedMask) {
        if (scale < 1 || maxFaceNum < 1 || combinedMask == 0) {
            return MERR_INVALID_PARAM;
        }
        this.scale = scale;
        this.maxFaceNum = maxFaceNum;
        this.mask = combinedMask;
        return MOK;
    }

    public int unInit() {
        mask = 0;
        return MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        int code = check(ASF_FACE_DETECT, data, width, height, format, new Rect(0, 0, width, height));
        if (code != MOK) {
            return code;
        }
        int cols = width / BLOCK, rows = height / BLOCK;
        int[] luma = new int[cols * rows];
        long border = 0;
        for (int i = 0; i < luma.length; i++) {
            int c = i % cols, r = i / cols;
            luma[i] = mean(data, width, c * BLOCK, r * BLOCK, (c + 1) * BLOCK, (r + 1) * BLOCK);
            if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1) {
                border += luma[i];
            }
        }
        int background = (int) (border / Math.max(1, 2 * (cols + rows) - 4));
        boolean[] seen = new boolean[luma.length];
        // The SDK runs a trained detector, but here a face is any joined group of 8-pixel blocks
        // whose mean luma differs from the border's mean by at least MIN_CONTRAST. For example, a
        // 640x480 frame with scale 16 keeps only boxes at least 40 pixels a side.
        int minSize = Math.max(width, height) / scale;
        for (int i = 0; i < luma.length && faceInfoList.size() < maxFaceNum; i++) {
            if (seen[i] || Math.abs(luma[i] - background) < MIN_CONTRAST) {
                continue;
            }
            // the face: blocks joined to this one that stand out too
            Rect rect = new Rect();
            ArrayDeque<Integer> blocks = new ArrayDeque<>();
            blocks.push(i);
            seen[i] = true;
            while (!blocks.isEmpty()) {
                int b = blocks.pop(), c = b % cols, r = b / cols;
                rect.union(c * BLOCK, r * BLOCK, (c + 1) * BLOCK, (r + 1) * BLOCK);
                for (int n : new int[]{b - cols, b + cols, c > 0 ? b - 1 : -1, c < cols - 1 ? b + 1 : -1}) {
                    if (n >= 0 && n < luma.length && !seen[n] && Math.abs(luma[n] - background) >= MIN_CONTRAST) {
                        seen[n] = true;
                        blocks.push(n);
                    }
                }
            }
            // the face's edges: rows and columns of those blocks that are background are trimmed
            while (rect.height() > 1 && Math.abs(mean(data, width, rect.left, rect.top, rect.right, rect.top + 1) - background) < MIN_CONTRAST) {
                rect.top++;
            }
            while (rect.height() > 1 && Math.abs(mean(data, width, rect.left, rect.bottom - 1, rect.right, rect.bottom) - background) < MIN_CONTRAST) {
                rect.bottom--;
            }
            while (rect.width() > 1 && Math.abs(mean(data, width, rect.left, rect.top, rect.left + 1, rect.bottom) - background) < MIN_CONTRAST) {
                rect.left++;
            }
            while (rect.width() > 1 && Math.abs(mean(data, width, rect.right - 1, rect.top, rect.right, rect.bottom) - background) < MIN_CONTRAST) {
                rect.right--;
            }
            if (rect.width() >= minSize && rect.height() >= minSize) {
                faceInfoList.add(new FaceInfo(rect));
            }
        }
        return MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo,
                                  FaceFeature feature) {
        int code = check(ASF_FACE_RECOGNITION, data, width, height, format, faceInfo == null ? null : faceInfo.getRect());
        if (code != MOK) {
            return code;
        }
        int[] grid = grid(data, width, faceInfo.getRect());
        if (deviation(grid) < MIN_DETAIL) {
            return MERR_FACE_BLURRY;
        }
        byte[] featureData = new byte[grid.length];
        for (int i = 0; i < grid.length; i++) {
            featureData[i] = (byte) grid[i];
        }
        feature.setFeatureData(featureData);
        return MOK;
    }

    public int detectLiveness(byte[] data, int width, int height, int format, FaceInfo faceInfo,
                              LivenessInfo livenessInfo) {
        int code = check(ASF_LIVENESS, data, width, height, format, faceInfo == null ? null : faceInfo.getRect());
        if (code != MOK) {
            return code;
        }
        Rect rect = faceInfo.getRect();
        if (deviation(grid(data, width, rect)) < MIN_DETAIL) {
            return MERR_FACE_BLURRY;
        }
        // NV21: after the Y plane, one V,U pair for each 2x2 pixels
        long cr = 0;
        int count = 0;
        for (int y = rect.top / 2; y < rect.bottom / 2; y++) {
            for (int x = rect.left / 2; x < rect.right / 2; x++) {
                cr += data[width * height + y * width + x * 2] & 0xff;
                count++;
            }
        }
        // Only 1 or 0 is set here, never the SDK's negative values for an unknown or unusable
        // face.
        livenessInfo.setLiveness(cr / Math.max(1, count) >= SKIN_CR ? 1 : 0);
        return MOK;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        if ((mask & ASF_FACE_RECOGNITION) == 0) {
            return MERR_BAD_STATE;
        }
        byte[] a = feature1.getFeatureData(), b = feature2.getFeatureData();
        if (a == null || b == null || a.length != b.length) {
            return MERR_INVALID_PARAM;
        }
        double meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += (a[i] & 0xff) / (double) a.length;
            meanB += (b[i] & 0xff) / (double) b.length;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            double da = (a[i] & 0xff) - meanA, db = (b[i] & 0xff) - meanB;
            ab += da * db;
            aa += da * da;
            bb += db * db;
        }
        // A negative correlation is clipped to 0 and a flat grid scores 0, so identical detailed
        // grids score 1. The SDK's score comes from its own model instead.
        faceSimilar.setScore(aa == 0 || bb == 0 ? 0f : (float) Math.max(0, ab / Math.sqrt(aa * bb)));
        return MOK;
    }

    private int check(int function, byte[] data, int width, int height, int format, Rect rect) {
        if ((mask & function) == 0) {
            return MERR_BAD_STATE;
        }
        if (format != CP_PAF_NV21 || data == null || data.length < width * height * 3 / 2 || rect == null
                || !new Rect(0, 0, width, height).contains(rect)) {
            return MERR_INVALID_PARAM;
        }
        return MOK;
    }

    private static int[] grid(byte[] data, int width, Rect rect) {
        int[] grid = new int[GRID * GRID];
        for (int i = 0; i < grid.length; i++) {
            int c = i % GRID, r = i / GRID;
            grid[i] = mean(data, width,
                    rect.left + rect.width() * c / GRID, rect.top + rect.height() * r / GRID,
                    rect.left + rect.width() * (c + 1) / GRID, rect.top + rect.height() * (r + 1) / GRID);
        }
        return grid;
    }

    private static int mean(byte[] data, int width, int left, int top, int right, int bottom) {
        long sum = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                sum += data[y * width + x] & 0xff;
            }
        }
        return (int) (sum / Math.max(1, (right - left) * (bottom - top)));
    }

    private static double deviation(int[] values) {
        double mean = 0, variance = 0;
        for (int v : values) {
            mean += v / (double) values.length;
        }
        for (int v : values) {
            variance += (v - mean) * (v - mean) / values.length;
        }
        return Math.sqrt(variance);
    }
}
