/*
 * Stand-in for the serial port device library (android.serialport.SerialPort), which no registry
 * serves: only what MyBaseSerialHelper calls. Opening a port connects it to a simulated weighing
 * board. The board reads command frames (head 0x0A, command, two-byte length, payload, CRC-16
 * low byte first, '@'), drops those with a bad CRC, and answers in the same frame form with head
 * 0x0B: board id (0x01), weight in grams (0x03), device status (0x04), unlock (0x05), zero (0x06,
 * the weight becomes 0) and open door (0x07); other commands get no answer.
 * A run or a test sets the board: SerialPort.setBoardId("..."), SerialPort.setWeight(grams).
 * inject(bytes) puts bytes on the line as if the board had sent them (a test's line noise).
 */
package android.serialport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {

    private static volatile String sBoardId = "";
    private static volatile int sWeight;

    /** The board id the board answers with (16 characters on a real board). */
    public static void setBoardId(String boardId) {
        sBoardId = boardId;
    }

    /** The weight on the scale, in grams (0 to 65535). */
    public static void setWeight(int grams) {
        sWeight = grams;
    }

    /** What the board has sent and the reader has not read yet; an empty array marks the close. */
    private final LinkedBlockingQueue<byte[]> mLine = new LinkedBlockingQueue<>();

    private final InputStream mInputStream = new InputStream() {
        private byte[] mChunk = new byte[0];
        private int mPos;

        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (mPos == mChunk.length) {
                try {
                    mChunk = mLine.take();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                mPos = 0;
                if (mChunk.length == 0) {
                    return -1;
                }
            }
            int n = Math.min(len, mChunk.length - mPos);
            System.arraycopy(mChunk, mPos, b, off, n);
            mPos += n;
            return n;
        }
    };

    private final OutputStream mOutputStream = new OutputStream() {
        @Override
        public void write(int b) {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            answer(Arrays.copyOfRange(b, off, off + len));
        }
    };

    /**
     * Every argument is ignored and nothing is opened here, unlike the library, whose constructor
     * opens the given device file and throws when it cannot.
     */
    public SerialPort(File device, int baudrate, int dataBits, int parity, int stopBits) {
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }

    /**
     * Here close only queues the empty end marker so a blocked read returns -1, whereas the
     * library closes the device's file descriptor.
     */
    public void close() {
        mLine.add(new byte[0]);
    }

    public void inject(byte[] bytes) {
        mLine.add(bytes.clone());
    }

    /** The board: one command frame in, one reply frame out. */
    private void answer(byte[] frame) {
        int len = frame.length;
        if (len < 7 || frame[0] != 0x0A || ((frame[2] & 0xFF) << 8 | (frame[3] & 0xFF)) != len
                || crc(frame, len - 3) != ((frame[len - 3] & 0xFF) | (frame[len - 2] & 0xFF) << 8)) {
            return;
        }
        byte[] payload;
        switch (frame[1]) {
            case 0x01:
                payload = sBoardId.getBytes();
                break;
            case 0x03:
                payload = new byte[]{0, (byte) (sWeight >> 8), (byte) sWeight};
                break;
            case 0x04:
                // 12000 mV, 100 %, 0 mA, not charging, 25.0 °C
                payload = new byte[]{(byte) 0x2E, (byte) 0xE0, 100, 0, 0, 0, 0, (byte) 250};
                break;
            case 0x05:
            case 0x07:
                payload = new byte[]{1};
                break;
            case 0x06:
                sWeight = 0;
                payload = new byte[]{0};
                break;
            default:
                return;
        }
        mLine.add(reply(frame[1], payload));
    }

    private static byte[] reply(byte cmd, byte[] payload) {
        int len = payload.length + 7;
        byte[] frame = new byte[len];
        frame[0] = 0x0B;
        frame[1] = cmd;
        frame[2] = (byte) (len >> 8);
        frame[3] = (byte) len;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        int crc = crc(frame, len - 3);
        frame[len - 3] = (byte) crc;
        frame[len - 2] = (byte) (crc >> 8);
        frame[len - 1] = '@';
        return frame;
    }

    /** CRC-16 (polynomial 0xA001, start 0xFFFF) over the first count bytes. */
    private static int crc(byte[] bytes, int count) {
        int crc = 0xFFFF;
        for (int i = 0; i < count; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}
