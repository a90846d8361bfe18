/*
 * Sends the user to login through gotoLogin when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class UnlockGestureAltResetListener implements View.OnClickListener {

	final UnlockGesturePasswordActivity activity;

	UnlockGestureAltResetListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoLogin();
	}

}
