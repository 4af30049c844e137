package com.mivedex;

/**
 * 字节转换工具类。
 */
public class ByteUtils {

	/**
	 * 以 16 进制格式输出字节数组。
	 *
	 * @param bytes
	 *            字节数组
	 * @return 十六进制字符串
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		if (bytes == null || bytes.length <= 0) {
			return "";
		}
		char c[] = new char[2];
		for (int i = 0; i < bytes.length; i++) {
			// The & 0x0f strips sign extension: byte -85 (0xAB) gives 0xA here and 0xB below,
			// yielding "AB".
			c[0] = toHexDigit(bytes[i] >>> 4 & 0x0f, 16);
			c[1] = toHexDigit(bytes[i] & 0x0f, 16);
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 以小端序获取字节数组所表示的long数值。
	 *
	 * @param buffer
	 *            字节数组
	 * @param offset
	 *            起始偏移
	 * @param length
	 *            长度
	 * @return long数值
	 */
	public static long bytesToLongLittleEndian(byte[] buffer, int offset,
			int length) {
		long value = 0L;
		for (int i = 0; i < length; i++) {
			// Example: bytes 01 02 give 0x0201 = 513. Only lengths up to 8 fit in a long; length 0
			// returns 0.
			value += (buffer[offset + i] & 0xFFL) << (i * 8);
		}
		return value;
	}

	/**
	 * 以大端序获取字节数组所表示的long数值。
	 *
	 * @param buffer
	 *            字节数组
	 * @param offset
	 *            起始偏移
	 * @param length
	 *            长度
	 * @return long数值
	 */
	public static long bytesToLongBigEndian(byte[] buffer, int offset,
			int length) {
		long value = 0L;
		for (int i = 0; i < length; i++) {
			// The same bytes 01 02 read big-endian give 0x0102 = 258.
			value |= (0xFFL & buffer[offset + i]) << (8 * (length - 1 - i));
		}
		return value;
	}

	/**
	 * 以大端序获取字节数组所表示的数值。
	 *
	 * @param buffer
	 *            字节数组
	 * @param offset
	 *            起始偏移
	 * @param length
	 *            长度
	 * @return long数值
	 */
	public static long bytesToNumber(byte[] buffer, int offset, int length) {
		return bytesToLongBigEndian(buffer, offset, length);
	}

	/**
	 * 以大端序获取数据帧长度。
	 *
	 * @param buffer
	 *            字节数组
	 * @param offset
	 *            起始偏移
	 * @param length
	 *            长度
	 * @return 数据帧长度
	 */
	public static long bytesToLength(byte[] buffer, int offset, int length) {
		return bytesToLongBigEndian(buffer, offset, length);
	}

	/**
	 * 将字节数组转换为字符串。
	 *
	 * @param bytes
	 *            字节数组
	 * @return 字符串
	 */
	public static String bytesToString(byte[] bytes) {
		return new String(bytes);
	}

	/**
	 * Converts argument to an upper-case <code>char</code> using the specified
	 * <code>radix</code>, or <code>'\0'</code> if it is out of range.
	 *
	 * @param digit
	 *            Integer to be converted.
	 * @param radix
	 *            Radix.
	 * @return Converted character.
	 */
	public static char toHexDigit(int digit, int radix) {
		if (digit >= radix || digit < 0) {
			return '\0';
		}
		if (radix < 2 || radix > 36) {
			return '\0';
		}
		if (digit < 10) {
			return (char) ('0' + digit);
		}
		// Digit 11 maps to 'B'; letters are upper case.
		return (char) ('A' - 10 + digit);
	}
}
