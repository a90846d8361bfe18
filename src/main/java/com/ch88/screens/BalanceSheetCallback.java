/*
 * Turns the outcome of a balance-sheet request into a Message for the activity's handler. A
 * response code of 0 sends BalanceSheetHandler.MESSAGE_OK. Any other code, or a transport failure,
 * sends MESSAGE_ERROR with the description in msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class BalanceSheetCallback implements ResponseCallback {

	final BalanceSheetActivity activity;

	BalanceSheetCallback(BalanceSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			msg.what = BalanceSheetHandler.MESSAGE_OK;
			// The cached account is updated before the message is sent, so the handler already
			// sees the new balance sheet when it runs.
			activity.app.getUserInfo().getAccount().setBalanceSheet(response.getBody().getUserInfo().getAccount().getBalanceSheet());
		} else {
			msg.what = BalanceSheetHandler.MESSAGE_ERROR;
			msg.obj = response.getHead().getResponseDesc();
		}
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = BalanceSheetHandler.MESSAGE_ERROR;
		msg.obj = errorMessage;
		activity.handler.sendMessage(msg);
	}
	
}
