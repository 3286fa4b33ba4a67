/*
 * Opens a WebView on the URL passed under "detailUrl", with JavaScript enabled. The back button
 * finishes the page with the pop animation, but only when MeiUtils.clickTooFast() returns false.
 */
package com.quanelio.meiup.mine.recruit;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * 活动详情页（网页，地址由列表的detailUrl给出）
 */
public class ActivityDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        findViewById(R.id.ibActivityDetailBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MeiUtils.clickTooFast()) {
                    finish();
                    overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                }
            }
        });
        WebView wvActivityDetail = (WebView) findViewById(R.id.wvActivityDetail);
        wvActivityDetail.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link clicks load inside this WebView instead of handing them
        // to another app.
        wvActivityDetail.setWebViewClient(new WebViewClient());
        wvActivityDetail.loadUrl(getIntent().getStringExtra("detailUrl"));
    }
}
