// Stand-in for the keyboard-wedge scan-gun helper, which no registry serves: a scan gun types its
// text as key presses in quick succession and ends with Enter; keys that come faster than the max
// interval are gathered, and the gathered text is reported on Enter.
package barcode.scan.gun;

import android.view.KeyEvent;

public class ScanGun {

    private static long maxKeysInterval = 100;

    private final OnScanListener listener;
    private final StringBuilder buffer = new StringBuilder();
    private long lastKeyTime;

    public ScanGun(OnScanListener listener) {
        this.listener = listener;
    }

    public static void setMaxKeysInterval(long interval) {
        maxKeysInterval = interval;
    }

    /**
     * Returns true when the key was taken as part of a scan.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        long time = event.getEventTime();
        if (time - lastKeyTime > maxKeysInterval) {
            buffer.setLength(0);
        }
        lastKeyTime = time;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (buffer.length() == 0) {
                return false;
            }
            String text = buffer.toString();
            buffer.setLength(0);
            listener.onScanResult(text);
            return true;
        }
        int c = event.getUnicodeChar();
        if (c == 0) {
            return false;
        }
        buffer.append((char) c);
        return true;
    }

    public interface OnScanListener {
        void onScanResult(String scanResult);
    }
}
