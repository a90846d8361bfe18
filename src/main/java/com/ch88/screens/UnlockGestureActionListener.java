/*
 * Shows the activity's error dialog on click, the same dialog shown after five wrong patterns.
 */
package com.ch88.screens;

import android.view.View;

class UnlockGestureActionListener implements View.OnClickListener {

	final UnlockGesturePasswordActivity activity;

	UnlockGestureActionListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showErrorDialog();
	}

}
