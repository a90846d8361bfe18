package com.ch88.screens;

import android.view.View;

/**
 * Click handler that only finishes the owning funds detail activity.
 */
class FundsBackListener implements View.OnClickListener {

	final FundsDetailActivity activity;

	FundsBackListener(FundsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
