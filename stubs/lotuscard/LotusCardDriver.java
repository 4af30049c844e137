/*
 * Stand-in for the USB card reader's SDK (lotuscard), which no registry serves: a simulated
 * reader. OpenDevice hands out a handle and CloseDevice closes it, Beep and GetCardNo work only on
 * an open handle, and GetCardNo reads the card that lies on the reader. Which card lies there is a
 * setting that a run or a test sets (cardOnReader: its number bytes; null: no card, and GetCardNo
 * fails).
 */
package lotuscard;

import java.util.HashSet;
import java.util.Set;

public class LotusCardDriver {

    /** The number bytes of the card on the reader; null when no card lies on it. */
    public static volatile byte[] cardOnReader;

    private static long nextHandle = 0;

    private final Set<Long> openHandles = new HashSet<>();

    /** Opens the simulated reader (the arguments select a real one and are not needed here); returns its handle. */
    public synchronized long OpenDevice(String deviceName, int vendorId, int productId, int deviceIndex,
            int option, boolean extended) {
        long handle = nextHandle++;
        openHandles.add(handle);
        return handle;
    }

    /** Closes the handle that OpenDevice handed out. */
    public synchronized void CloseDevice(long deviceHandle) {
        openHandles.remove(deviceHandle);
    }

    /** Sounds the reader's beeper for the given milliseconds; false when the handle is not open. */
    public synchronized boolean Beep(long deviceHandle, int milliseconds) {
        return openHandles.contains(deviceHandle);
    }

    /** Reads the number of the card on the reader into param.cardNoBytes; false when there is no card. */
    public synchronized boolean GetCardNo(long deviceHandle, int requestType, CardParam param) {
        byte[] card = cardOnReader;
        if (!openHandles.contains(deviceHandle) || card == null) {
            return false;
        }
        param.cardNoBytes = card.clone();
        return true;
    }
}
