/*
 * Shows a web page in a WebView. The URL comes from the intent extra "urlKey" and the screen title
 * from the CommonWebFlag extra "flag", with JavaScript enabled and both web clients bound to this
 * activity. The back button uses the flag to close this screen together with the activity that
 * started the flow: RechargeOrDocashActivity.instance for recharge, cash and card binding, or
 * TenderManagerActivity.instance for investment.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ch88.com.util.LogUtils;
import com.ch88.com.view.LoadingDialog;

public class CommonWebActivity extends BaseActivity implements View.OnClickListener{

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**界面加载**/
        setContentView(R.layout.activity_common_web_layout);
        loadingDialog   = new LoadingDialog(this);
        webView         =  (WebView) findViewById(R.id.commonweb_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new CommonWebChromeClient(this));
        webView.setWebViewClient(new CommonWebViewClient(this));

        Intent intent = getIntent();
        String url = intent.getStringExtra("urlKey");
        LogUtils.error(url);
        webView.loadUrl(url);
        // The dialog is shown only after loading has started.
        loadingDialog.show();
        // The flag must be present, because the next line calls getTitle on it; a missing extra
        // fails here after the page load has already begun.
        webFlag = (CommonWebFlag)intent.getSerializableExtra("flag");
        setTitleText(webFlag.getTitle());
        
        initBackButton();
    }
    
    private void initBackButton(){
        
        backButton = (ImageButton) findViewById(R.id.other_title_button_back);
        backButton.setOnClickListener(this);
    }
    
    private void finishRechargeFlow(){
        // RechargeOrDocashActivity.instance must be non-null here, or a NullPointerException is
        // thrown before this screen can finish.
        RechargeOrDocashActivity.instance.finish();
        finish();
    }
    
    final void finishTenderFlow(){
        TenderManagerActivity.instance.finish();
        finish();
    }

    CommonWebFlag webFlag;
    /**载入窗口**/
    LoadingDialog loadingDialog;
    /**网页**/
    private WebView webView;
    
    @Override
    public void onClick(View v) {

        // Any flag value not listed here leaves both screens open.
        switch(webFlag){
            case RECHAGER:
            case DOCASH:
            case BINDCARD:
                finishRechargeFlow();
                break;
            case DOINVESTMENT:
                finishTenderFlow();
                break;
        }
        
    }
    
    /**界面标题返回按键**/
    private ImageButton backButton;
}
