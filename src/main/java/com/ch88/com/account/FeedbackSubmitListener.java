/*
 * Click listener for the feedback submit button that passes every click to the fragment's
 * submitFeedback.
 */
package com.ch88.com.account;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackSubmitListener implements OnClickListener {
	final FeedbackFragment fragment;
	FeedbackSubmitListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.submitFeedback();
	}
}
