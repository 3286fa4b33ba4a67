/*
 * Shows a web shop page inside a WebView under a back button. onCreate inflates the layout, binds
 * the views and then loads the page. A progress dialog opened just before loading closes once
 * progress reaches 100. The back key first steps through web history before leaving, and each
 * resume and pause is reported to the statistics service.
 */
package com.quanelio.meiup.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

public class MicroMallActivity extends BaseActivity {

    @InjectView(R.id.ibMicroMallBack)
    ImageButton ibMicroMallBack;
    @InjectView(R.id.wvMicroMall)
    WebView wvMicroMall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_mall);
        // Binding needs the inflated layout, so it must follow setContentView, and initMicroMall
        // must follow binding because it uses wvMicroMall.
        ButterKnife.inject(this);

        initMicroMall("http://weidian.com/?userid=000000000&from=singlemessage&isappinstalled=0");
    }


    @OnClick(R.id.ibMicroMallBack)
    void back() {
        // When MeiUtils reports clicks coming too fast the tap is ignored; otherwise the activity
        // closes with the pop animation pair.
        if (!MeiUtils.clickTooFast()) {
            finish();
            this.overridePendingTransition(
                    R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    void initMicroMall(String url) {
        wvMicroMall.getSettings().setJavaScriptEnabled(true); // 启用JS
        wvMicroMall.getSettings().setDomStorageEnabled(true);// 启用适配HTML5的DOM存储

        // 显示正在加载中的进度对话框
        MeiUtils.showProgressDialog(this, "加载页面");
        wvMicroMall.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is dismissed only when progress equals 100, and lower values leave it
                // showing.
                if (newProgress == 100) {
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvMicroMall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the app rather than handing the URL to another browser.
                view.loadUrl(url);
                return true;
            }
        });

        wvMicroMall.loadUrl(url);
    }

    // 按返回键时，若可以则返回上一个Web页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Any other key, or back with no web history, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvMicroMall.canGoBack()) {
            wvMicroMall.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService needs the matching onResume and onPause calls to record how long this page
        // is shown.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
