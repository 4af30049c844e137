/*
 * Static accessors for two face settings kept in the default SharedPreferences: the last track ID,
 * which is 0 when never saved, and the detect-orientation priority, stored by enum name.
 */
package com.rennotec.arcfacelibrary.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.arcsoft.face.enums.DetectFaceOrientPriority;

/**
 * 人脸设置项：上次的追踪ID、检测角度
 */
public class FaceConfig {
    private static final String TRACK_ID = "faceTrackId";
    private static final String DETECT_ORIENT = "faceDetectOrient";

    public static int getTrackId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(TRACK_ID, 0);
    }

    public static void setTrackId(Context context, int trackId) {
        // apply updates the in-memory value at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(TRACK_ID, trackId).apply();
    }

    public static DetectFaceOrientPriority getDetectOrientPriority(Context context) {
        // Falls back to ASF_OP_0_ONLY when nothing is stored. A stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        return DetectFaceOrientPriority.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(DETECT_ORIENT, DetectFaceOrientPriority.ASF_OP_0_ONLY.name()));
    }
}
