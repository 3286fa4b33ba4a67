/*
 * Home screen fragment. It binds its views, first reuses the banner and product lists cached on
 * MainActivity, and requests them from the server only when they are missing. A handler runnable
 * auto-advances the banner pager while the row of dots follows the visible page. A location client
 * reports the device city, which is matched against the server's city list. The match is stored in
 * MeiApplication's static fields and in preferences, and products may then be reloaded for it; if
 * the located city differs from a saved one, the user is asked first. onDestroyView stops
 * auto-play and location and unbinds the views, so some network callbacks check for a destroyed
 * view.
 */
package com.quanelio.meiup.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.common.vo.ImageUrl;
import com.quanelio.meiup.common.xListView.XListView;
import com.quanelio.meiup.home.BrandActivity;
import com.quanelio.meiup.home.ChooseCityActivity;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.adapter.BannerPageAdapter;
import com.quanelio.meiup.home.vo.BannerList;
import com.quanelio.meiup.home.vo.CityList;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.main.adapter.HomePageAdapter;
import com.quanelio.meiup.main.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 首页fragment
 */
public class HomePageFragment extends Fragment implements ViewPager.OnPageChangeListener, BDLocationListener {

    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by reset in onDestroyView,
     * so these fields are null outside that window.
     */
    @InjectView(R.id.tvCityChoose) public TextView tvCityChoose;
    @InjectView(R.id.rlBanners) RelativeLayout rlBanners;
    @InjectView(R.id.vpBanners) ViewPager vpBanners;
    @InjectView(R.id.llBannerDots) LinearLayout llBannerDots;
    @InjectView(R.id.llSelectedMakeup) LinearLayout llSelectedMakeup;
    @InjectView(R.id.llModeling) LinearLayout llModeling;
    @InjectView(R.id.llCommunity) LinearLayout llCommunity;
    @InjectView(R.id.llMicroMall) LinearLayout llMicroMall;
    @InjectView(R.id.sv_product) ScrollListView sv_product;
    /**
     * These four lists run in parallel with one entry per banner, so index i in each list refers
     * to the same banner.
     */
    List<ImageView> imageViewList;
    List<View> dotViewList;
    List<String> stringList;
    List<ImageUrl> imageList;
    BannerPageAdapter bannerPageAdapter;
    AsyncHttpClient client;
    MainActivity parentActivity;
    XListView lv;
    BannerList bannerList;

    /**
     * Created when the fragment is constructed and used only to schedule loopPlay.
     */
    Handler mHandler = new Handler();
    /**
     * Index of the dot that is currently highlighted. onPageScrolled reads it to un-highlight the
     * old dot before moving the highlight.
     */
    int currentIndex = 0;

    //切换城市
    @OnClick(R.id.tvCityChoose) void chooseCity(){
        Intent chooseCityIntent = new Intent(parentActivity, ChooseCityActivity.class);
        startActivity(chooseCityIntent);
        parentActivity.overridePendingTransition(R.anim.activity_vertical_enter, R.anim.activity_vertical_exit);
    }
    //精选美妆
    @OnClick(R.id.ib_makeup) void selectMakeup(){
        Intent makeupIntent = new Intent(parentActivity, WorksAndMakeupsActivity.class);
        // Extras read by WorksAndMakeupsActivity. selectModeling sends the same keys with CATE_ID
        // 3, and the near-shop entry below sends a different FLAG instead.
        makeupIntent.putExtra("MAKEUP_TYPE", "化妆师");
        makeupIntent.putExtra("CATE_ID", 1);
        makeupIntent.putExtra("FLAG", "HOME");
        startActivity(makeupIntent);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }
    //造型师
    @OnClick(R.id.ib_modelling) void selectModeling(){
        Intent modelingIntent = new Intent(parentActivity, WorksAndMakeupsActivity.class);
        modelingIntent.putExtra("MAKEUP_TYPE","造型师");
        modelingIntent.putExtra("CATE_ID", 3);
        modelingIntent.putExtra("FLAG", "HOME");
        startActivity(modelingIntent);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }
    //品牌社区
    @OnClick(R.id.ib_area) void selectCommunity(){
        Intent communityIntent = new Intent(parentActivity, BrandActivity.class);
        startActivity(communityIntent);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }
    //附近门店
    @OnClick(R.id.ib_technician) void selectMicroMall(){
        Intent nearShopIntent = new Intent(parentActivity, WorksAndMakeupsActivity.class);
        // The near-shop variant sends no MAKEUP_TYPE, uses category 0, and adds FLAG "NEAR" with a
        // NEARTYPE extra.
        nearShopIntent.putExtra("CATE_ID", 0);
        nearShopIntent.putExtra("FLAG", "NEAR");
        nearShopIntent.putExtra("NEARTYPE", "NearShop");
        startActivity(nearShopIntent);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }
    BannerList productList;
    HomePageAdapter homePageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Injection has to come right after inflation, because every view field used below stays
        // null until then.
        ButterKnife.inject(this, homeView);//绑定控件和事件
        // The cast assumes the host is MainActivity. parentActivity then serves as the context for
        // every intent, toast, view and location client in this class.
        parentActivity = (MainActivity) getActivity();
        bannerList = parentActivity.getBannerList();
        productList = parentActivity.getProductList();
        //设置轮播Layout的长和宽
        rlBanners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MeiApplication.width / 2));
        //监听ViewPager的滑动事件
        vpBanners.setOnPageChangeListener(this);
        client = new AsyncHttpClient();
        tvCityChoose.setText(MeiApplication.cityName + "");
        // The two init calls render any cached lists. The requests below run only when a cache was
        // null, and the product request also needs a positive cityID, so cached data is not
        // fetched again.
        initBannerPhoto();//初始化轮播图
        initProduct();
        if (bannerList == null) showBanner();
        if (productList == null && MeiApplication.cityID > 0) showProduct("" + MeiApplication.cityID);
        // Location starts last. Its callback may call showProduct again once the located city is
        // resolved.
        initLocation();//定位
        return homeView;
    }

    /**
     * Does nothing for a null list and shows a failure toast for any result other than "1001". For
     * n entries it builds n image views and n dots, each 14x14 px with 3 px side margins, then
     * starts the banner loop.
     */
    void initBannerPhoto(){
        if (bannerList != null){
            if (bannerList.result.equals("1001")) {
                imageList = new ArrayList<>();
                stringList = new ArrayList<>();
                imageViewList = new ArrayList<>();
                dotViewList = new ArrayList<>();
                //装载图片url的集合
                for (int i = 0; i < bannerList.content.size(); i++) {
                    ImageUrl image = new ImageUrl();
                    image.url = bannerList.content.get(i).pictureurl;
                    imageList.add(image);
                    // Each adapter string packs the link and the title as "url;title".
                    stringList.add(bannerList.content.get(i).url + ";" + bannerList.content.get(i).title);
                }
                //动态添加ImageView和dot
                for (int i = 0; i < bannerList.content.size(); i++) {
                    imageViewList.add(new ImageView(parentActivity));
                    View view = new View(parentActivity);
                    //设置dot之间的间隔
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(14, 14);
                    layoutParams.setMargins(3, 0, 3, 0);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundResource(R.drawable.mei_choice_dot_normal);
                    llBannerDots.addView(view);
                    dotViewList.add(view);
                }
                //初始化adapter
                bannerPageAdapter = new BannerPageAdapter(imageViewList, imageList, stringList, parentActivity);
                vpBanners.setAdapter(bannerPageAdapter);
                //开始轮播
                mHandler.postDelayed(loopPlay, 3000L);
            }else
                MeiUtils.showShortToast(parentActivity, "加载失败");//初始化轮播图片失败提示
        }
    }

    void initProduct(){
        // The adapter is attached even when there is no data, so showProduct later only has to
        // refresh its list.
        homePageAdapter = new HomePageAdapter(parentActivity);
        sv_product.setAdapter(homePageAdapter);
        if (productList != null){
            if (productList.result.equals("1001")) {
                homePageAdapter.refreshList(productList.content);
            }
        }
    }

    /**
     * 请求轮播广告信息
     */
    void showBanner(){
        Map<String, Object> params = new HashMap<>();
        params.put("command", "UP_C_AD");
        params.put("version", "2.0");
        params.put("locationcode", "0401");
        client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response can arrive after onDestroyView. getView() is null then and the view
                // fields are unbound, so the reply is dropped.
                if (getView() == null) return;//界面已销毁(控件已解绑)时不再处理
                String jsonString = new String(responseBody);
                // A null parse result passes through initBannerPhoto without any effect.
                bannerList = MeiUtils.parseReply(jsonString, BannerList.class);
                initBannerPhoto();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {}
        });
    }

    /**
     * 请求商品广告信息
     */
    public void showProduct(final String cityID){
        // Checks connectivity first. When offline it shows a toast and sends no request.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_C_AD");
            params.put("version", "2.0");
            params.put("locationcode", "0501");
            // Unlike the banner request, this one uses a different location code and is scoped to
            // a city id.
            params.put("citydomainid", cityID);
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);
                    productList = MeiUtils.parseReply(jsonString, BannerList.class);
                    // A reply that cannot be parsed goes to onFailure and shows the network toast.
                    // A parsed reply with a result other than "1001" is left silent.
                    if (productList == null) {
                        onFailure(statusCode, headers, responseBody, null);//不是JSON的回复按加载失败处理
                    } else if (productList.result.equals("1001")) {
                        homePageAdapter.refreshList(productList.content);
                        // The refreshed list only appears after notifyDataSetChanged.
                        homePageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    MeiUtils.showLongToast(parentActivity, "当前网络状态不佳，加载失败..");
                }
            });
        }else{
            MeiUtils.showLongToast(parentActivity,"当前无网络连接..");
        }
    }

    /**
     * Set to true when the located city matches an entry in the server list, and it controls the
     * "service not open" toast. Nothing in this class sets it back to false.
     */
    boolean isOpenService = false;
    /**
     * 定位获取城市信息
     */
    void initLocationCity(final String city, final boolean loadProducts){
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_CITY_LIST");
            params.put("version", "2.0");
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);
                    CityList cityList = MeiUtils.parseReply(jsonString, CityList.class);
                    if (cityList != null && cityList.result.equals("1001")) {
                        if (!TextUtils.isEmpty(city)) {
                            for (int k = 0; k < cityList.content.size(); k++) {
                                if (city.equals(cityList.content.get(k).cityname)) {
                                    isOpenService = true;
                                    //保存当前所在城市ID
                                    MeiApplication.cityID = cityList.content.get(k).cityid;
                                    MeiApplication.cityName = cityList.content.get(k).cityname;
                                    MeiApplication.meiSharedPreferences.saveString("CITYNAME", city);
                                    MeiApplication.meiSharedPreferences.saveString("CITYID", cityList.content.get(k).cityid + "");
                                    // After onDestroyView, reset leaves the label null, so the
                                    // text update is skipped.
                                    if (tvCityChoose != null) tvCityChoose.setText(cityList.content.get(k).cityname);//界面已销毁时控件为null
                                     if(loadProducts)
                                         showProduct(MeiApplication.cityID + "");
                                }
                                // The check runs only on the last index, so the toast shows at
                                // most once. For example, with three cities and no match, it fires
                                // at k = 2.
                                if (k == cityList.content.size() -1 && !isOpenService){
                                    MeiUtils.showShortToast(parentActivity,"当前定位城市暂未开通服务");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

                }
            });
        }else{
            MeiUtils.showShortToast(parentActivity, getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume and StatService.onPause come as a pair and bracket the time the
        // page is visible.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing loopPlay before reset stops a pending run from using vpBanners after it is
        // unbound.
        mHandler.removeCallbacks(loopPlay);//移除轮播
        mLocationClient.stop();//停止定位
        ButterKnife.reset(this);
    }

    // 循环播放的实现
    Runnable loopPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps around at the end: with 4 images, index 3 goes back to 0; otherwise the pager
            // moves forward by one.
            int current = vpBanners.getCurrentItem();
            if (current == imageList.size() -1) {
                current = 0;
                vpBanners.setCurrentItem(current);
            } else {
                vpBanners.setCurrentItem(++current);
            }
            //如果只有一张图片，则不需要播放
            if (imageList.size() > 1){
                mHandler.postDelayed(loopPlay, 5000L);
            }
        }
    };
    /**
     * banner页面滑动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //将之前的点恢复为普通状态，当前页面的点设为选中状态
        if (dotViewList != null && dotViewList.size() > 0) {
            // Called repeatedly during a swipe. It moves the highlight from currentIndex to
            // position; for example, going from 0 to 1 resets dot 0 and focuses dot 1. The guard
            // skips this before banners exist.
            dotViewList.get(currentIndex).setBackgroundResource(R.drawable.mei_choice_dot_normal);
            dotViewList.get(position).setBackgroundResource(R.drawable.mei_choice_dot_focused);
            //更新当前位置
            currentIndex = position;
        }
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    //定位服务
    LocationClient mLocationClient = null;
    /**
     * 初始化定位信息
     */
    void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回定位结果坐标系
        // Asking for address information is what lets onReceiveLocation read getAddrStr.
        option.setIsNeedAddress(true);//需要地址信息
        mLocationClient = new LocationClient(parentActivity);
        //注册监听函数
        mLocationClient.registerLocationListener(this);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // Starts the client and then asks for a fix; the result arrives in onReceiveLocation.
        mLocationClient.requestLocation();
    }

    /**
     * 定位服务的回调函数
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // There are three outcomes. If the located city equals the current one, the lookup runs
        // again without reloading products. If it differs and a non-empty city name is saved, the
        // user is asked. If no name is saved, the lookup runs and products are loaded. For
        // example, saved "A" and located "B" opens the dialog.
        if (bdLocation != null){
            if (bdLocation.getCity() != null) {
                if (bdLocation.getCity().equals(MeiApplication.cityName)) {
                    initLocationCity(bdLocation.getCity(), false);//定位之后请求城市信息
                }else{
                    if(!("".equals(MeiApplication.cityName)) && MeiApplication.cityName != null){
                        confirmCity(bdLocation.getCity());
                    }else {
                        initLocationCity(bdLocation.getCity(), true);//定位之后请求城市信息
                    }
                }
            }
            //保存用户经纬度
            MeiApplication.latitude = bdLocation.getLatitude();
            MeiApplication.longitude = bdLocation.getLongitude();
            //地址不为空时保存
            if (!TextUtils.isEmpty(bdLocation.getAddrStr())){
                MeiApplication.chooseAddress = bdLocation.getAddrStr();
            }
            //停止定位服务
            mLocationClient.stop();
        }
    }
    /**
     * 确定当前定位城市
     */
    private void confirmCity(final String currentCity){
        // Cancel looks up the saved city again without loading products; confirm switches to the
        // located city and reloads products.
        SelectDialog selectDialog = new SelectDialog(parentActivity, "提示", "系统检测到当前定位城市为"+currentCity+",是否更改?", new SelectDialog.SelectDialogButtonListener() {
            @Override
            public void checkButton(int id) {
                switch (id){
                    case R.id.btnSelectDialogCancel:
                        initLocationCity(MeiApplication.cityName, false);
                        break;
                    case R.id.btnSelectDialogDetermine:
                        initLocationCity(currentCity, true);
                        break;
                }
            }
        });
        // Touching outside cannot dismiss the dialog, so the user has to choose one of the two
        // buttons.
        selectDialog.setCanceledOnTouchOutside(false);
        selectDialog.show();
        //设置dialog宽度
        Window dialogWindow = selectDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from MeiApplication.dialogWidth, and the dialog is centered.
        lp.width = MeiApplication.dialogWidth;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
