package com.ch88.screens;

/**
 * The stages of making a gesture pattern: the header, both buttons, and whether the grid takes
 * input. GesturesManagerActivity saves a stage by its ordinal, so the order stays.
 */
enum GestureStage {

	Introduction(R.string.gesture_intro, LeftButtonState.Cancel, RightButtonState.ContinueDisabled, true),

	HelpScreen(R.string.gesture_help, LeftButtonState.Gone, RightButtonState.Ok, false),

	ChoiceTooShort(R.string.gesture_too_short, LeftButtonState.Retry, RightButtonState.ContinueDisabled, true),

	FirstChoiceValid(R.string.gesture_first_valid, LeftButtonState.Retry, RightButtonState.Continue, false),

	NeedToConfirm(R.string.gesture_need_confirm, LeftButtonState.Cancel, RightButtonState.ConfirmDisabled, true),

	ConfirmWrong(R.string.gesture_confirm_wrong, LeftButtonState.Cancel, RightButtonState.ConfirmDisabled, true),

	ChoiceConfirmed(R.string.gesture_confirmed, LeftButtonState.Cancel, RightButtonState.Confirm, false);

	final int headerMessage;
	final LeftButtonState leftMode;
	final RightButtonState rightMode;
	final boolean patternEnabled;

	GestureStage(int headerMessage, LeftButtonState leftMode, RightButtonState rightMode, boolean patternEnabled) {
		this.headerMessage = headerMessage;
		this.leftMode = leftMode;
		this.rightMode = rightMode;
		this.patternEnabled = patternEnabled;
	}
}
