package com.ch88.screens;

/**
 * The right button of the gesture screen: its text and whether it can be pressed.
 */
enum RightButtonState {

	Continue(R.string.gesture_btn_continue, true),

	ContinueDisabled(R.string.gesture_btn_continue, false),

	Confirm(R.string.gesture_btn_confirm, true),

	ConfirmDisabled(R.string.gesture_btn_confirm, false),

	Ok(R.string.gesture_btn_ok, true);

	final int text;
	final boolean enabled;

	RightButtonState(int text, boolean enabled) {
		this.text = text;
		this.enabled = enabled;
	}
}
