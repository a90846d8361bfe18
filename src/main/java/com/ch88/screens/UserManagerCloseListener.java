/*
 * Finishes the user activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class UserManagerCloseListener implements View.OnClickListener {

	final UserManagerActivity activity;

	UserManagerCloseListener(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
