package com.ch88.screens;

/**
 * The left button of the gesture screen: its text and whether it can be pressed.
 */
enum LeftButtonState {

	Cancel(R.string.gesture_btn_cancel, true),

	Retry(R.string.gesture_btn_retry, true),

	Gone(0, false);

	final int text;
	final boolean enabled;

	LeftButtonState(int text, boolean enabled) {
		this.text = text;
		this.enabled = enabled;
	}
}
