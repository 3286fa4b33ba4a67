/*
 * Lets the user find an address by keyword in the current city and hands the chosen place on. Each
 * edit of the search field starts a city search on a shared PoiSearch, and results arrive
 * asynchronously in mPoiListener, which fills the list adapter. A tap on a result either opens
 * ServiceAddressActivity with the address and coordinates or broadcasts them, depending on the
 * FLAG the page was started with, then closes the page. The search instance is created at the end
 * of onCreate and destroyed in onDestroy.
 */
package com.quanelio.meiup.home.works;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.works.adapter.SearchAddressAdapter;
import com.quanelio.meiup.mine.ServiceAddressActivity;

/**
 * 搜索地址页面
 */
public class SearchAddress extends BaseActivity{
    @InjectView(R.id.ibSearchAddressBack)
    ImageButton ibSearchAddressBack;
    @InjectView(R.id.etSearchContent)
    EditText etSearchContent;
    @InjectView(R.id.lv_address)
    ListView lv_address;

    SearchAddressAdapter searchAddressAdapter;

    /**
     * Decides what an item tap does; values other than WORK_DETAIL, WORK_AND_MAKEUP and unline
     * make taps do nothing.
     */
    private String flag;//哪个页面跳转过来的

    PoiSearch mPoiSearch;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.inject(this);

        new SuggestionResult.SuggestionInfo();

        flag = getIntent().getStringExtra("FLAG");

        etSearchContent.addTextChangedListener(new EditTextChangedListener());
        searchAddressAdapter = new SearchAddressAdapter(SearchAddress.this);
        lv_address.setAdapter(searchAddressAdapter);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = (PoiInfo) searchAddressAdapter.getItem(position);
                // For these two flags the result goes forward to a new ServiceAddressActivity,
                // with FLAG passed on, rather than back to the caller.
                if ("WORK_DETAIL".equals(flag)||"WORK_AND_MAKEUP".equals(flag)) {//从上传作品详情页面跳转过来
                    Intent intent = new Intent(SearchAddress.this, ServiceAddressActivity.class);
                    intent.putExtra("CHOOSRADDRESS",poiInfo.address);
                    // Coordinates are sent as strings built by concatenation, so the receiver must
                    // parse them back into numbers.
                    intent.putExtra("LATITUDE",""+poiInfo.location.latitude);//纬度
                    intent.putExtra("LONGITUDE",""+poiInfo.location.longitude);//经度
                    intent.putExtra("FLAG",flag);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
                }
                else if ("unline".equals(flag)){//线下地址跳转过来的搜索地址
                    Intent intent = new Intent();
                    intent.setAction("com.quanelio.meiup.address");
                    intent.putExtra("LATITUDE",""+poiInfo.location.latitude);//纬度
                    intent.putExtra("LONGITUDE",""+poiInfo.location.longitude);//经度
                    intent.putExtra("CHOOSRADDRESS",poiInfo.address);
                    sendBroadcast(intent);
                    SearchAddress.this.finish();

                }
            }
        });
        // Must run in onCreate, because the text watcher and onDestroy both use mPoiSearch without
        // a null check.
        initSearch();
    }
    @OnClick(R.id.ibSearchAddressBack)
    void back(){
        if (!MeiUtils.clickTooFast()){
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }
    private class EditTextChangedListener implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Empty text starts no search and leaves the last results in the list.
            if (s.toString().length() > 0) {
                // Runs one search per edit, in the city stored in MeiApplication.cityName, with
                // the whole current text as keyword.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(MeiApplication.cityName)
                        .keyword(s.toString()));
            }
        }
    }

    void initSearch(){
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(mPoiListener);
    }

    /**
     * 创建POI检索监听器
     */
    OnGetPoiSearchResultListener mPoiListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            // A result with no places leaves the previous list untouched, so a query with no match
            // still shows the older matches.
            if (result.getAllPoi()!=null&&result.getAllPoi().size()>0) {
                searchAddressAdapter.setLists(result.getAllPoi());
                searchAddressAdapter.notifyDataSetChanged();
            }
        }

        public void onGetPoiDetailResult(PoiDetailResult result) {
        }
    };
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initSearch, which creates this instance in onCreate.
        mPoiSearch.destroy();//释放检索实例
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (!MeiUtils.clickTooFast()) {
                finish();
                overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
            }
            // The back key-down is consumed even when the tap is too quick, so the default back
            // handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
