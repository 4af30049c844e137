package com.mivedex;

public interface SerialCallback<T> {

	public void onSuccess(T result);


	/**
	 * Takes any Throwable, not only SerialException, so runtime failures can be passed here too.
	 */
	public void onError(Throwable e);

}
