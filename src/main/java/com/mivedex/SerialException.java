/*
 * Checked exception with an optional message and cause; each constructor only forwards to
 * Exception.
 */
package com.mivedex;

public class SerialException extends Exception {

	private static final long serialVersionUID = -1L;


	public SerialException() {
	}

	public SerialException(String detailMessage) {
		super(detailMessage);
	}

	public SerialException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
