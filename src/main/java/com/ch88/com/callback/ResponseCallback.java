/*
 * Hands the caller either a full Response or a failure message.
 */
package com.ch88.com.callback;

import com.ch88.com.bean.Response;

public interface ResponseCallback {
	
	void onResponse(Response response);
	
	void onFailure(String msg);

}
