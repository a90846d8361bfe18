/*
 * Leaves the user screen. After a password change it first starts LoginActivity; for other actions
 * it just finishes.
 */
package com.ch88.screens;

import android.content.Intent;
import android.view.View;

class UserManagerExitListener implements View.OnClickListener {

	final UserManagerActivity activity;

	UserManagerExitListener(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.action == PasswordAction.CHANGE) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		activity.finish();
	}

}
