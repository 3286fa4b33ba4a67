/*
 * Shows the business-join page in a WebView. onCreate inflates the layout, binds views and calls
 * initBusinessJoin with a page under HostAddress.HOST. That method enables JavaScript and DOM
 * storage and shows a progress dialog that its WebChromeClient dismisses at 100 percent. back()
 * finishes with the pop animation, and onResume/onPause feed StatService.
 */
package com.quanelio.meiup.more;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * 商家加盟界面
 */
public class BusinessJoinActivity extends BaseActivity{

    @InjectView(R.id.ibBusinessJoinBack)
    ImageButton ibBusinessJoinBack;
    @InjectView(R.id.wvBusinessJoin)
    WebView wvBusinessJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_join);
        // Must run after setContentView so the lookups find the inflated views, and before
        // initBusinessJoin, which uses wvBusinessJoin.
        ButterKnife.inject(this);
        initBusinessJoin(HostAddress.HOST + "front/more/jiameng.html");
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.ibBusinessJoinBack)
    void back(){
        // Closing happens only when MeiUtils.clickTooFast reports the tap is not too quick after a
        // previous one.
        if (!MeiUtils.clickTooFast()){
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    void initBusinessJoin(String url){
        wvBusinessJoin.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        wvBusinessJoin.getSettings().setDomStorageEnabled(true);
        // Shown before loading; the callback below is the only place here that dismisses it.
        MeiUtils.showProgressDialog(this, "加载页面");
        wvBusinessJoin.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values below 100 leave the dialog up; only a fully loaded page closes it.
                if (newProgress == 100) {
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvBusinessJoin.setWebViewClient(new WebViewClient() {
            // Loading in this view and returning true keeps navigation inside the WebView rather
            // than opening another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvBusinessJoin.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below to mark when this screen is visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
