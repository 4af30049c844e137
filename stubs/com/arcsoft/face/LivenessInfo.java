// Stand-in for the native face SDK (com.arcsoft.face), which no registry serves: the liveness of
// a face (1 alive, 0 not alive).
package com.arcsoft.face;

public class LivenessInfo {
    private int liveness;

    public int getLiveness() {
        return liveness;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }
}
