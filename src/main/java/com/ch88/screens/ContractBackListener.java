package com.ch88.screens;

import android.view.View;

/**
 * Click handler that only finishes the owning contract activity.
 */
class ContractBackListener implements View.OnClickListener {

	final ConTractOverviewActivity activity;

	ContractBackListener(ConTractOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
