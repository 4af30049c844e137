// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: a face's feature
// (the stand-in's engine fills it with the face's luminance on a coarse grid).
package com.arcsoft.face;

public class FaceFeature {
    /**
     * Filled here with 64 grey levels, not the SDK's model feature.
     */
    private byte[] featureData;

    public FaceFeature() {
    }

    public FaceFeature(byte[] featureData) {
        this.featureData = featureData;
    }

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
