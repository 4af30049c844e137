/*
 * A command that turns itself into bytes and records when it was sent.
 */
package com.mivedex;

public interface SerialCmd {

	public byte[] toBytes();

	public void updateSendTime();
}
