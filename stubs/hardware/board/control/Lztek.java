// Stand-in for the board controller library hardware.board.control (a device on the board), which
// no registry serves: a plain controller that keeps its state (started, released) and counts the
// refreshes it is given.
package hardware.board.control;

import android.content.Context;

public class Lztek {
    private boolean started;
    private boolean released;
    private int refreshCount;

    private Lztek() {
    }

    public static Lztek create(Context context) {
        return new Lztek();
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void refresh() {
        refreshCount++;
    }

    public synchronized void release() {
        released = true;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized int getRefreshCount() {
        return refreshCount;
    }
}
