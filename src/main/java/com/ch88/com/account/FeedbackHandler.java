/*
 * Handles every message the same way, whatever its what: it dismisses the loading dialog, then
 * toasts msg.obj as text.
 */
package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {
	final FeedbackFragment fragment;
	FeedbackHandler(FeedbackFragment fragment) {
		this.fragment = fragment;
	}
	@Override  
    public void handleMessage(Message msg) {
		fragment.loadingDialog.dismiss();
        fragment.showToast(msg.obj.toString());
    }
}
