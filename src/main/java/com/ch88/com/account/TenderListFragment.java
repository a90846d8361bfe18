/*
 * Shows a pull-to-refresh list of tenders and loads its pages through DataService. requestPage
 * passes TenderListCallback to the service, and the callback posts results to handler from a
 * worker thread. onResume requests page 1 only while no page has been loaded. The list view and
 * adapter are built once and reused when the view is recreated, and onDestroy drops pending
 * handler messages.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch88.screens.R;
import com.ch88.com.adapter.TenderAdapter;
import com.ch88.com.bean.Tender;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;

import java.util.ArrayList;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class TenderListFragment extends BaseFragment {
	/**
	 * Number of pages loaded so far; while it is 0, onResume requests page 1.
	 */
	int loadedPages = 0;
	/**
	 * -1 means the page count is unknown; TenderListCallback sets it from the first successful
	 * response.
	 */
	int totalPages = -1;
	boolean refreshing = false;
	PullToRefreshListView listView;
	TenderAdapter adapter;
	ArrayList<Tender> tenders;

	private void initView(LayoutInflater inflater) {
		// The tenders list and adapter are created only on the first call, and tenders is the list
		// handed to TenderAdapter.
		if (null == adapter) {
			tenders = new ArrayList<Tender>();
			adapter = new TenderAdapter(getActivity(), inflater, tenders);
		}
		listView.getLoadingLayoutProxy().setRefreshingLabel("数据加载中...");
		// Mode.BOTH enables both the pull-down and the pull-up gesture, each delivered to
		// LoadMoreListener.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new TenderItemClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is cached in the field, so a recreated view gets back the same
		// instance with its loaded rows.
		if (listView == null) {
			listView = (PullToRefreshListView) inflater.inflate(
					R.layout.fragment_tz_layout, container, false);
			initView(inflater);
		}

		// Detach the cached list view from its previous parent before reuse
		if (listView.getParent() != null) {
			((ViewGroup) listView.getParent()).removeView(listView);
		}
		return listView;
	}

	/**
	 * Built as a field initializer during construction; it only stores this fragment, so handler
	 * need not exist yet when it is created.
	 */
	ResponseCallback responseCallback = new TenderListCallback(this);

	public void requestPage(int page) {
		DataService.getInstance(getActivity()).fetchTenderList(page,
				responseCallback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Guards against re-requesting the first page on every resume once data is present.
		if (loadedPages == 0) {
			refreshing = false;
			requestPage(loadedPages + 1);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new TenderListHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message, so queued results do not reach
		// a destroyed fragment.
		handler.removeCallbacksAndMessages(null);
	}
}
