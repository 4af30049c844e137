// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: how an engine
// looks at frames, kept by the engine that is set up with it.
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO, ASF_DETECT_MODE_IMAGE
}
