/*
 * Receives the result of the fetch that PushTask starts; a zero response code shows the tender
 * notification, then counts the push.
 */
package com.ch88.com.push;

import com.ch88.com.bean.Response;
import com.ch88.com.callback.ResponseCallback;

class PushResponseHandler implements ResponseCallback {
	final PushService service;
	PushResponseHandler(PushService service){
		this.service=service;
	}

	/**
	 * Failures do nothing, so they are not counted toward the daily limit.
	 */
	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onResponse(Response response) {
		if (response.getHead().getResponseCode() == 0) {
			service.showTenderNotification(response.getBody().getTender());
			service.recordPush();
		}
	}

}
