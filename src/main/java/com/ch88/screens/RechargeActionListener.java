/*
 * Calls the recharge or cash activity's submitAmount when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class RechargeActionListener implements View.OnClickListener {

	final RechargeOrDocashActivity activity;

	RechargeActionListener(RechargeOrDocashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitAmount();
	}
}
