/*
 * Loads investment details for the tender screen. Code 0 stores the returned investment on the
 * activity and sends what 0, which shows the overview. Other codes and failures send what 1 with
 * the description as msg.obj.
 */
package com.ch88.screens;

import android.os.Message;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class TenderInvestmentCallback implements ResponseCallback {

	final TenderManagerActivity activity;

	TenderInvestmentCallback(TenderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		Message msg = Message.obtain();
		if (response.getHead().getResponseCode() == 0) {
			msg.what = 0;
			activity.investment = response.getBody().getInvestment();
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
