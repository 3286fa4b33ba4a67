/*
 * Shows a list of brands fetched from the server, with a loading-state panel that switches between
 * loading, no-network and error views. onCreate binds the views, creates the HTTP client and calls
 * initBrand. Tapping the error or no-network panel calls initBrand again, so it is the one path
 * for loading and reloading. initBrand posts a signed request and, when the result code is "1001",
 * builds a BrandAdapter from the parsed content and hides the panel. onResume and onPause report
 * page visits to Baidu's statistics service.
 */
package com.quanelio.meiup.home;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.adapter.BrandAdapter;
import com.quanelio.meiup.home.vo.BannerList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * @description 品牌列表
 */
public class BrandActivity extends BaseActivity {


    /**
     * Created once in onCreate before initBrand runs, and reused by every reload.
     */
    AsyncHttpClient client;
    BrandAdapter brandAdapter;
    @InjectView(R.id.lv_brand)
    ListView lv_brand;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Must follow setContentView so the views exist, and precede initBrand, which uses the
        // loading panel fields.
        ButterKnife.inject(this);
        client = new AsyncHttpClient();

        initBrand();

    }

    /**
     * 返回键
     */
    @OnClick(R.id.ibBrandBack)
    void back() {
        // The page closes only when clickTooFast returns false, so a tap right after another does
        // nothing.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 初始化品牌列表
     */
    private void initBrand() {

        if (MeiUtils.isConnectNetWork(BrandActivity.this)) {
            showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);

            // The command, version and location code parameters are passed through
            // MeiUtils.signParams before posting.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("command", "UP_C_AD");
            param.put("version", "2.0");
            param.put("locationcode", "0601");


            client.post(HostAddress.URL, MeiUtils.signParams(param), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    //解析数据
                    BannerList brandList = JSON.parseObject(response, BannerList.class);
                    // Only the result code "1001" counts as success; other codes leave the screen
                    // as it is.
                    if (brandList.result.equals("1001")) {
                        //为列表设置适配器
                        brandAdapter = new BrandAdapter(brandList.content, BrandActivity.this);
                        // Each successful load builds a new adapter that replaces the previous one
                        // on the list.
                        lv_brand.setAdapter(brandAdapter);
                        hideProgressLayout(rlLoadingState);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // HTTP failures show the error panel, whose click handler calls reload and so
                    // retries the request.
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });

        } else {
            // Without a connection no request is sent; tapping the no-network panel calls
            // withOutNet, which checks again.
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }

    }


    /**
     * Bound to the error panel; retries the whole load from the start.
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        initBrand();
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        initBrand();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the statistics service records this page's
        // visit.
        StatService.onResume(BrandActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(BrandActivity.this);
    }


}
