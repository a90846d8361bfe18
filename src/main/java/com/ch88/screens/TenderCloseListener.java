/*
 * Finishes the tender activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class TenderCloseListener implements View.OnClickListener {

	final TenderManagerActivity activity;

	TenderCloseListener(TenderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
