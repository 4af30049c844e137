/*
 * Receives either a typed result on success or a Throwable on failure.
 */
package com.mivedex;

public abstract class SerialCallback<T> {

	public abstract void onSuccess(T result);


	public abstract void onError(Throwable e);

}
