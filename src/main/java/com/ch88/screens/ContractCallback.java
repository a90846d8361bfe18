/*
 * Handles the contract request: on success it copies the contract info into the activity's
 * investment and posts what 0; on an error code or a failed request it posts what 1 with the text
 * to show.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class ContractCallback implements ResponseCallback {

	final ConTractOverviewActivity activity;

	ContractCallback(ConTractOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		// The handler's sendMessage sets the handler as the message's target, so a bare
		// Message.obtain() is enough.
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			// The contract, now with its content, is stored before posting, so showContract reads it.
			activity.investment.setContractInfo(response.getBody().getInvestment().getContractInfo());
			msg.what = 0;
		} else {
			msg.what = 1;
			msg.obj = response.getHead().getResponseDesc();
		}
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = errorMessage;
		activity.handler.sendMessage(msg);
	}
}
