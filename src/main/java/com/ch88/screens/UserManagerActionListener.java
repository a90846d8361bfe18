/*
 * Calls validateAndSubmit on the user screen when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class UserManagerActionListener implements View.OnClickListener {

	final UserManagerActivity activity;

	UserManagerActionListener(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}

}
