/*
 * Enables the confirm button only while the watched checkbox is checked. Unchecking disables it,
 * so the form cannot be confirmed.
 */
package com.ch88.screens;

import android.widget.CompoundButton;

class UserManagerCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final UserManagerActivity activity;

	UserManagerCheckedListener(UserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.confirmButton.setEnabled(true);
		} else {
			activity.confirmButton.setEnabled(false);
		}
	}
	
}
