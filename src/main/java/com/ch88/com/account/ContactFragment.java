/*
 * Shows a static page by inflating a fresh view on every onCreateView call. The root is null, so
 * the top element's layout_ attributes are dropped.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch88.screens.R;

@SuppressLint("InflateParams")
public class ContactFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_gd_contact_layout, null);
	}

}
