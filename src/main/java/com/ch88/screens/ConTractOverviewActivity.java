/*
 * Shows the contract for one investment. The Investment must come in the intent extra
 * "investment", or onCreate throws before any layout is set. loadContract shows the dialog and
 * passes that same Investment to DataService with a callback bound to this activity. showContract
 * reads the contract name and the HTML content from the investment's contract info, so that info
 * must be present by the time it runs.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ch88.com.bean.Investment;
import com.ch88.com.remote.DataService;
import com.ch88.com.view.LoadingDialog;

public class ConTractOverviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        investment = (Investment) getIntent().getSerializableExtra("investment");
        // This check runs before setContentView, so a missing extra ends the screen without
        // showing anything.
        if (investment == null) {
            throw new RuntimeException("can not find Investment");
        }

        setContentView(R.layout.activity_contract_overview_layout);
        loadingDialog = new LoadingDialog(this);
        bindViews();
        loadContract();
        /**设置界面标题**/
        setTitleText("合同详情");
        
        initBackButton();
    }
    
    private void initBackButton(){
        
        /**界面标题返回键**/
        backButton = (ImageButton) findViewById(R.id.other_title_button_back);
        backButton.setOnClickListener(new ContractBackListener(this));
    }
    
    /**加载合同显示**/
    private void loadContract() {
        loadingDialog.show();
        DataService service = DataService.getInstance(getApplicationContext());
        service.fetchContract(investment, new ContractCallback(this));
    }

    /**获取界面控件**/
    private void bindViews() {
        contractNameView = (TextView) findViewById(R.id.contract_overview_name);
        contentView = (TextView) findViewById(R.id.contract_overview_content);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new ContractHandler(this);

    protected void showContract() {
        contractNameView.setText(investment.getContractInfo().getContractName());
        // Html.fromHtml turns the HTML markup into styled text for the TextView, rather than
        // showing the raw tags.
        contentView.setText(Html.fromHtml(investment.getContractInfo().getContent()));
    }

    /** 加载窗口 **/
    LoadingDialog loadingDialog;
    /** 投资结果 **/
    Investment investment;
    
    /**标题区域**/
    private TextView contractNameView;
    /**内容区域**/
    private TextView contentView;
    /**界面标题返回按键**/
    private ImageButton backButton;
    
}
