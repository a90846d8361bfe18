package com.ch88.com.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs: show, dismiss, setMessage.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("加载中...");
		setCanceledOnTouchOutside(false);
	}
}
