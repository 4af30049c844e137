/*
 * Converts between hex text, ASCII text, byte arrays and longs for the serial code, as standalone
 * loops; numbers are big-endian.
 */
package com.rennotec.weighing.serial;

public class MyHexByteUtil {

    /**
     * 十六进制字符串转字节数组，eg："0B01"=》{0x0B,0x01}
     */
    public static byte[] hexStr2bytes(String hexStr) {
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Pairs parse to 0..255 and the cast wraps, so "FF" gives -1; an odd last character is
            // ignored, and a non-hex pair throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * long转指定长度的字节数组（大端序，高位在前）
     */
    public static byte[] long2bytes2(long value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Bits above len bytes are dropped: 0x1234 with len 1 gives {0x34}.
            bytes[i] = (byte) (value >> (8 * (len - 1 - i)));
        }
        return bytes;
    }

    /**
     * ASCII字符串转十六进制字符串，eg："@"=》"40"
     */
    public static String asciiToHex(String ascii) {
        StringBuilder sb = new StringBuilder();
        for (char c : ascii.toCharArray()) {
            sb.append(String.format("%02X", (int) c));
        }
        return sb.toString();
    }

    /**
     * 字节数组转long（大端序，高位在前）
     */
    public static long bytes2long(byte[] bytes) {
        long value = 0L;
        for (byte b : bytes) {
            // Masking stops sign extension: {0x01, 0xFF} gives 511.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
