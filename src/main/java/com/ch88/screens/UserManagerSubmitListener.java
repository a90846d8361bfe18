/*
 * Opens the terms dialog through showTermsDialog when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class UserManagerSubmitListener implements View.OnClickListener {

	final UserManagerActivity activity;

	UserManagerSubmitListener(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTermsDialog();
	}

}
