/*
 * Computes the CRC-16/MODBUS checksum (start 0xFFFF, reflected polynomial 0xA001) and renders it
 * as four uppercase hex digits, with hex-string-to-byte helpers. MyBaseSerialRecv compares getCRC
 * output with the two checksum bytes of each frame.
 */
package com.rennotec.weighing.serial;

import android.text.TextUtils;

import java.math.BigInteger;

public class CrcUtil {
    /**
     * 获取CRC校验位
     */
    public static String getCRC(byte[] bytes) {
        int crc = 0xFFFF;
        int POLYNOMIAL = 0xA001;
        int i, j;
        for (i = 0; i < bytes.length; i++) {
            // Each byte is XORed into the low 8 bits and then shifted out bit by bit; each time a
            // 1 is shifted out, the polynomial is folded in.
            crc ^= ((int) bytes[i] & 0xff);
            for (j = 0; j < 8; j++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ POLYNOMIAL;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        String hex = Integer.toHexString(crc);
        if (hex.length() == 2) {
            hex = "00" + hex;
        } else if (hex.length() == 3) {
            hex = "0" + hex;
        }
        if (hex.length() == 1) {
            hex = "000" + hex;
        }
        // Swaps the two bytes so the low byte comes first, e.g. crc 0x000A pads to "000a" and
        // returns "0A00".
        hex = hex.substring(2, 4) + hex.substring(0, 2);
        return hex.toUpperCase();
    }


    /**
     * 获取CRC校验位
     */
    public static String getCrc(byte[] datas) {
        int crc = 0xFFFF;
        final int polynomial = 0xA001;
        int i, j;
        for (i = 0; i < datas.length; i++) {
            crc ^= ((int) datas[i] & 0xff);
            for (j = 0; j < 8; j++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        // Same checksum as getCRC but kept in high-byte-first order, e.g. 0x1234 gives "1234".
        String hex = Integer.toHexString(crc);
        if (hex.length() == 3) {
            hex = "0" + hex;
        } else if (hex.length() == 2) {
            hex = "00" + hex;
        } else if (hex.length() == 1) {
            hex = "000" + hex;
        }
        hex = hex.toUpperCase();
        return hex;
    }

    /**
     * 将用十六进制表示的字符串,转换成用二进制表示
     */
    private static byte[] hexStrToBinaryStr(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return null;
        }
        // Spaces are stripped before the digits are paired; an odd digit count throws on the last
        // substring.
        hexStr = hexStr.replaceAll(" ", "");
        int len = hexStr.length();
        int index = 0;
        byte[] bytes = new byte[len / 2];
        while (index < len) {
            String sub = hexStr.substring(index, index + 2);
            bytes[index / 2] = (byte) Integer.parseInt(sub, 16);
            index += 2;
        }
        return bytes;
    }

    public static byte[] toBytes(String hexString) {
        // BigInteger gives the minimal two's-complement form, so "00FF" yields the two bytes 00 FF
        // and "000A" yields the single byte 0A.
        return new BigInteger(hexString, 16).toByteArray();
    }

}
