/*
 * Builds the account tab: a login prompt when nobody is logged in, otherwise a panel with the user
 * id, account balances, gesture-password state and entry points to funds, investment and password
 * screens. Setup is split across lifecycle calls that must run in order: onAttach fetches the
 * shared MyApplication and gesture helper, onCreateView inflates the tree and dialogs once,
 * onViewCreated binds the two panels once, and onResume reads login and gesture state. Balances
 * load asynchronously through DataService; AccountCallback posts the outcome to handler, and
 * AccountHandler redraws the views. The helper listener classes reach into the package-private
 * fields directly.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ch88.screens.BalanceSheetActivity;
import com.ch88.screens.CollectionsDetailActivity;
import com.ch88.screens.FundsDetailActivity;
import com.ch88.screens.GesturesManagerActivity;
import com.ch88.screens.HistoryInvestmentActivity;
import com.ch88.screens.LoginActivity;
import com.ch88.screens.MyApplication;
import com.ch88.screens.PasswordAction;
import com.ch88.screens.R;
import com.ch88.screens.RechargeOrDocashActivity;
import com.ch88.screens.RechargeOrDocashType;
import com.ch88.screens.UnlockGesturePasswordActivity;
import com.ch88.screens.UserManagerActivity;
import com.ch88.com.bean.Account;
import com.ch88.com.bean.UserInfo;
import com.ch88.com.remote.DataService;
import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.ConfirmDialog;
import com.ch88.com.view.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept for the fragment's lifetime, so later onCreateView calls return the same tree instead
     * of inflating again.
     */
    private LinearLayout rootView;
    /**
     * Exactly one of loginContent and userInfoContent is made visible by onResume, chosen by login
     * state.
     */
    private LinearLayout loginContent;
    private LinearLayout userInfoContent;
    //绑定登陆用户名
    private TextView usernameText;
    //绑定账户总金额
    private TextView totalAccountText;
    //绑定账户可用金额
    private TextView usableAccountText;
    //绑定冻结金额
    private TextView freezeAccountText;
    //手势密码的状态显示
    private TextView gesturesStateText;
    //手势密码修改的显示
    private TextView gesturesChangeText;
    //手势密码开关按钮
    private ToggleButton gesturesToggle;

    /**
     * Both buttons are enabled only while an Account is loaded; see updateAccountViews.
     */
    private Button rechargeButton;
    private Button cashButton;

    /**
     * Created in onCreateView, shown by loadAccount and dismissed by AccountHandler once the fetch
     * ends either way.
     */
    LoadingDialog loadingDialog;

    PullToRefreshScrollView refreshLayout;

    /**
     * Built on the first logout request and reused afterwards.
     */
    ConfirmDialog logoutDialog;

    //全局应用MyApplication。
    MyApplication app;
    //获取手势密码工具类
    AccountCleaner gesturePasswordHelper;

    /**
     * Package-private so AccountCallback can post to it; a Handler made without a Looper binds to
     * the thread that constructs the fragment, so balance updates run on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AccountHandler(this);

    /**
     * Created with the fragment and attached to refreshLayout in onCreateView.
     */
    OnRefreshListener<ScrollView> refreshListener = new RefreshListener(this);

    /**
     * Needs userInfoContent already found, so it is called only from onViewCreated. Every view
     * that onResume and updateAccountViews read later is assigned here, and all clicks go to
     * onClick.
     */
    private void initUserInfoViews() {
    	
        userInfoContent.findViewById(R.id.fragment_zh_balancesheet_tv).setOnClickListener(this);
        userInfoContent.findViewById(R.id.fragment_zh_historyTenders_tv).setOnClickListener(this);
        userInfoContent.findViewById(R.id.fragment_zh_accountDetail_tv).setOnClickListener(this);
        userInfoContent.findViewById(R.id.fragment_zh_collectionsDetail_tv).setOnClickListener(this);
        userInfoContent.findViewById(R.id.fragment_zh_changePwd_tv).setOnClickListener(this);
        gesturesChangeText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_changeGesturesCode_tv);

        // The click target for gesture settings is the enclosing row, not gesturesChangeText
        // itself.
        userInfoContent.findViewById(R.id.fragment_zh_changeGesturesCode_content)
                .setOnClickListener(this);
        userInfoContent.findViewById(R.id.fragment_zh_logout_tv).setOnClickListener(this);

        rechargeButton = (Button) userInfoContent
                .findViewById(R.id.fragment_zh_recharge_btn);
        rechargeButton.setOnClickListener(this);

        cashButton = (Button) userInfoContent
                .findViewById(R.id.fragment_zh_cash_btn);
        cashButton.setOnClickListener(this);

        gesturesToggle = (ToggleButton) userInfoContent
                .findViewById(R.id.fragment_zh_tbtn_set_gusterPwd);
        //初始化绑定显示登陆，可用，手势密码，冻结等金额
        usernameText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_username_tv);
        totalAccountText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_TotalAccount_tv);
        usableAccountText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_usableAccount_tv);
        freezeAccountText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_freezeAccount_tv);
        gesturesStateText = (TextView) userInfoContent
                .findViewById(R.id.fragment_zh_gesturesCode_sate_tv);
        //绑定手势密码监听器
        gesturesToggle.setOnCheckedChangeListener(new GestureToggleListener(this));
    }


    private void initLoginViews() {
        loginContent.findViewById(R.id.fragment_zh_login_tv).setOnClickListener(this);
    }

    /**
     * There are three cases. Without a bound account it shows zero balances and the tip. If the
     * account is bound but no Account is cached, it starts loadAccount, whose result redraws the
     * views later. If an Account is cached, it just redraws. A user whose account was loaded once
     * therefore sees the cached values until a pull-to-refresh.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = app.getUserInfo();
        usernameText.setText(userInfo.getUserId());
        if(!userInfo.getHasChinaPnr()){
        	updateAccountViews();
        	showNotBoundTip();
        }else {
        	if(userInfo.getHasChinaPnr()&&userInfo.getAccount()==null){
        		loadAccount();
        	}else {   
				updateAccountViews();	
			}
		}
    }

    /**
     * Also called by RefreshListener. It returns at once; results reach the views only through
     * AccountCallback and handler.
     */
    final void loadAccount() {
        loadingDialog.show();
        DataService.getInstance(getActivity()).fetchAccount(
                new AccountCallback(this));
    }


    /**
     * Like the other funds screens below, this is gated on getHasChinaPnr(): without it only the
     * tip is shown. The "type" extra tells RechargeOrDocashActivity which mode to open.
     */
    private void startCashWithdraw() {
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            Intent openDocash = new Intent(getActivity(),
                    RechargeOrDocashActivity.class);
            openDocash.putExtra("type", RechargeOrDocashType.DOCASH);
            startActivity(openDocash);
        }
    }

    /**
     * 打开充值界面。
     */
    private void startRecharge() {
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            Intent openRecharge = new Intent(getActivity(),
                    RechargeOrDocashActivity.class);
            openRecharge.putExtra("type", RechargeOrDocashType.RECHAGER);
            startActivity(openRecharge);
        }
    }

    private void openBalanceSheet() {
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            startActivity(new Intent(getActivity(),
                    BalanceSheetActivity.class));
        }
    }

    /**
     * The confirm button's LogoutConfirmListener clears the user info and opens login; nothing
     * changes on this screen until it is tapped.
     */
    private void confirmLogout() {
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(getActivity());
            logoutDialog.setMessage("确定要退出当前登录帐号么？");
            logoutDialog.setNegativeButton("取消", null);
            logoutDialog.setPositiveButton("确定", new LogoutConfirmListener(this));
        }
        logoutDialog.show();
    }


    private void startGestureSettings() {
        Intent setGesturesCode;
        // With a gesture password already set, the user goes through the unlock screen with
        // ISRESET true before changing it; otherwise straight to the manager screen with ISRESET
        // false.
        if(gesturePasswordHelper.isGesturePasswordSet()){
        	 setGesturesCode = new Intent(getActivity(),
                     UnlockGesturePasswordActivity.class);
        	 setGesturesCode.putExtra("ISRESET", true);
        }else{
        	 setGesturesCode = new Intent(getActivity(),
                     GesturesManagerActivity.class);
        	 setGesturesCode.putExtra("ISRESET", false);
        }
        startActivity(setGesturesCode);
    }

    private void startChangePassword() {
        Intent changePassword = new Intent(getActivity(),
                UserManagerActivity.class);
        // Passes the change action and the current user id as extras.
        changePassword.putExtra("usermanagerAction",
                PasswordAction.CHANGE);
        changePassword.putExtra("userId", app
                .getUserInfo().getUserId());
        startActivity(changePassword);
    }

    private void openCollectionsDetail() {
        //只有绑定了汇付天下账户才能使用该功能。
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            startActivity(new Intent(getActivity(),
                    CollectionsDetailActivity.class));
        }
    }

    private void openFundsDetail() {
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            startActivity(new Intent(getActivity(),
                    FundsDetailActivity.class));
        }
    }

    private void openHistoryInvestment() {
        if (!app.getUserInfo().getHasChinaPnr()) {
            showNotBoundTip();
        } else {
            startActivity(new Intent(getActivity(),
                    HistoryInvestmentActivity.class));
        }
    }

    /**
     * Also used by LogoutConfirmListener after the user info is cleared.
     */
    final void openLogin() {
        Intent openLogin = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(openLogin);
    }

    /**
     * With no Account, each amount reads "0.00" without the 元 unit and both money buttons are
     * disabled. With one, each amount is its string form followed by 元; e.g. an amount printing as
     * 100.0 shows "100.0元".
     */
    protected void updateAccountViews() {
        Account accountInfo = app.getUserInfo().getAccount();
        totalAccountText.setText(accountInfo == null ? "0.00" : accountInfo
                .getAccountAmount()
                + "元");
        usableAccountText.setText(accountInfo == null ? "0.00" : accountInfo
                .getUsableAmount()
                + "元");
        freezeAccountText.setText(accountInfo == null ? "0.00" : accountInfo
                .getFreezeAmount()
                + "元");

        rechargeButton.setEnabled(accountInfo != null);
        cashButton.setEnabled(accountInfo != null);
    }

    /**
     * Shared by every gated action here and by refreshUserInfo.
     */
    public void showNotBoundTip() {
        showToast("您还未绑定汇付天下帐号！请使用电脑前往p2p-portal.example进行绑定才可进行投资！！");
    }

	/**
	 * rootView is inflated once and reused across calls. If it still has a parent from the
	 * previous attach, it is removed from that parent so rootView can be returned again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated only on the first call; attachToRoot is false because the fragment machinery
		// attaches the returned view itself.
		if (rootView == null) {
			rootView = (LinearLayout) inflater.inflate(
					R.layout.fragment_zh_layout, container, false);
			// 下拉刷新功能
			refreshLayout = (PullToRefreshScrollView) rootView
					.findViewById(R.id.zhfragment_layout_scrollview_content);
			// Only pulling from the top triggers RefreshListener, which reloads the account.
			refreshLayout.setMode(Mode.PULL_FROM_START);
			refreshLayout.setOnRefreshListener(refreshListener);
			loadingDialog = new LoadingDialog(getActivity());
		}

		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

    /**
     * app and gesturePasswordHelper are set here, before onCreateView, onViewCreated or onResume() read
     * them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        //绑定全局对象，用来判断用户是否登陆
        app = (MyApplication) activity.getApplicationContext();
        //获取手势密码工具类
        gesturePasswordHelper = new AccountCleaner(getActivity().getApplicationContext());
    }

    /**
     * 初始化登录和用户信息视图。
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null checks keep listeners from being bound twice when the retained rootView comes back
        // after a view recreation. rootView is used rather than view; they are the same object
        // here.
        if (loginContent == null) {
            loginContent = (LinearLayout) rootView
                    .findViewById(R.id.zhfragment_layout_loginConotent);
            initLoginViews();
        }

        if (userInfoContent == null) {
            userInfoContent = (LinearLayout) rootView
                    .findViewById(R.id.zhfragment_layout_userInfoContent);
            initUserInfoViews();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on each onResume() call. It picks the login or user-info panel and, when logged in, refreshes
     * the user info. It then re-reads gesture state each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!app.isLoggedIn()) {
            loginContent.setVisibility(View.VISIBLE);
            userInfoContent.setVisibility(View.GONE);
        } else {
            userInfoContent.setVisibility(View.VISIBLE);
            loginContent.setVisibility(View.GONE);
            refreshUserInfo();
        }
		//检测是否存在手势密码并显示相关信息
        if (gesturePasswordHelper.isGesturePasswordSet()) {
            gesturesStateText.setText("（已设置）");
            gesturesChangeText.setText("修改手势密码");
        } else {
            gesturesStateText.setText("（未设置）");
            gesturesChangeText.setText("设置手势密码");
        }
        // setChecked calls GestureToggleListener only when the checked state changes, so restoring
        // the stored value can trigger its checks.
        if (app.isGestureEnabled()) {
            gesturesToggle.setChecked(true);
        } else {
            gesturesToggle.setChecked(false);
        }
       
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.fragment_zh_login_tv://登陆操作
                openLogin();
                break;
            case R.id.fragment_zh_balancesheet_tv://资产总览
                openBalanceSheet();
                break;
            case R.id.fragment_zh_recharge_btn://充值
                startRecharge();
                break;
            case R.id.fragment_zh_cash_btn://提现
                startCashWithdraw();
                break;
            case R.id.fragment_zh_historyTenders_tv://投资历史
                openHistoryInvestment();
                break;
            case R.id.fragment_zh_accountDetail_tv://资金明细
                openFundsDetail();
                break;
            case R.id.fragment_zh_collectionsDetail_tv://回款管理
                openCollectionsDetail();
                break;
            case R.id.fragment_zh_changeGesturesCode_content://设置手势密码
                startGestureSettings();
                break;
            case R.id.fragment_zh_changePwd_tv://修改密码
                startChangePassword();
                break;
            case R.id.fragment_zh_logout_tv://退出登陆
                confirmLogout();
                break;
        }
    }
}
