/*
 * Takes the contract request's results: it ends the loading dialog, then shows the contract on
 * what 0, or on what 1 a toast with the error text.
 */
package com.ch88.screens;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ContractHandler extends Handler {

	final ConTractOverviewActivity activity;

	ContractHandler(ConTractOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			activity.showContract();
			break;
		case 1:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
