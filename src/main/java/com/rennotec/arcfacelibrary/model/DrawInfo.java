/*
 * An immutable entry for FaceRectView: a rect drawn as given, a paint color, and a label. Of the
 * constructor arguments, only rect, color and name are stored.
 */
package com.rennotec.arcfacelibrary.model;

import android.graphics.Rect;

/**
 * 人脸框绘制信息（性别、年龄、活体不绘制）
 */
public class DrawInfo {
    private final Rect rect;
    private final int color;
    private final String name;

    public DrawInfo(Rect rect, int sex, int age, int liveness, int color, String name) {
        this.rect = rect;
        this.color = color;
        this.name = name;
    }

    public Rect getRect() {
        return rect;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
