/*
 * Shows a pull-to-refresh list of notices fetched page by page through DataService. NoticeCallback
 * posts each loaded page, or an error, to handler, and sets totalPages from the first successful
 * reply. onResume requests page 1 while currentPage is still 0. The notice type decides which
 * category number loadPage sends.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch88.screens.R;
import com.ch88.com.adapter.NoticeAdapter;
import com.ch88.com.bean.Notice;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NoticeFragment extends BaseFragment {
	List<Notice> notices;

	PullToRefreshListView listView;
	NoticeAdapter adapter;
	private NoticeType noticeType;
	int currentPage = 0;
	boolean isRefreshing = false;
	/**
	 * -1 means the page count is not known yet. NoticeCallback replaces it only while it is still
	 * -1.
	 */
	int totalPages = -1;

	ResponseCallback callback = new NoticeCallback(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new RefreshHandler(this);

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (listView == null) {
			listView = (PullToRefreshListView) inflater.inflate(
					R.layout.fragment_tz_layout, container, false);

			initList(inflater);
		}
		if (listView.getParent() != null) {
			((ViewGroup) listView.getParent()).removeView(listView);
		}
		return listView;
	}

	private void initList(LayoutInflater inflater) {
		// The adapter is created once over the notices list, so the two stay paired for the life
		// of the fragment.
		if (adapter == null) {
			notices = new ArrayList<Notice>();
			adapter = new NoticeAdapter(inflater, notices);
		}
		listView.getLoadingLayoutProxy().setRefreshingLabel("数据加载中...");
		// BOTH enables pulling from both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setAdapter(adapter);

		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	public void loadPage(int page) {
		// Category 19 is sent for ACTIVITYS and 18 for TENDERNOTICE.
		DataService.getInstance(getActivity()).fetchNoticeList(page,
				noticeType == NoticeType.ACTIVITYS ? 19 : 18, callback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The type depends only on whether arguments exist. MenuFragment passes an empty Bundle,
		// which still selects ACTIVITYS.
		if (getArguments() == null) {
			noticeType = NoticeType.TENDERNOTICE;
		} else {
			noticeType = NoticeType.ACTIVITYS;
		}
		LogUtils.debug("currentType" + noticeType.toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 1 is requested only while currentPage is still 0, and isRefreshing is cleared
		// first.
		if (this.currentPage == 0) {
			this.isRefreshing = false;
			this.loadPage(currentPage + 1);
		}
	}

}
