/*
 * Clears the drawn pattern when run; it is posted one second after a wrong try.
 */
package com.ch88.screens;

class UnlockGestureRunnable implements Runnable {

	final UnlockGesturePasswordActivity activity;

	UnlockGestureRunnable(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 清除
		activity.patternView.clearPattern();
	}
	
}
