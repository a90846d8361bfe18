/*
 * Finishes the balance-sheet activity when the view it is attached to is clicked.
 */
package com.ch88.screens;

import android.view.View;

class BalanceSheetCloseListener implements View.OnClickListener {

	final BalanceSheetActivity activity;

	BalanceSheetCloseListener(BalanceSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
