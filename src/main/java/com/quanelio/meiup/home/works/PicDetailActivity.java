/*
 * Shows a page in a web view, taking its address from the PIC_DETAIL intent extra. onCreate binds
 * the views and hands the URL to initPicDetail, which enables JavaScript and DOM storage, shows a
 * progress dialog and starts loading.
 */
package com.quanelio.meiup.home.works;

import android.os.Bundle;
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

public class PicDetailActivity extends BaseActivity{

    @InjectView(R.id.ibAboutBack)
    ImageButton mIbAboutBack;
    @InjectView(R.id.wvPicDetail)
    WebView mWvPicDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        ButterKnife.inject(this);

        String picUrl = getIntent().getStringExtra("PIC_DETAIL");

        initPicDetail(picUrl);
    }
    @OnClick(R.id.ibAboutBack)
    void back(){
        if (!MeiUtils.clickTooFast()){
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    void initPicDetail(String picUrl){
        mWvPicDetail.getSettings().setJavaScriptEnabled(true);
        mWvPicDetail.getSettings().setDomStorageEnabled(true);//打开DOM存储

        // Shown before loading starts; the chrome client below dismisses it once progress reaches
        // 100.
        MeiUtils.showProgressDialog(this,"加载页面");

        mWvPicDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {//加载完成
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWvPicDetail.setWebViewClient(new WebViewClient() {
            // Loads every followed link in this same view and returns true, so navigation stays
            // inside the page instead of leaving for another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Both clients are set before this call, so the first load's progress and links already go
        // through them.
        mWvPicDetail.loadUrl(picUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
