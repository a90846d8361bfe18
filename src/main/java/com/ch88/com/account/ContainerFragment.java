/*
 * Hosts a child-fragment area that starts with a MenuFragment, and other fragments swap their
 * pages into it through showFragment. The most recently created instance is kept in a static field
 * for getInstance, which returns null before any onCreate. fragmentManager is the child manager
 * set in onCreate, so showFragment and popBackStackIfAny need onCreate to have run first.
 */
package com.ch88.com.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch88.screens.MainActivity;
import com.ch88.screens.R;

public class ContainerFragment extends BaseFragment {
	MainActivity activity;
	private View rootView;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private static ContainerFragment instance;

	public static ContainerFragment getInstance() {
		return instance;
	}

	/**
	 * Returns true only when a back-stack entry existed and a pop was requested. The pop itself
	 * runs asynchronously, so the count changes later.
	 */
	public boolean popBackStackIfAny() {
		boolean ret = false;
		if (fragmentManager.getBackStackEntryCount() > 0) {
			ret = true;
			fragmentManager.popBackStack();
		}
		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_gd_container_layout,
					container, false);

			// Added without a back-stack entry, so popping every later page leads back to the menu
			// rather than to an empty container.
			showFragment(new MenuFragment(this), false);
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	public void showFragment(Fragment fragment, boolean append2BackStack) {
		transaction = fragmentManager.beginTransaction();

		transaction.replace(R.id.fragment_gd_child_container, fragment);
		if (append2BackStack) {
			transaction.addToBackStack(fragment.getClass().getName());
		}
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getChildFragmentManager();
		instance = this;
		activity = (MainActivity) getActivity();
	}
}
