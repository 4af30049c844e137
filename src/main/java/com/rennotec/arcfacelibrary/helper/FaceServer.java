/*
 * A process-wide face library: one image-mode engine plus a name-to-feature map, mirrored as one
 * file per name under the app's files directory. init must succeed before register or
 * findMostSimilar do anything, and it loads every saved file into the map. register extracts,
 * saves and caches a feature, and findMostSimilar scans the map for the best score. All instance
 * methods hold the instance lock, so the engine and map are never used by two of them at once.
 */
package com.rennotec.arcfacelibrary.helper;

import android.content.Context;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.FaceSimilar;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.rennotec.arcfacelibrary.model.CompareResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 人脸库：按名称注册人脸特征，保存在应用文件目录；查找最相似的已注册特征
 */
public class FaceServer {
    private static final String FEATURE_DIR = "register" + File.separator + "features";

    private static FaceServer faceServer;

    private FaceEngine faceEngine;
    private final Map<String, FaceFeature> features = new HashMap<>();

    public static synchronized FaceServer getInstance() {
        if (faceServer == null) {
            faceServer = new FaceServer();
        }
        return faceServer;
    }

    /**
     * 初始化引擎并载入已注册的特征
     */
    public synchronized boolean init(Context context) {
        // After a successful init, a second call just returns true. After release the engine is
        // null again, so the files are reloaded.
        if (faceEngine == null) {
            FaceEngine engine = new FaceEngine();
            if (engine.init(context, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY,
                    16, 1, FaceEngine.ASF_FACE_RECOGNITION) != FaceEngine.MOK) {
                // On failure the engine is dropped and nothing is loaded, so later calls keep
                // returning false or null.
                return false;
            }
            faceEngine = engine;
            File[] files = new File(context.getFilesDir(), FEATURE_DIR).listFiles();
            // listFiles returns null when the directory does not exist yet, for example before the
            // first register; that case becomes an empty loop.
            for (File file : files == null ? new File[0] : files) {
                byte[] featureData = new byte[(int) file.length()];
                try (FileInputStream input = new FileInputStream(file)) {
                    // A single read must fill the buffer, otherwise the file is skipped rather
                    // than loaded truncated. The file name becomes the registered name.
                    if (input.read(featureData) == featureData.length) {
                        features.put(file.getName(), new FaceFeature(featureData));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 从NV21图像中提取人脸特征，以name注册
     */
    public synchronized boolean register(Context context, byte[] nv21, int width, int height, FaceInfo faceInfo, String name) {
        if (faceEngine == null) {
            return false;
        }
        FaceFeature faceFeature = new FaceFeature();
        if (faceEngine.extractFaceFeature(nv21, width, height, FaceEngine.CP_PAF_NV21, faceInfo, faceFeature) != FaceEngine.MOK) {
            return false;
        }
        File dir = new File(context.getFilesDir(), FEATURE_DIR);
        dir.mkdirs();
        // The name is used as the file name, so registering an existing name overwrites both the
        // file and the map entry.
        try (FileOutputStream output = new FileOutputStream(new File(dir, name))) {
            output.write(faceFeature.getFeatureData());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The feature is cached only after the file is written, so on success the map and the disk
        // agree.
        features.put(name, faceFeature);
        return true;
    }

    /**
     * 最相似的已注册人脸；未初始化或人脸库为空时返回null
     */
    public synchronized CompareResult findMostSimilar(FaceFeature faceFeature) {
        if (faceEngine == null || features.isEmpty()) {
            return null;
        }
        String userName = null;
        float maxSimilarity = 0;
        FaceSimilar faceSimilar = new FaceSimilar();
        // The first successful comparison is taken whatever its score, and later ones replace it
        // only when strictly higher. With scores 0.6, 0.8, 0.8, the first 0.8 in HashMap order is
        // kept. Failed comparisons are skipped, and if all of them fail the result is null.
        for (Map.Entry<String, FaceFeature> entry : features.entrySet()) {
            if (faceEngine.compareFaceFeature(faceFeature, entry.getValue(), faceSimilar) == FaceEngine.MOK
                    && (userName == null || faceSimilar.getScore() > maxSimilarity)) {
                userName = entry.getKey();
                maxSimilarity = faceSimilar.getScore();
            }
        }
        return userName == null ? null : new CompareResult(userName, maxSimilarity);
    }

    public synchronized void release() {
        if (faceEngine != null) {
            faceEngine.unInit();
            faceEngine = null;
        }
        // Clearing the map means a later init reloads everything from disk.
        features.clear();
    }
}
