/*
 * An overlay that draws a stroked box for each DrawInfo, with a filled label just above it.
 * addFaceInfo and clearFaceInfo can be called off the UI thread: the copy-on-write list gives
 * onDraw a stable snapshot, and postInvalidate schedules the redraw.
 */
package com.rennotec.arcfacelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rennotec.arcfacelibrary.model.DrawInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 叠在预览上的人脸框：画出每张脸的框和名称
 */
public class FaceRectView extends View {
    private final List<DrawInfo> drawInfoList = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
        paint.setTextSize(32);
    }

    public void addFaceInfo(List<DrawInfo> faceInfoList) {
        // Appends rather than replaces, so call clearFaceInfo first or earlier boxes stay on
        // screen.
        drawInfoList.addAll(faceInfoList);
        postInvalidate();
    }

    public void clearFaceInfo() {
        drawInfoList.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawInfo drawInfo : drawInfoList) {
            paint.setColor(drawInfo.getColor());
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(drawInfo.getRect(), paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(drawInfo.getName(), drawInfo.getRect().left, drawInfo.getRect().top - 8, paint);
        }
    }
}
