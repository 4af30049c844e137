// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: the face
// orientation an engine looks for (the stand-in finds upright faces only).
package com.arcsoft.face.enums;

public enum DetectFaceOrientPriority {
    /**
     * Only the upright value is defined here, while the SDK also has values for the other
     * rotations.
     */
    ASF_OP_0_ONLY
}
