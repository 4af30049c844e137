// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: the similarity
// of two face features, from 0 to 1.
package com.arcsoft.face;

public class FaceSimilar {
    private float score;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
