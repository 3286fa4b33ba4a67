/*
 * Lets the user pick the city the app works in, either from a server-supplied list or by tapping
 * the city found by Baidu location. onCreate shows the loading panel, starts location and sets the
 * list's click handler. The first non-null location fix writes the city name into tvGpsCity, calls
 * initCityList and stops the location client. initCityList fills the list and, by matching
 * tvGpsCity's text against each entry, records whether the located city is served and its id and
 * name. Either way of choosing stores the city id and name in MeiApplication and shared
 * preferences, opens MainActivity with the name as "CHOOSE_CITY" and finishes.
 */
package com.quanelio.meiup.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.adapter.ChooseCityAdapter;
import com.quanelio.meiup.home.vo.City;
import com.quanelio.meiup.home.vo.CityList;
import com.quanelio.meiup.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * @description 选择城市页面
 */
public class ChooseCityActivity extends BaseActivity implements BDLocationListener {


    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.lvCityList)
    ListView lvCityList;


    @InjectView(R.id.tvGpsCity)
    TextView tvGpsCity;
    AsyncHttpClient client;
    /**
     * Holds the most recently parsed list response.
     */
    CityList cityList;
    /**
     * cityID and cityName are set only when a list entry matches the located city; gpsCity reads
     * them only when isOpenService is true.
     */
    long cityID;
    String cityName;

    @InjectView(R.id.ibChooseCityBack)
    ImageButton ibChooseCityBack;

    LocationClient mLocationClient = null;
    /**
     * Stays false until initCityList finds a match, and stays false if location or the list
     * request fails, so gpsCity then shows a toast instead.
     */
    boolean isOpenService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.inject(this);
        client = new AsyncHttpClient();
        // The loading panel appears at once because the list request waits until a location fix
        // arrives.
        showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        initLocation();

        //城市点击事件
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取点击的城市
                City city = (City) parent.getItemAtPosition(position);

                // The chosen city is kept in both the in-memory application fields and shared
                // preferences.
                MeiApplication.cityID = city.cityid;
                MeiApplication.cityName = city.cityname;
                MeiApplication.meiSharedPreferences.saveString("CITYNAME", city.cityname);
                // The id is stored as text, e.g. cityid 12 is saved as "12".
                MeiApplication.meiSharedPreferences.saveString("CITYID", city.cityid + "");
                Intent chooseCity = new Intent(ChooseCityActivity.this, MainActivity.class);
                chooseCity.putExtra("CHOOSE_CITY", city.cityname);
                // MainActivity is started first, then this page is finished, so it does not stay
                // on the back stack.
                startActivity(chooseCity);
                ChooseCityActivity.this.overridePendingTransition(R.anim.activity_vertical_pop_enter,
                        R.anim.activity_vertical_pop_exit);

                finish();

            }
        });
    }

    /**
     * 初始化city列表
     */
    void initCityList() {
        if (MeiUtils.isConnectNetWork(ChooseCityActivity.this)) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("command", "UP_CITY_LIST");
            param.put("version", "2.0");

            client.post(HostAddress.URL, MeiUtils.signParams(param), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    cityList = JSON.parseObject(response, CityList.class);
                    // Unlike BrandActivity, a result code other than "1001" shows the error panel.
                    if (cityList.result.equals("1001")) {
                        lvCityList.setAdapter(new ChooseCityAdapter(cityList.content, ChooseCityActivity.this));

                        //判断是否开通该定位的城市


                        String city = tvGpsCity.getText().toString().trim();

                        // The loop does not stop at a match, so with duplicate names the last one
                        // wins: if entries 2 and 5 both match, cityID ends as entry 5's id.
                        for (int i = 0; i < cityList.content.size(); i++) {
                            if (city.equals(cityList.content.get(i).cityname)) {
                                isOpenService = true;
                                cityID = cityList.content.get(i).cityid;
                                cityName = cityList.content.get(i).cityname;
                            }
                        }

                        // The panel is hidden only after the list and the located-city match are
                        // both in place.
                        hideProgressLayout(rlLoadingState);
                    } else {
                        showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    //网络请求失败时
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });

        } else {
            // With no connection no request is sent and the no-network panel is shown.
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }


    /**
     * 初始化定位
     */
    void initLocation() {//初始化定位
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setIsNeedAddress(true);//设置需要地址信息
        //创建LocationClient对象
        mLocationClient = new LocationClient(this);

        //注册监听
        mLocationClient.registerLocationListener(this);
        // The options must be applied before start; requestLocation then asks for a fix that
        // arrives through onReceiveLocation.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * 返回键
     */
    @OnClick(R.id.ibChooseCityBack)
    void back() {
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.activity_vertical_pop_enter,
                    R.anim.activity_vertical_pop_exit);
        }
    }


    @OnClick(R.id.tvGpsCity)
    void gpsCity() {
        // True only after initCityList matched the located city, so cityID and cityName are set.
        if (isOpenService) {
            MeiApplication.cityID = cityID;
            MeiApplication.cityName = cityName;
            MeiApplication.meiSharedPreferences.saveString("CITYNAME", cityName);
            MeiApplication.meiSharedPreferences.saveString("CITYID", cityID + "");
            Intent chooseCity = new Intent(this, MainActivity.class);
            chooseCity.putExtra("CHOOSE_CITY", cityName);
            startActivity(chooseCity);
            ChooseCityActivity.this.overridePendingTransition(R.anim.activity_vertical_pop_enter,
                    R.anim.activity_vertical_pop_exit);
            finish();
        } else {
            // Shown when the location fix or list has not arrived, or the located city is not in
            // the list.
            MeiUtils.showShortToast(this, "当前定位城市暂未开通服务");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page with the same vertical animation as the back button but
        // without the clickTooFast check; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_vertical_pop_enter,
                        R.anim.activity_vertical_pop_exit);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A client whose fix has not come yet is stopped when the page closes.
        mLocationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored and the client is not stopped, so a later fix can still come
        // in.
        if (location != null) {
            // An empty city name leaves tvGpsCity unchanged, but the list is still requested.
            if (!TextUtils.isEmpty(location.getCity())) {
                tvGpsCity.setText(location.getCity());
            }

            // The list request runs from here, so the city list is not requested until a non-null
            // location arrives.
            initCityList();
            // Stopping after the first non-null fix keeps further fixes from requesting the list
            // again.
            mLocationClient.stop();
        }
    }
}
