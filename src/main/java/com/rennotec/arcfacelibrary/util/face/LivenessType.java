/*
 * The liveness mode passed to FaceHelper.requestFaceLiveness; RGB is its only value.
 */
package com.rennotec.arcfacelibrary.util.face;

/**
 * 活体检测类型
 */
public enum LivenessType {
    RGB
}
