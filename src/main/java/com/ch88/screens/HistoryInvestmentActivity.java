/*
 * Shows the user's investments under three status tabs (tendering, repaying, completed), each with
 * its own lazily created list and adapter that are swapped into one pull-to-refresh list. onCreate
 * sets the layout and fetches the inflater, then initViews wires the tab and refresh listeners and
 * checks the repaying tab. refreshAdapter picks the adapter for the current status and, when no
 * page of that status is loaded yet, may ask loadInvestments for page 1. loadInvestments compares
 * the page index with that status's known last page, then either requests the page from
 * DataService or posts a delayed no-more-data runnable on the handler.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.ch88.com.adapter.InvestmentAdapter;
import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.bean.Investment;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HistoryInvestmentActivity extends BaseActivity {

	private RadioGroup tabGroup;
	PullToRefreshListView listView;
	InvestmentAdapter repayingAdapter, tenderingAdapter, completedAdapter;
	List<Investment> repayingList, tenderingList, completedList;
	EnumInvestmentStatus status;
	private LayoutInflater inflater;
	private ImageButton backButton;
	// use for pagination.
	/**
	 * 如果为零，表示还没有加载，如果 》0，表示 加载了一个page以后的内容。
	 */
	int repayingCount = 0, tenderingCount = 0, completedCount = 0;

	/**
	 * 现在加载的最后一页，如果为0，表示还没加载不知道最后一页是多少。 如果 》 0 countXLimit，就放弃加载接口。让用户
	 * pullup没结论就可以了。
	 */
	int repayingLimit = 0, tenderingLimit = 0, completedLimit = 0;

	/**
	 * 首次加载内容时不需要用户拉取再加载第一页。 所以当当前页是第一页时是否需要初次加载标识。
	 */
	private boolean firstLoad = true;

	List<Investment> investments = new ArrayList<Investment>();

	@SuppressLint("HandlerLeak")
	Handler handler = new HistoryInvestmentHandler(this);

	/**
	 * Gate per status: a limit of 0 means the last page is still unknown, so any index is
	 * requested. For example, with tenderingLimit 3, index 3 is fetched but index 4 only schedules
	 * the no-more-data runnable. Statuses other than the three tabs return without a request. The
	 * replace flag is handed to the callback along with the status.
	 */
	final void loadInvestments(EnumInvestmentStatus status, int index,
			boolean replace) {
		// stop when the requested page is past the last known one.
		switch (status) {
		case TENDERING:
			if (tenderingLimit != 0 && index > tenderingLimit) {
				reloadDelayed();
				return;
			}

			break;

		case REPAYING:

			if (repayingLimit != 0 && index > repayingLimit) {
				reloadDelayed();
				return;
			}

			break;
		case COMPLETED:

			if (completedLimit != 0 && index > completedLimit) {
				reloadDelayed();
				return;
			}

			break;
		default:
			return;
		}

		// The callback gets this activity, the status and replace, so the result can be routed to
		// the matching tab's list.
		DataService.getInstance(getApplicationContext()).fetchMyInvestments(
				index, status,
				new InvestmentListCallback(this, status, replace));
	}

	private void initBackButton() {
		backButton = (ImageButton) this
				.findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new HistoryFinishListener(this));
	}

	/*
	 * 初始化一些页面展示，控件。设置按钮event监听也在这里。
	 */
	private void initViews() {
		tabGroup = (RadioGroup) this.findViewById(R.id.history_invest_list_btnGroup);
		listView = (PullToRefreshListView) this.findViewById(R.id.history_list_lv);

		// 有点投资状态切换sub接口。
		tabGroup.setOnCheckedChangeListener(new HistoryStatusCheckListener(this));

		// Label shown while a refresh is in progress.
		listView.getLoadingLayoutProxy().setRefreshingLabel("数据加载中...");

		// listView分页，上拉下拉监听。
		listView.setMode(Mode.BOTH);
		// The list is set to Mode.BOTH just above, so this listener receives both pull-down and
		// pull-up gestures.
		listView.setOnRefreshListener(new HistoryRefreshListener(this));
		
		// checking the default tab triggers the status listener.
		tabGroup.check(R.id.history_invest_list_rbtn_repaying);
	}

	/**
	 * Nothing is fetched here; NoMoreDataRunnable runs on the handler after 2000 ms.
	 */
	private void reloadDelayed() {

		handler.postDelayed(new NoMoreDataRunnable(this), 2000);
	}

	/**
	 * The list and adapter of each status are created once and reused, so switching tabs keeps
	 * rows already loaded.
	 */
	protected void refreshAdapter() {
		LogUtils.debug("changeContentView -->" + status.toString());
		int loadedPages = 0;
		switch (status) {
		case TENDERING:
			if (tenderingList == null) {
				tenderingList = new ArrayList<Investment>();
			}

			if (tenderingAdapter == null) {
				tenderingAdapter = new InvestmentAdapter(inflater,
						tenderingList);
			}

			listView.setAdapter(tenderingAdapter);
			loadedPages = tenderingCount;
			break;

		case REPAYING:
			if (repayingList == null) {
				repayingList = new ArrayList<Investment>();
			}

			if (repayingAdapter == null) {
				repayingAdapter = new InvestmentAdapter(inflater, repayingList);
			}
			listView.setAdapter(repayingAdapter);
			loadedPages = repayingCount;
			break;

		case COMPLETED:
			if (completedList == null) {
				completedList = new ArrayList<Investment>();
			}

			if (completedAdapter == null) {
				completedAdapter = new InvestmentAdapter(inflater,
						completedList);
			}
			listView.setAdapter(completedAdapter);
			loadedPages = completedCount;
			break;

		default:
			break;
		}

		// The first time no pages are found, only firstLoad is cleared and nothing is fetched;
		// every later zero-page visit requests page 1 with replace false.
		if (loadedPages == 0) {
			if (firstLoad) {
				firstLoad = false;
			} else {
				loadInvestments(status, 1, false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history_investments_layout);
		// The inflater is fetched before initViews, so it is already set when any
		// InvestmentAdapter is built with it.
		this.inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 得到所有页面控件
		initViews();

		// 设置title名称。
		this.setTitleText("我的投资");

		// 设置返回按钮。
		this.initBackButton();

	}
}
