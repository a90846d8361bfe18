/*
 * Starts the APK download from the URL in the remote package info that UpdateCallback stored
 * during the version check.
 */
package com.ch88.com.account;

import android.view.View;
import android.view.View.OnClickListener;

class UpdateClickListener implements OnClickListener{
	
	final MenuFragment fragment; 
	UpdateClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.downloadApk(fragment.remotePackageInfo.getUrl());
	}
}
