/*
 * Calls startBindCard on the recharge or cash activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class RechargeSubmitListener implements View.OnClickListener {

	final RechargeOrDocashActivity activity;

	RechargeSubmitListener(RechargeOrDocashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startBindCard();
	}
	
}
