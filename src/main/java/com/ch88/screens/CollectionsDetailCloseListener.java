/*
 * Finishes the collections detail activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class CollectionsDetailCloseListener implements View.OnClickListener {

	final CollectionsDetailActivity activity;

	CollectionsDetailCloseListener(CollectionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
