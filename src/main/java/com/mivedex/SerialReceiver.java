/*
 * Takes byte chunks from a SerialStream, resets a cache, and adapts buffers into T.
 */
package com.mivedex;

public interface SerialReceiver<T> extends Cloneable {

	public void resetCache();

	public void onReceive(SerialStream stream, byte[] buffer, int offset, int size);

	public T adaptReceive(byte[] buffer);
}
