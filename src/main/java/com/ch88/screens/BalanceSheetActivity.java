/*
 * Shows a read-only investment summary screen. onCreate inflates the layout, caches twelve
 * TextViews, creates the loading dialog and keeps the application object, then shows the dialog
 * and asks DataService for the balance sheet through a callback bound to this activity.
 * showBalanceSheet fills the views from the account in the application's user info. The usable and
 * frozen amounts come from the account itself, and every other figure comes from its balance
 * sheet. The steps in onCreate must keep their order, because loadBalanceSheet needs the dialog
 * and showBalanceSheet needs both app and the bound views.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ch88.com.bean.Account;
import com.ch88.com.bean.BalanceSheet;
import com.ch88.com.remote.DataService;
import com.ch88.com.view.LoadingDialog;

public class BalanceSheetActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**界面加载**/
        setContentView(R.layout.activity_balancesheet_layout);
        /**获取界面上所有需要展示数据的TextView**/
        bindViews();
        // The dialog must exist before loadBalanceSheet runs, because that method shows it at
        // once; moving this line below the load call would give a NullPointerException.
        loadingDialog = new LoadingDialog(this);
        // Kept in a field because showBalanceSheet reads the user's account through it. It must be
        // set before any data is shown.
        app = (MyApplication) getApplication();
        /**加载数据**/
        loadBalanceSheet();
        
        /**设置标题**/
        setTitleText("投资一览");
        // Runs after setContentView, because findViewById only finds the back button once the
        // layout has been inflated.
        initBackButton();
    }
    
    private void initBackButton(){
        
        /**界面标题返回键**/
        backButton = (ImageButton) findViewById(R.id.other_title_button_back);
        // The listener gets this activity so it can act on it when the title's back button is
        // tapped.
        backButton.setOnClickListener(new BalanceSheetCloseListener(this));
    }
    
    /**加载财务概览数据**/
    private void loadBalanceSheet() {
        // The dialog is shown before the request starts, so it covers the whole wait. Nothing in
        // this class hides it again.
        loadingDialog.show();
        DataService service = DataService.getInstance(getApplicationContext());
        // The callback is built with this activity, which gives it the activity's fields and
        // methods when the result arrives.
        service.fetchBalanceSheet(new BalanceSheetCallback(this));
    }

    /**获取页面上的TextView控件*/
    private void bindViews() {
        // Every lookup depends on setContentView having run first; before that, findViewById
        // returns null and the setText calls in showBalanceSheet would fail.
        totalAmountView       = (TextView) findViewById(R.id.balancesheet_totalamount_tv);
        allTotalAmountView    =  (TextView) findViewById(R.id.balancesheet_alltotalamount_tv);
        toCollectAmountView   = (TextView) findViewById(R.id.balancesheet_tocollectamount_tv);
        toCollectCapitalView  = (TextView) findViewById(R.id.balancesheet_tocollectcapital_tv);
        collectedInterestView = (TextView) findViewById(R.id.balancesheet_collectedinterest_tv);
        toCollectInterestView = (TextView) findViewById(R.id.balancesheet_tocollectinterest_tv);
        usableAmountView      = (TextView) findViewById(R.id.balancesheet_usableamount_tv);
        freezeAmountView      = (TextView) findViewById(R.id.balancesheet_freezeamount_tv);
        collectedAwardView    = (TextView) findViewById(R.id.balancesheet_collectedaward_tv);
        toRepayAmountView     = (TextView) findViewById(R.id.balancesheet_torepayamount_tv);
        toRepayCapitalView    = (TextView) findViewById(R.id.balancesheet_torepaycapital_tv);
        toRepayInterestView   = (TextView) findViewById(R.id.balancesheet_torepayinterest_tv);
    }

    /**
     * The field initializer runs when the activity object is constructed, so the handler exists
     * before onCreate. The annotation only silences the lint warning about Handler subclasses.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BalanceSheetHandler(this);

    /**
     * Reads the account and its balance sheet from the application's user info at call time, so
     * that data must already be stored there. Concatenating with "" or "元" turns each value into
     * text; for example, a usable amount of 300 is shown as "300元". The total amount and the
     * collected award get no unit suffix.
     */
    protected void showBalanceSheet() {
        Account account = app.getUserInfo().getAccount();
        BalanceSheet balanceSheet = account.getBalanceSheet();
        /**总金额**/
        totalAmountView.setText(balanceSheet.getTotalAmount() + "");
        /** 累计总金额**/
        allTotalAmountView.setText(balanceSheet.getAllTotalAmount() + "元");
        /** 待收总金额**/
        toCollectAmountView.setText(balanceSheet.getToCollectAmount() + "元");
        /**待收本金**/
        toCollectCapitalView.setText(balanceSheet.getToCollectCapital() + "元");
        /**已收利息**/
        collectedInterestView.setText(balanceSheet.getCollectedinterest() + "元");
        /**待收利息**/
        toCollectInterestView.setText(balanceSheet.getToCollectInterest() + "元");
        /**可用余额**/
        usableAmountView.setText(account.getUsableAmount() + "元");
        /**冻结金额**/
        freezeAmountView.setText(account.getFreezeAmount() + "元");
        /**累计奖励**/
        collectedAwardView.setText(balanceSheet.getCollectedAward() + "");
        /**待还总金额**/
        toRepayAmountView.setText(balanceSheet.getToRepayAmount() + "元");
        /**待还本金**/
        toRepayCapitalView.setText(balanceSheet.getToRepayCapital() + "元");
        /**待还利息**/
        toRepayInterestView.setText(balanceSheet.getToRepayInterest() + "元");
    }
    /**总余额**/
    private TextView totalAmountView;
    /** 累计总金额**/
    private TextView allTotalAmountView;
    /** 待收总金额**/
    private TextView toCollectAmountView;
    /**待收本金**/
    private TextView toCollectCapitalView;
    /**已收利息**/
    private TextView collectedInterestView;
    /**待收利息**/
    private TextView toCollectInterestView;
    /**可用余额**/
    private TextView usableAmountView;
    /**冻结金额**/
    private TextView freezeAmountView;
    /**累计奖励**/
    private TextView collectedAwardView;
    /**待还总金额**/
    private TextView toRepayAmountView;
    /**待还本金**/
    private TextView toRepayCapitalView;
    /**待还利息**/
    private TextView toRepayInterestView;
    
    /** 加载窗口 **/
    LoadingDialog loadingDialog;

    /** 全局应用信息 **/
    MyApplication app;
    
    /**界面标题返回按键**/
    private ImageButton backButton;
}
