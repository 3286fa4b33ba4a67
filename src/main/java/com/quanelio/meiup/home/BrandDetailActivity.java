/*
 * Displays a brand's web page, with the URL and title read from the "PIC_DETAIL" and "TITLE"
 * intent extras. onCreate binds the views, sets the title and calls initBrandUrl. That method
 * enables JavaScript and DOM storage, shows a progress dialog that is dismissed when loading
 * reaches 100, keeps link navigation inside the same WebView and then loads the URL. onResume and
 * onPause report page visits to Baidu's statistics service.
 */
package com.quanelio.meiup.home;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * @description 品牌详情
 */
public class BrandDetailActivity extends BaseActivity {

    @InjectView(R.id.wvPicDetail)
    WebView mWvPicDetail;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        ButterKnife.inject(this);

        // The extras are read once here; initBrandUrl relies on url being set before it runs.
        url = getIntent().getStringExtra("PIC_DETAIL");
        title = getIntent().getStringExtra("TITLE");
        tv_title.setText(title);
        initBrandUrl();
    }

    @OnClick(R.id.ibAboutBack)
    void back() {
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 加载网页
     */
    private void initBrandUrl() {
        mWvPicDetail.getSettings().setJavaScriptEnabled(true);
        mWvPicDetail.getSettings().setDomStorageEnabled(true);

        // The dialog is shown before loading starts and is dismissed only from onProgressChanged
        // at progress 100.
        MeiUtils.showProgressDialog(BrandDetailActivity.this, "加载页面");
        mWvPicDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //网页加载完成之后，退出加载状态
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        /*设置在webview点击打开的新网页在当前的webview显示，而不跳转到新的浏览器中*/
        mWvPicDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps the WebView handling it instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        //加载页面
        mWvPicDetail.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below for Baidu page statistics.
        StatService.onResume(BrandDetailActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(BrandDetailActivity.this);
    }
}
