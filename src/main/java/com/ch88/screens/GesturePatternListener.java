package com.ch88.screens;

import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.GestureCell;
import com.ch88.com.view.GestureListener;

import java.util.List;

/**
 * Moves GesturesManagerActivity through its stages as patterns are drawn: a first pattern of at
 * least four cells, then the same one again to confirm it.
 */
class GesturePatternListener implements GestureListener {

	final GesturesManagerActivity activity;

	GesturePatternListener(GesturesManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGestureStart() {
		// A new pattern must not be wiped by the clear still pending for the last one.
		activity.lockView.removeCallbacks(activity.clearTask);
	}

	@Override
	public void onGestureCleared() {
		activity.lockView.removeCallbacks(activity.clearTask);
	}

	@Override
	public void onGestureCellAdded(List<GestureCell> pattern) {
	}

	@Override
	public void onGestureComplete(List<GestureCell> pattern) {
		switch (activity.stage) {
		case NeedToConfirm:
		case ConfirmWrong:
			if (AccountCleaner.patternToString(activity.chosenPattern).equals(AccountCleaner.patternToString(pattern))) {
				activity.setStage(GestureStage.ChoiceConfirmed);
			} else {
				activity.setStage(GestureStage.ConfirmWrong);
			}
			break;
		case Introduction:
		case ChoiceTooShort:
			if (pattern.size() < 4) {
				activity.setStage(GestureStage.ChoiceTooShort);
			} else {
				activity.chosenPattern = pattern;
				activity.setStage(GestureStage.FirstChoiceValid);
			}
			break;
		default:
			throw new IllegalStateException("pattern entered in stage " + activity.stage);
		}
	}
}
