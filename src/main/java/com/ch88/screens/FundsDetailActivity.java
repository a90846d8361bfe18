/*
 * Shows a paged list of fund details in one pull-to-refresh list, backed by one adapter over
 * fundsList. onCreate creates the dialog and sets up the list. onResume loads page 1 only while
 * nothing has been loaded, and each refresh listener call goes through loadPage with the pull
 * direction.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.ch88.com.adapter.FundsAdapter;
import com.ch88.com.bean.Fundsdetail;
import com.ch88.com.remote.DataService;
import com.ch88.com.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FundsDetailActivity extends BaseActivity{


	private void initBackButton(){
		/**界面标题返回键**/
		backButton = (ImageButton) findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new FundsBackListener(this));
	}

	/**
	 * 加载详细数据
	 * @param page 页数
	 * @param down 下啦加载(否则为上拉)
	 */
	final void loadPage(int page, boolean down) {
		loadingDialog.show();
		if (down) {
			// A pull-down always asks for page 0, whatever page was passed; for example,
			// loadPage(5, true) fetches page 0.
			page = 0;
		}
		DataService service  = DataService.getInstance(getApplicationContext());
		service.fetchFundsDetail(page, new FundsCallback(this,down));
		
	}

	private void initList() {
		/**初始化列表画面**/
		listView   = (PullToRefreshListView) findViewById(R.id.funds_detail_list);
		// The list and adapter are only created while the adapter is null, so calling this again
		// reuses the existing data.
		if (fundsAdapter == null) {
			if (fundsList == null) {
				fundsList = new ArrayList<Fundsdetail>();
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			/**填充数据处理**/
			fundsAdapter = new FundsAdapter(inflater,fundsList);
		}
		/**设置列表适配器**/
		listView.getRefreshableView().setAdapter(fundsAdapter);
		listView.getLoadingLayoutProxy().setRefreshingLabel("数据加载中...");
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new FundsRefreshListener(this));

	}

	/**列表数据**/
	PullToRefreshListView listView;
	/**资金数据数据集**/
	List<Fundsdetail> fundsList;
	/**资金数据数据处理**/
	FundsAdapter fundsAdapter;
	/**当前页数**/
	int currentPage  =  0;
	/**加载窗口**/
	LoadingDialog loadingDialog;
	/**返回键**/
	private ImageButton backButton;
	@SuppressLint("HandlerLeak")
	Handler handler = new FundsDetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**设置界面**/
		setContentView(R.layout.activity_funds_detial);
		/**初始化**/
		loadingDialog = new LoadingDialog(this);
		initList();
		/**设置界面标题**/
		setTitleText("资金明细");
		initBackButton();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onCreate, so fundsList already exists. The check stops every return
		// to the screen from reloading data that is already listed.
		if (currentPage == 0 && fundsList.size() == 0) {
			loadPage(currentPage + 1, false);
		}
	}
}
