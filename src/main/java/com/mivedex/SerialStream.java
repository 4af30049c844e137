/*
 * Receives one complete frame per dispatchFrame call.
 */
package com.mivedex;

public interface SerialStream {

	public void dispatchFrame(byte[] frame);
}
