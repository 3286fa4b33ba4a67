/*
 * Shows the "about us" page inside a WebView. onCreate inflates the layout, binds the views and
 * then calls initAboutMeiUp with a page under HostAddress.HOST. That method enables JavaScript and
 * DOM storage and shows a progress dialog, which its WebChromeClient closes when loading reaches
 * 100. back() closes the screen with the pop animation, and onResume/onPause report visibility to
 * StatService.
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
 * 关于我们界面
 */
public class AboutMeiUpActivity extends BaseActivity {

    @InjectView(R.id.ibAboutBack)
    ImageButton mIbAboutBack;
    @InjectView(R.id.wvAboutMeiUp)
    WebView mWvAboutMeiUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mei_up);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initAboutMeiUp on the next line needs mWvAboutMeiUp already set.
        ButterKnife.inject(this);
        initAboutMeiUp(HostAddress.HOST + "cms/who.html");
    }


    /**
     * 返回
     */
    @OnClick(R.id.ibAboutBack)
    void back() {
        // The screen closes only when MeiUtils.clickTooFast returns false; otherwise the tap is
        // ignored.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }


    void initAboutMeiUp(String url) {
        mWvAboutMeiUp.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        mWvAboutMeiUp.getSettings().setDomStorageEnabled(true);
        // The dialog is shown before any load starts; its only dismissal here is in
        // onProgressChanged below.
        MeiUtils.showProgressDialog(this, "加载页面");
        mWvAboutMeiUp.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, so an intermediate value such as 60 leaves the
                // dialog up and only full completion closes it.
                if (newProgress == 100) {
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWvAboutMeiUp.setWebViewClient(new WebViewClient() {
            // Loading the URL in this same view and returning true keeps followed links inside the
            // WebView instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWvAboutMeiUp.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume and StatService.onPause are paired so the time between them counts
        // as the screen being visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
