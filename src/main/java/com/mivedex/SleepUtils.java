/*
 * Sleeps for a given time without letting an interrupt escape as an exception, and sets the
 * thread's interrupt flag again afterwards.
 */
package com.mivedex;

import android.os.SystemClock;

public final class SleepUtils {


	public static void sleep(long millis) {
		sleepInternal(millis, false);
	}


	private static void sleepInternal(long millis, boolean sleepUntilElapsed) {
		long startTime = uptimeMillis();
		long elapsedTime = 0L;
		boolean interrupted = false;
		for (;;) {
			try {
				Thread.sleep(millis - elapsedTime);
			} catch (InterruptedException e) {
				interrupted = true;
			}
			// sleep passes false here, so the loop runs once and an interrupt ends the wait early.
			if (sleepUntilElapsed) {
				elapsedTime = uptimeMillis() - startTime;
				if (elapsedTime < millis) {
					continue;
				}
			}
			break;
		}
		// Restore the interrupt flag swallowed while sleeping.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}


	private static long uptimeMillis() {
		return SystemClock.uptimeMillis();
	}

}
