/*
 * Shows a Baidu map centred on a position, with a paged, pull-to-refresh list of service addresses
 * near that position, fetched by signed POST requests. The position starts from the coordinates
 * held in MeiApplication, and is replaced whenever a broadcast with action
 * com.quanelio.meiup.address arrives. Each new position recentres the map and reloads page 1 into
 * the list. Picking a list entry through setService recentres the map on it, remembers it and
 * reveals the confirm button. Confirming hands the remembered address to one of two activities,
 * chosen by the host's flag. The fields currentPage, currentLatitude and currentLongitude are
 * shared by every request path: initial load, pull down, pull up, retry and broadcast.
 */
package com.quanelio.meiup.home.works.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.adapter.ServiceAddressAdapter;
import com.quanelio.meiup.home.iface.ServiceAddressListenner;
import com.quanelio.meiup.home.vo.ServiceAddress;
import com.quanelio.meiup.home.vo.ServiceAddressResult;
import com.quanelio.meiup.home.works.ChooseAddressActivity;
import com.quanelio.meiup.home.works.SearchAddress;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 线下服务预约,显示地图和附近可用服务地址
 */
public class OffLineAddressFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2, ServiceAddressListenner {

    //    地图
    BaiduMap mBaiduMap;
    /**
     * Forwarded the fragment's resume, pause and destroy callbacks, and set to null once
     * destroyed.
     */
    @InjectView(R.id.mapview)
    MapView mapView;

    @InjectView(R.id.tv_address)
    TextView tv_address;
    //    附近点
    @InjectView(R.id.lvUsedAddress)
    PullToRefreshListView lvUsedAddress;

    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;

    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;

    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;

    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;

    @InjectView(R.id.tv_service)
    TextView tv_service;

    @InjectView(R.id.ib_confirm)
    Button ib_confirm;

    /**
     * Set by casting the host activity, so hosting this fragment elsewhere throws
     * ClassCastException. It also supplies serviceTime and the helpers that switch between
     * loading, offline and error layouts.
     */
    ChooseAddressActivity parentActivity;

    private AsyncHttpClient client;
    /**
     * Tracks the page most recently requested, and is overwritten by initUsedAddress only when the
     * network check passes.
     */
    private int currentPage = 1;
    /**
     * The centre used for every list request. It is boxed, and is unboxed when passed to
     * initUsedAddress.
     */
    private Double currentLatitude;
    private Double currentLongitude;

    /**
     * Stays null until the adapter reports a choice through setService. The confirm handler
     * refuses to continue while it is null.
     */
    private ServiceAddress currentServiceAddress = null;

    private ServiceAddressAdapter serviceAddressAdapter;
    /**
     * Kept so the same receiver instance can be unregistered later.
     */
    private AddressBroadcastReceiver addressBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_address,
                container, false);
        // Must run before mapView is used, since the injected fields are null until then.
        ButterKnife.inject(this, view);
        parentActivity = (ChooseAddressActivity) this.getActivity();
        client = new AsyncHttpClient();
        // mBaiduMap has to be assigned before initLocation, because initPosition draws on it.
        mBaiduMap = mapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 不显示放大缩小
        mapView.showZoomControls(false);
        initLocation();
        registerBroadcast();
        serviceAddressAdapter = new ServiceAddressAdapter(parentActivity, this);
        lvUsedAddress.setAdapter(serviceAddressAdapter);
        lvUsedAddress.setOnRefreshListener(this);

        ib_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until an address has been chosen. Otherwise the user only sees a
                // toast.
                if (currentServiceAddress != null) {
                    // The host's static flag picks the target activity. A flag matching neither
                    // value makes confirm do nothing.
                    if (ChooseAddressActivity.chooseAddressActivity.flag.equals("WORK_DETAIL")) {
                        Intent changeAddress = new Intent(parentActivity, WorkDetailActivity.class);
                        changeAddress.putExtra("SELECTED_ADDRESS", currentServiceAddress.address);
                        changeAddress.putExtra("SELECTED_LINKMAN", currentServiceAddress.linkman);
                        changeAddress.putExtra("SELECTED_MOBILE", currentServiceAddress.mobile);
                        // The numeric fields are turned into strings by concatenation, so a
                        // latitude of 39.9 is sent as "39.9".
                        changeAddress.putExtra("SELECTED_LATITUDE", currentServiceAddress.latitude + "");
                        changeAddress.putExtra("SELECTED_LONGITUDE", currentServiceAddress.longitude + "");
                        changeAddress.putExtra("SELECTED_ADDRID", currentServiceAddress.addrid + "");
                        startActivity(changeAddress);
                        parentActivity.overridePendingTransition(R.anim.activity_vertical_pop_enter, R.anim.activity_vertical_pop_exit);
                    } else if (ChooseAddressActivity.chooseAddressActivity.flag.equals("WORK_AND_MAKEUP")) {
                        Intent changeAddress = new Intent(parentActivity, WorksAndMakeupsActivity.class);
                        changeAddress.putExtra("SELECTED_ADDRESS", currentServiceAddress.address);
                        // Overwrites the application-wide coordinates, so a later initLocation
                        // call in a new fragment starts from the chosen point.
                        MeiApplication.latitude = currentServiceAddress.latitude;
                        MeiApplication.longitude = currentServiceAddress.longitude;
                        startActivity(changeAddress);
                        parentActivity.overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                    }
                } else {
                    MeiUtils.showShortToast(parentActivity, "请选择服务点..");
                }

            }
        });
        return view;
    }

    /**
     * 获取附近的点
     *
     * @param page        当前页
     * @param refreshType 1 下拉刷新, 2 上拉加载更多
     */
    void initUsedAddress(int page, final int refreshType, double latitude,
                         double longitude) {
        // When offline, no request is made and the offline layout is shown instead, which the user
        // can tap to retry.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // Set before the response arrives, so pull up counts from the page last requested, not
            // the last page received.
            currentPage = page;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_SRV_ADDR_LIST");
            params.put("version", "2.0");
            params.put("access_token", MeiApplication.user.access_token);
            params.put("userid", MeiApplication.user.userid);
            params.put("citydomainid", MeiApplication.cityID);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // orderdate is included only when the host has a non-empty service time.
            if (parentActivity.serviceTime != null && !"".equals(parentActivity.serviceTime)) {
                params.put("orderdate", parentActivity.serviceTime);
            }
            params.put("currentpage", page);
            // With 10 items per page, page 3 covers results 21 to 30.
            params.put("pagesize", 10);
            client.post(HostAddress.URL, MeiUtils.signParams(params),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            // The bytes are decoded with the platform's default charset.
                            String json = new String(responseBody);
                            ServiceAddressResult serviceAddressResult = JSON
                                    .parseObject(json, ServiceAddressResult.class);
                            // Only the result code "1001" is handled as success. Any other code
                            // falls through to the token check or to the error layout.
                            if (serviceAddressResult.result
                                    .equals("1001")) {
                                parentActivity
                                        .hideProgressLayout(rlLoadingState);
                                // A REFRESH replaces the list contents and a LOAD_MORE appends to
                                // them. In both cases the pull indicator is then stopped.
                                if (serviceAddressResult.content != null && serviceAddressResult.content.size() > 0) {
                                    switch (refreshType) {
                                        case Constants.REFRESH:
                                            serviceAddressAdapter
                                                    .refreshServiceAddressList(serviceAddressResult.content);
                                            serviceAddressAdapter.notifyDataSetChanged();
                                            lvUsedAddress.onRefreshComplete();
                                            break;
                                        case Constants.LOAD_MORE:
                                            serviceAddressAdapter
                                                    .addServiceAddressList(serviceAddressResult.content);
                                            serviceAddressAdapter.notifyDataSetChanged();
                                            lvUsedAddress.onRefreshComplete();
                                            break;
                                    }
                                } else {
                                    // An empty page on load more keeps the rows already shown,
                                    // while an empty refresh empties the list.
                                    if (refreshType == Constants.REFRESH) {//刷新无结果时清空上一位置的服务点
                                        serviceAddressAdapter.refreshServiceAddressList(new ArrayList<ServiceAddress>());
                                        serviceAddressAdapter.notifyDataSetChanged();
                                    }
                                    lvUsedAddress.onRefreshComplete();
                                    MeiUtils.showShortToast(parentActivity, "没有更多的服务点了...");
                                }
                            } else if (serviceAddressResult.message.contains("ACCESS_TOKEN")) {
                                MeiUtils.showShortToast(parentActivity, "登录信息已失效,请重新登录");
                                parentActivity.startActivity(new Intent(parentActivity, LoginAndRegisterActivity.class));
                                parentActivity.finish();
                            } else {
                                parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            // Transport failures such as a timeout or a non-2xx status show the
                            // same error layout as an unexpected result code.
                            parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                        }
                    });
        } else {
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        mapView.onResume();
    }

    /**
     * Both retry panels restart from page 1 at the current centre.
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        initUsedAddress(1, Constants.REFRESH,
                currentLatitude, currentLongitude);
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        initUsedAddress(1, Constants.REFRESH,
                currentLatitude, currentLongitude);
    }

    /**
     * Centres the map on the stored coordinates and shows the stored address text only when it is
     * non-empty. It then loads page 1 for that point.
     */
    void initLocation() {
        initPosition(MeiApplication.latitude, MeiApplication.longitude);
        currentLatitude = MeiApplication.latitude;
        currentLongitude = MeiApplication.longitude;
        if (MeiApplication.chooseAddress != null && !"".equals(MeiApplication.chooseAddress)) {
            tv_address.setText(MeiApplication.chooseAddress);
        }
        initUsedAddress(1, Constants.REFRESH, currentLatitude, currentLongitude);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        initUsedAddress(1, Constants.REFRESH,
                currentLatitude, currentLongitude);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The pre-increment advances the counter before the call. After page 2, for example, this
        // requests page 3 and appends its rows.
        initUsedAddress(++currentPage, Constants.LOAD_MORE,
                currentLatitude, currentLongitude);
    }

    /**
     * Called by the adapter when a row is chosen. The confirm button is revealed with an animation
     * on the first choice only, and later choices just move the map and replace the selection.
     */
    @Override
    public void setService(ServiceAddress serviceAddress) {
        initPosition(serviceAddress.latitude, serviceAddress.longitude);
        currentServiceAddress = serviceAddress;
        if (isFirstIn) {
            Animation animation = AnimationUtils.loadAnimation(parentActivity, R.anim.activity_vertical_enter);
            ib_confirm.setVisibility(View.VISIBLE);
            ib_confirm.startAnimation(animation);
            isFirstIn = false;
        }
    }

    /**
     * Cleared by the first setService call, so the reveal animation plays once per fragment
     * instance.
     */
    boolean isFirstIn = true;

    /**
     * Listens for the action com.quanelio.meiup.address, which carries a new centre chosen
     * elsewhere.
     */
    private void registerBroadcast() {
        // 视图重建时先注销上一个视图注册的广播
        if (addressBroadcastReceiver != null) {
            parentActivity.unregisterReceiver(addressBroadcastReceiver);
        }
        addressBroadcastReceiver = new AddressBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.quanelio.meiup.address");
        parentActivity.registerReceiver(addressBroadcastReceiver, filter);
    }

    // 搜索地址
    @OnClick(R.id.etSearchContent)
    void searchAddress() {
        Intent search = new Intent(parentActivity, SearchAddress.class);
        // The "unline" extra is passed under the key FLAG to SearchAddress.
        search.putExtra("FLAG", "unline");
        startActivity(search);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * Moves the location marker and animates the map centre to the point, leaving the zoom level
     * unchanged.
     */
    public void initPosition(double latitude, double longitude) {
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latitude).longitude(longitude)
                .build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * The map is paused before the fragment itself, and the statistics call comes last.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Turns off the location layer and destroys the map before the receiver is unregistered. After
     * this, initPosition can no longer be used.
     */
    @Override
    public void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        parentActivity.unregisterReceiver(addressBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Expects the LATITUDE and LONGITUDE extras as decimal strings. Double.parseDouble throws on a
     * missing or malformed value.
     */
    private class AddressBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentLatitude = Double.parseDouble(intent
                    .getStringExtra("LATITUDE"));
            currentLongitude = Double.parseDouble(intent
                    .getStringExtra("LONGITUDE"));
            // Reads the address text under the key CHOOSRADDRESS, spelled exactly as the sender
            // must spell it.
            tv_address.setText(intent.getStringExtra("CHOOSRADDRESS"));
            initPosition(currentLatitude, currentLongitude);
            // A new centre always restarts paging from page 1, which replaces the list of the
            // previous position.
            initUsedAddress(1, Constants.REFRESH,
                    currentLatitude, currentLongitude);
        }
    }

}
