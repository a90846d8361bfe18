/*
 * Shows collection details in one pull-to-refresh list, switching between two tabs: pending and
 * completed collections. initTabs wires the tab group and the refresh listener, then checks the
 * pending tab. refreshList puts the current tab's adapter on the list, creating that tab's list
 * and adapter the first time they are needed. loadDetails requests one page through DataService,
 * or, once the page is past a known last page, schedules a retry after 2 seconds. Several pieces
 * of state are kept per tab: status, the totals, the max pages and the firstLoad flag.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.ch88.com.adapter.CollectionsAdapter;
import com.ch88.com.bean.CollectionStatus;
import com.ch88.com.bean.Repaydetail;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectionsDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**加载界面**/
        setContentView(R.layout.activity_collections_detail_layout);
        // Assigned before initTabs, because refreshList builds the adapters with this inflater.
        inflater   = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**初始化列表导航及列表**/
        initTabs();

        /**设置顶部标题**/
        setTitleText("收款明细");
        
        /**界面标题中的返回键**/
        initBackButton();
    }

    private void initBackButton(){
        
        backButton = (ImageButton) findViewById(R.id.other_title_button_back);
        backButton.setOnClickListener(new CollectionsDetailCloseListener(this));
    }
    
    /**
     * 加载详细数据
     * @param status 何种类型列表(已还完成和待还款)
     * @param page 页数
     * @param down 下啦加载(否则为上拉)
     */
    final void loadDetails(CollectionStatus status, int page, boolean down) {
        
        // A max page of 0 means the last page is not yet known, so any page is allowed. For
        // example, with pendingMaxPage 3, a request for page 4 schedules a reload instead of
        // fetching. A null status throws NullPointerException at this switch.
        switch (status) {
        case PENDING_COLLECTION:
            if (pendingMaxPage != 0 && page > pendingMaxPage) {
                scheduleReload();
                return;
            }
            break;
        case COMPLETE_COLLECTION:
            if (completeMaxPage != 0 && page > completeMaxPage) {
                scheduleReload();
                return;
            }
            break;
        // Any other status returns without fetching anything.
        default:
            return;
        }
        DataService service = DataService.getInstance(getApplicationContext());
        // The callback keeps the status and the pull direction, so it can tell which tab and which
        // gesture the result belongs to.
        service.fetchCollections(page,status,new CollectionsCallback(this,status,down));
    }
    
    /**初始化列表导航中的头**/
    private void initTabs(){
        
        tabGroup     = (RadioGroup)findViewById(R.id.collections_detail_btnGroup);
        listView     =  (PullToRefreshListView)findViewById(R.id.collections_list);
        tabGroup.setOnCheckedChangeListener(new CollectionsStatusChangeListener(this));
        listView.getLoadingLayoutProxy().setRefreshingLabel("数据加载中...");
        // Mode.BOTH enables both pull-down and pull-up refresh gestures.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new CollectionsRefreshListener(this));
        // Checking the pending tab fires the change listener registered above, which is why the
        // listener is set before this call.
        tabGroup.check(R.id.collections_detail_rbtn_pendding_pay);

    }

    private void scheduleReload() {
        // The task is posted with a delay of 2000 ms rather than run at once, so an out-of-range
        // page does not trigger a new request straight away.
        handler.postDelayed(new CollectionsReloadTask(this), 2000L);
    }

    protected void refreshList() {
        // Needs status to be set before the call; a null status fails here in toString.
        LogUtils.debug("changeContentView -->" + status.toString());
        int total = 0;
        switch (status) {
        case PENDING_COLLECTION:
            if (pendingList == null) {
                pendingList = new ArrayList<Repaydetail>();
            }
            if (pendingAdapter == null) {
                pendingAdapter = new CollectionsAdapter(inflater, pendingList);
            }
            listView.setAdapter(pendingAdapter);
            total = pendingTotal;
            break;
        case COMPLETE_COLLECTION:
            if (completeList == null) {
                completeList = new ArrayList<Repaydetail>();
            }
            if (completeAdapter == null) {
                completeAdapter = new CollectionsAdapter(inflater, completeList);
            }
            listView.setAdapter(completeAdapter);
            total = completeTotal;
            break;
        }
        // A total of 0 means the tab has nothing counted yet. The first such call only clears
        // firstLoad, and every later one requests page 1 without the pull-down flag. firstLoad is
        // shared by both tabs, so only one tab ever gets that skip.
        if (total == 0) {
            if (firstLoad) {
                firstLoad = false;
            } else {
                loadDetails(status, 1, false);
            }
        }
    }

    /**列表顶中的标题值**/
    private RadioGroup tabGroup;
    /**列表的主体**/
    PullToRefreshListView listView;
    /**待收款**/
    CollectionsAdapter pendingAdapter;
    /**待收款分页信息**/
    int pendingTotal = 0;
    /**已收款**/
    CollectionsAdapter completeAdapter;
    /**已收款分页信息**/
    int completeTotal = 0;
    
    /**待收款最大页数**/
    int pendingMaxPage = 0;
    /**已收款最大页数**/
    int completeMaxPage = 0;
    /**返回键**/
    private ImageButton backButton;

    /**是否首次加载**/
    boolean firstLoad = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new CollectionsDetailHandler(this);
    List<Repaydetail> repayDetails = new ArrayList<Repaydetail>();

    CollectionStatus status;
    List<Repaydetail> pendingList;
    List<Repaydetail> completeList;
    private LayoutInflater inflater;
}
