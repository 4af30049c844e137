// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: a face found in
// a frame, as its rectangle in frame pixels.
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    /**
     * Only the rectangle is kept here, while the SDK's face also has an orientation.
     */
    private final Rect rect;

    public FaceInfo(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
