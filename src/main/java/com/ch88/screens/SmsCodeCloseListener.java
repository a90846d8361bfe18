/*
 * Finishes the SMS code activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class SmsCodeCloseListener implements View.OnClickListener {

	final SmsCodeManagerActivity activity;

	SmsCodeCloseListener(SmsCodeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
