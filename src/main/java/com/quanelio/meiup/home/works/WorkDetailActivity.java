/*
 * Shows the detail page for one product. On creation it posts a UP_P_DETAIL request and fills in
 * prices, tags, shop data, an auto-rotating image pager and a five-day schedule from the reply,
 * then swaps the loading overlay for the content. The user picks a day (one of five radio buttons,
 * or a date picker), which refetches time slots, then a slot in the grid and an address, whose
 * values arrive in onNewIntent. serDate, serTime, address, makeupID and workType are the shared
 * state that placeOrder reads to either open the makeup chooser or post the order directly.
 * workType "0" means at-home service and "1" in-shop service, and it decides which of these fields
 * are required. Later requests report failure with a toast, while the detail request switches the
 * overlay to an error panel.
 */
package com.quanelio.meiup.home.works;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.vo.ImageUrl;
import com.quanelio.meiup.common.vo.WorkDate;
import com.quanelio.meiup.common.vo.WorkTime;
import com.quanelio.meiup.home.makeups.ChooseMakeupActivity;
import com.quanelio.meiup.home.vo.GridDate;
import com.quanelio.meiup.home.vo.GridTime;
import com.quanelio.meiup.home.vo.PlaceOrderResult;
import com.quanelio.meiup.home.vo.WorkDetail;
import com.quanelio.meiup.home.works.adapter.GridTimeAdapter;
import com.quanelio.meiup.home.works.adapter.ImagePageAdapter;
import com.quanelio.meiup.home.works.view.GridItemTimeView;
import com.quanelio.meiup.home.works.view.MakeupTimeGridView;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.OrderDetailActivity;
import com.quanelio.meiup.mine.ServiceAddressActivity;
import com.quanelio.meiup.mine.view.FlowLayout;
import com.quanelio.meiup.mine.vo.UsedAddressList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

/**
 * 作品详细界面
 */
public class WorkDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Every injected field below is null until ButterKnife.inject runs in onCreate.
     * btnPlaceOrderButton is declared as a TextView, and its text is rewritten according to the
     * price mode of the reply.
     */
    @InjectView(R.id.ibWorkDetailBack)
    ImageButton ibWorkDetailBack;
    @InjectView(R.id.tvWorkDetailTitle)
    TextView tvWorkDetailTitle;
    @InjectView(R.id.btnPlaceOrderButton)
    TextView btnPlaceOrderButton;
    @InjectView(R.id.dividingLineBottom)
    View dividingLineBottom;
    @InjectView(R.id.vpImages)
    ViewPager vpImages;
    @InjectView(R.id.llDot)
    LinearLayout llDot;
    @InjectView(R.id.tvNowPrice)
    TextView tvNowPrice;
    @InjectView(R.id.tvShopPrice)
    TextView tvShopPrice;
    @InjectView(R.id.tvWorkUsedHours)
    TextView tvWorkUsedHours;
    @InjectView(R.id.llProducts)
    LinearLayout llProducts;
    /**
     * A FlowLayout that receives one TextView per material tag from addTag.
     */
    @InjectView(R.id.llLineTags)
    FlowLayout llLineTags;
    @InjectView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @InjectView(R.id.rbMakeupStar)
    RatingBar rbMakeupStar;
    @InjectView(R.id.tvWorkDetailMakeupName)
    TextView tvWorkDetailMakeupName;
    @InjectView(R.id.tvShopName)
    TextView tvShopName;
    @InjectView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @InjectView(R.id.tvAveragePrice)
    TextView tvAveragePrice;
    @InjectView(R.id.tvServiceTime)
    TextView tvServiceTime;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.llTimeAddress)
    LinearLayout llTimeAddress;
    @InjectView(R.id.tvShopPriceText)
    TextView tvShopPriceText;
    @InjectView(R.id.rlWorkAndMakeupData)
    RelativeLayout rlWorkAndMakeupData;
    @InjectView(R.id.btnScheduleCustom)
    Button btnScheduleCustom;
    @InjectView(R.id.rbScheduleOne)
    RadioButton rbScheduleOne;
    @InjectView(R.id.rbScheduleTwo)
    RadioButton rbScheduleTwo;
    @InjectView(R.id.rbScheduleThree)
    RadioButton rbScheduleThree;
    @InjectView(R.id.rbScheduleFour)
    RadioButton rbScheduleFour;
    @InjectView(R.id.rbScheduleFive)
    RadioButton rbScheduleFive;
    /**
     * Grid of time cells. Its item click handler, set in onCreate, reads each cell's WorkTime and
     * restyles the cell as a GridItemTimeView.
     */
    @InjectView(R.id.gvScheduleTime)
    MakeupTimeGridView gvScheduleTime;
    @InjectView(R.id.rlSchedule)
    RelativeLayout rlSchedule;
    @InjectView(R.id.tvServiceAddressInfo)
    TextView tvServiceAddressInfo;
    @InjectView(R.id.llLocationType)
    LinearLayout llLocationType;
    @InjectView(R.id.tv_shop_hint)
    TextView tvShopHint;//店铺服务提示信息
    @InjectView(R.id.ibToHome)
    ImageButton ibToHome;
    @InjectView(R.id.ibToShop)
    ImageButton ibToShop;
    @InjectView(R.id.llToHome)
    LinearLayout llToHome;
    @InjectView(R.id.llToshop)
    LinearLayout llToShop;
    @InjectView(R.id.tv_to_shop)
    TextView tvToShop;
    @InjectView(R.id.tvShopAddress)
    TextView tvShopAddress;
    @InjectView(R.id.slWorkDetail)
    ScrollView slWorkDetail;
    @InjectView(R.id.rlPicDetail)
    RelativeLayout rlPicDetail;
    @InjectView(R.id.tv_time_address)
    TextView tv_time_address;
    @InjectView(R.id.picDetail_content)
    TextView picDetail_content;
    @InjectView(R.id.rlWorkDetail)
    RelativeLayout rlWorkDetail;

    /**
     * Parsed reply of the detail request, null until the first successful load. placeOrder's
     * paths, picDetail and toShopService later read prices, the detail URL and the shop address
     * from it.
     */
    WorkDetail workDetail;
    /**
     * imageList supplies the image URLs, and its size sets the loop length in loopPlay.
     * imageViewList and viewList hold one ImageView and one dot View per image at the same index.
     */
    List<ImageUrl> imageList;
    ImagePageAdapter imagePageAdapter;
    List<ImageView> imageViewList;
    List<View> viewList;
    /**
     * Index of the dot currently drawn as focused, so onPageScrolled can reset that dot before
     * highlighting the new one.
     */
    int currentIndex = 0;
    /**
     * Created while the activity is constructed on the main thread, so loopPlay runs there and may
     * touch the pager.
     */
    Handler mHandler = new Handler();
    /**
     * Each request method replaces this with a new AsyncHttpClient, except initAddressList, which
     * posts through whatever instance is already stored.
     */
    AsyncHttpClient client;
    /**
     * productID, makeupID and shopID start from the launching intent. makeupID and shopID may be
     * overwritten from the detail reply. The refresh requests send makeupID as merchantid and fall
     * back to shopID when it is empty.
     */
    String productID;
    String makeupID;
    String shopID;
    /**
     * Fragment tag used both to show the date picker and to find it again after the activity is
     * recreated.
     */
    public static final String DATE_PICKER = "DATE_PICKER";
    DatePickerDialog datePickerDialog;
    int[] scheduleState = {0, 0, 0, 0, 0};//存储用户可选预约时间的日期0为不选择,1为选择情况
    /**
     * Five radio buttons in the same order as scheduleState and as the workdate entries of a
     * reply, so index i in each refers to the same day.
     */
    RadioButton[] rbSchedules;//带选日期
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static WorkDetailActivity workDetailActivity;
    /**
     * address, mobile, linkman, latitude, longitude and addrid describe the service place. They
     * start from the intent, the logged-in user and the application's stored location, and
     * onNewIntent replaces them when an address is picked.
     */
    String address;
    String mobile;
    String linkman;
    String latitude;
    String longitude;
    String makeupName;//美工名称
    String productName;//产品名称
    String shopName;
    /**
     * serDate holds the chosen day label and serTime the chosen slot. placeOrder reads both, and
     * requests send them joined by a space, so clearing serTime forces a new slot choice.
     */
    String serDate;
    String serTime;
    /**
     * Set to "0" by toHomeService and to "1" by toShopService. placeOrder and makeDetail branch on
     * these two values only.
     */
    String workType;
    /**
     * Saved address id. It starts empty and is sent as srvaddrid only when it is non-empty.
     */
    String addrid = "";

    /**
     * Adapter position of the highlighted time cell, or -1 when none is highlighted. It is reset
     * to -1 whenever the grid gets new data, so the click handler does not restyle a cell from the
     * old list.
     */
    public int lastPosition = -1;
    /**
     * Formats picker dates as a four-digit year, month and day joined by hyphens, the form the
     * schedule request sends as workdate.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    int currentState = 1;//0,1  0到家,1到店

    /**
     * Order matters here. The layout must be set and injected before any view field is used or
     * placed into rbSchedules, and the detail request starts last, after the grid listener and the
     * pager size are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        ButterKnife.inject(this);
        workDetailActivity = this;
        // The application's coordinates become strings through concatenation. They are passed on
        // to the makeup chooser unless onNewIntent supplies coordinates for a picked address.
        latitude = "" + MeiApplication.latitude;
        longitude = "" + MeiApplication.longitude;
        productID = getIntent().getStringExtra("PRODUCT_ID");
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        shopID = getIntent().getStringExtra("SHOP_ID");
        makeupID = getIntent().getStringExtra("MAKEUP_ID");
        makeupName = getIntent().getStringExtra("MAKEUP_NAME");
        workType = getIntent().getStringExtra("WORK_TYPE");
        shopName = getIntent().getStringExtra("SHOP_NAME");

        if (!TextUtils.isEmpty(makeupName)) {//如果作品详情显示美工名称,则把intent传递的美工名称显示到美工名称textview,否则不显示
            tvWorkDetailMakeupName.setText(makeupName);
        }

        tvWorkDetailTitle.setText(productName);

        // Built after injection, so the array holds the bound buttons rather than nulls.
        rbSchedules = new RadioButton[]{rbScheduleOne, rbScheduleTwo, rbScheduleThree, rbScheduleFour, rbScheduleFive};
        Calendar calendar = Calendar.getInstance();
        // Created once with today's year, month and day. scheduleCustom sets its options and shows
        // it on each tap.
        datePickerDialog = DatePickerDialog.newInstance(WorkDetailActivity.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false);
        // After recreation the fragment manager hands back a restored picker instance, so this
        // activity is attached to it again as the listener and onDateSet still receives the pick.
        if (savedInstanceState != null) {
            DatePickerDialog restoredPicker = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATE_PICKER);
            if (restoredPicker != null) {
                restoredPicker.setOnDateSetListener(this);
            }
        }
        gvScheduleTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//GrideView点击事件,点击一个时间段后,这个时间段背景改变,并设置服务时间,隐藏排期
                // The schedule panel closes on any tap, even a tap on a slot that cannot be
                // booked.
                rlSchedule.setVisibility(View.GONE);
                // State 0 marks a bookable slot. Any other state only shows a toast and leaves
                // serTime and the highlight unchanged.
                if(((WorkTime)parent.getItemAtPosition(position)).state == 0) {
                    // Before the new cell is highlighted, the previous one is found by child index
                    // and given back its default background and text colours.
                    if (lastPosition != -1) {//上次选择的背景恢复默认状态
                        parent.getChildAt(lastPosition).setBackgroundResource(R.drawable.appointment);
                        ((GridItemTimeView) parent.getChildAt(lastPosition)).tvGridAppointment.setTextColor(getResources().getColor(R.color.grid_time));
                        ((GridItemTimeView) parent.getChildAt(lastPosition)).tvGridTime.setTextColor(getResources().getColor(R.color.black));
                    }
                    serTime = ((WorkTime) parent.getItemAtPosition(position)).time;//将预约时间设置为用户选择的预约时间
                    // Shows the combined choice; for example, day "D" and slot "T" give "D T".
                    // chooseAddress later requires this text to be non-empty.
                    tvServiceTime.setText(serDate + " " + serTime);
                    view.setBackgroundResource(R.drawable.select_appointment);
                    ((GridItemTimeView) view).tvGridAppointment.setTextColor(getResources().getColor(R.color.white));
                    ((GridItemTimeView) view).tvGridTime.setTextColor(getResources().getColor(R.color.white));
                    lastPosition = position;
                } else {
                    MeiUtils.showShortToast(WorkDetailActivity.this, "当前时间不可预约");
                }
            }
        });
        // The pager keeps full width, and its height is set to the value held in
        // MeiApplication.width.
        vpImages.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MeiApplication.width));
        initWorkDetailData();
    }

    @OnClick(R.id.ibWorkDetailBack)
    void back() {
        // clickTooFast filters rapid repeats. Only an accepted click closes the page with the pop
        // animation.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * Toggles the schedule panel. Opening it also scrolls the page to its end.
     */
    @OnClick(R.id.rlServiceTime)
    void selectTime() {
        if (rlSchedule.getVisibility() == View.VISIBLE) {
            rlSchedule.setVisibility(View.GONE);
        } else {
            rlSchedule.setVisibility(View.VISIBLE);
            scrollToBottom();
        }
    }

    /**
     * @Description: 滑动到底部
     * @return: void
     */
    void scrollToBottom() {
        // Posting delays the scroll until after the pending layout pass, so the newly visible
        // panel has been measured and fullScroll reaches the real end.
        slWorkDetail.post(new Runnable() {
            @Override
            public void run() {
                slWorkDetail.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @OnClick(R.id.rlServiceAddress)
    void selectAddress() {
        // A userid above zero counts as logged in. Otherwise the login screen opens and no address
        // choice starts.
        if (MeiApplication.user.userid > 0) {
            chooseAddress();
        } else {
            startActivity(new Intent(WorkDetailActivity.this, LoginAndRegisterActivity.class));
            overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
        }
    }

    void chooseAddress(){
        // Choosing an address needs a service time first, which is passed on as SERVICE_TIME. With
        // no time shown, only a toast appears.
        if(tvServiceTime.getText()!=null && !"".equals(tvServiceTime.getText())){
            Intent usedAddress = new Intent(WorkDetailActivity.this, ChooseAddressActivity.class);
            usedAddress.putExtra("FLAG", "WORK_DETAIL");
            usedAddress.putExtra("SERVICE_TIME", tvServiceTime.getText());
            startActivity(usedAddress);
            overridePendingTransition(R.anim.activity_vertical_enter, R.anim.activity_vertical_exit);
        }else{
            MeiUtils.showShortToast(WorkDetailActivity.this,"请先选择服务时间!");
        }
    }

    /**
     * @Description: 获取服务地址
     * @return: void
     */
    void initAddressList() {
        // Posts UP_ADDR_LIST for the logged-in user and routes on the reply. Result "1001" with at
        // least one saved address opens ChooseAddressActivity, and with none it opens
        // ServiceAddressActivity. Any other result sends the user to log in when the message
        // mentions ACCESS_TOKEN, and otherwise shows the message.
        if (MeiUtils.isConnectNetWork(WorkDetailActivity.this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_ADDR_LIST");
            params.put("version", "2.0");
            params.put("access_token", MeiApplication.user.access_token);
            params.put("userid", MeiApplication.user.userid + "");
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    UsedAddressList usedAddressList = JSON.parseObject(json, UsedAddressList.class);
                    if (usedAddressList.result.equals("1001")) {
                        if (usedAddressList.content != null && usedAddressList.content.size() > 0) {
                            Intent usedAddress = new Intent(WorkDetailActivity.this, ChooseAddressActivity.class);
                            usedAddress.putExtra("FLAG", "WORK_DETAIL");
                            startActivity(usedAddress);
                            overridePendingTransition(R.anim.activity_vertical_enter, R.anim.activity_vertical_exit);
                        } else {//没有已经使用过的地址时,转到添加顺行地址界面
                            Intent addAddress = new Intent(WorkDetailActivity.this, ServiceAddressActivity.class);
                            addAddress.putExtra("FLAG", "WORK_DETAIL");
                            startActivity(addAddress);
                            overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
                        }
                    } else {
                        // An expired login is recognised only by the message text containing
                        // ACCESS_TOKEN.
                        if (usedAddressList.message.contains("ACCESS_TOKEN")) {
                            MeiUtils.showShortToast(WorkDetailActivity.this, "登录信息已失效,请重新登录");
                            startActivity(new Intent(WorkDetailActivity.this, LoginAndRegisterActivity.class));
                        } else {
                            MeiUtils.showShortToast(WorkDetailActivity.this, usedAddressList.message);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    MeiUtils.showShortToast(WorkDetailActivity.this, "获取地址失败");
                }
            });
        } else {
            MeiUtils.showShortToast(WorkDetailActivity.this, getResources().getString(R.string.no_network));
        }
    }

    /**
     * Without a makeup, a filled time and address open the makeup chooser, and in-shop ("1")
     * orders open it even with either missing, while at-home ("0") orders stop with a toast. With
     * a makeup set, a filled date, time and address lead to network and login checks before
     * makeDetail. If any of those is missing, in-shop orders call makeDetail directly and at-home
     * orders get a toast. For example, no makeup, serTime "T", an empty address and workType "0"
     * give the address toast; with workType "1" the chooser opens.
     */
    @OnClick(R.id.btnPlaceOrderButton)
    void placeOrder() {
        if (TextUtils.isEmpty(makeupID)) {//美工为空
            if (!TextUtils.isEmpty(serTime)) {//服务时间非空
                if (!TextUtils.isEmpty(address)) {
                    chooseMakeUp();
                } else if (workType.equals("0")) {//地址为空
                    MeiUtils.showShortToast(WorkDetailActivity.this, "请先选择服务地址");
                } else if (workType.equals("1")){
                    chooseMakeUp();
                }
            } else if (workType.equals("0")) {//所有的都为空
                MeiUtils.showShortToast(WorkDetailActivity.this, "请先选择服务时间");
            } else if (workType.equals("1")){
                chooseMakeUp();
            }
        } else {//美工非空
            if (!TextUtils.isEmpty(serDate)) {
                if (!TextUtils.isEmpty(serTime)) {
                    if (!TextUtils.isEmpty(address)) {//所有的都不为空,可以直接下单,选择美工非空,并且服务时间也不为空
                        if (MeiUtils.isConnectNetWork(this)) {
                            if (MeiApplication.user.userid > 0) {
                                makeDetail();//跳到订单详情
                            } else {
                                Intent intent = new Intent(WorkDetailActivity.this, LoginAndRegisterActivity.class);//跳到登录
                                startActivity(intent);
                            }
                        } else {
                            MeiUtils.showShortToast(WorkDetailActivity.this, getResources().getString(R.string.no_network));
                        }
                    } else if (workType.equals("0")) {//地址为空
                        MeiUtils.showShortToast(WorkDetailActivity.this, "请选择服务地址");
                    } else if (workType.equals("1")){
                        makeDetail();
                    }
                } else if (workType.equals("0")) {//美工非空,时间为空
                    MeiUtils.showShortToast(WorkDetailActivity.this, "请选择服务时间");
                } else if (workType.equals("1")){
                    makeDetail();
                }
            }else if (workType.equals("0")) {//日期为空
                MeiUtils.showShortToast(WorkDetailActivity.this, "请选择服务日期");
            } else if (workType.equals("1")){
                makeDetail();
            }
        }
    }

    /**
     * Posts the order as UP_O_SAVE from the current state, so workDetail must already be loaded. A
     * progress dialog stays up until the request finishes.
     */
    void makeDetail() {
        MeiUtils.showProgressDialog(WorkDetailActivity.this, "下单中");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("command", "UP_O_SAVE");
        params.put("version", "2.0");
        params.put("productid", productID);
        params.put("access_token", MeiApplication.user.access_token);
        params.put("userid", MeiApplication.user.userid + "");
        params.put("citydomainid", MeiApplication.cityID + "");
        // Only the first price entry is ever ordered, so prices must hold at least one entry.
        params.put("priceid", workDetail.content.prices.get(0).priceid + "");
        params.put("merchantid", makeupID);
        params.put("address", address);
        params.put("cityarea", "");
        // An address pick's mobile wins, and otherwise the logged-in user's mobile is sent.
        if (mobile != null && !"".equals(mobile)) {
            params.put("mobile", mobile);
        } else {
            params.put("mobile", MeiApplication.user.mobile);
        }
        params.put("linkman", linkman);
        if(addrid != null && addrid.length() > 0) {
            params.put("srvaddrid", addrid);
        }
        // With workType "0", day "D" and slot "T", the field is "D T". With "1" it is empty, and
        // for any other value it is left out.
        if(workType.equals("0")){
            params.put("svctime", serDate + " " + serTime);
        }else if(workType.equals("1")){
            params.put("svctime","");
        }
        params.put("vouchercode", "");
        params.put("orderfrom", Constants.SOURCE_FROM);
        params.put("shopid", shopID);
        client = new AsyncHttpClient();
        client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                PlaceOrderResult placeOrderResult = JSON.parseObject(json, PlaceOrderResult.class);
                // On "1001" the new order's id and code go to OrderDetailActivity, and this page
                // finishes, so Back does not return to the filled-in form.
                if (placeOrderResult.result.equals("1001")) {
                    Intent orderDetail = new Intent(WorkDetailActivity.this, OrderDetailActivity.class);
                    orderDetail.putExtra("ORDER_ID", placeOrderResult.content.orderid + "");
                    orderDetail.putExtra("ORDER_CODE", placeOrderResult.content.ordercode);
                    startActivity(orderDetail);
                    finish();
                } else {
                    if (placeOrderResult.message.contains("ACCESS_TOKEN")) {
                        MeiUtils.showShortToast(WorkDetailActivity.this, "登录信息已失效,请重新登录");
                        Intent login = new Intent(WorkDetailActivity.this, LoginAndRegisterActivity.class);
                        startActivity(login);
                    } else {
                        MeiUtils.showShortToast(WorkDetailActivity.this, placeOrderResult.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MeiUtils.showShortToast(WorkDetailActivity.this, "下单失败");
            }

            // onFinish runs after either outcome, so the progress dialog opened at the start of
            // makeDetail is dismissed once per request.
            @Override
            public void onFinish() {
                super.onFinish();
                MeiUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * @Description: 下单时,转到美工选择列表
     * @return: void
     */
    void chooseMakeUp() {
        // Hands the current selection to ChooseMakeupActivity. serDate and serTime are joined with
        // a space as they stand, and the price id again comes from the first price entry.
        Intent chooseMakeup = new Intent(WorkDetailActivity.this, ChooseMakeupActivity.class);
        chooseMakeup.putExtra("CHOOSE_MAKEUP", "CHOOSE_MAKEUP");
        chooseMakeup.putExtra("SHOP_ID",shopID);
        chooseMakeup.putExtra("SERVICE_TIME", serDate + " " + serTime);
        chooseMakeup.putExtra("PRODUCT_ID", productID);
        chooseMakeup.putExtra("SELECTED_LATITUDE", latitude);
        chooseMakeup.putExtra("SELECTED_LONGITUDE", longitude);
        chooseMakeup.putExtra("SELECTED_LINKMAN", linkman);
        chooseMakeup.putExtra("SELECTED_ADDRESS", address);
        chooseMakeup.putExtra("SELECTED_MOBILE", mobile);
        chooseMakeup.putExtra("SELECTED_PRICE_ID", workDetail.content.prices.get(0).priceid + "");
        startActivity(chooseMakeup);
        overridePendingTransition(R.anim.mei_activity_enter,R.anim.mei_activity_exit);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a non-empty SELECTED_ADDRESS changes the stored address fields.
        // The other extras are then copied as given, so an absent extra sets its field to null.
        if (!TextUtils.isEmpty(intent.getStringExtra("SELECTED_ADDRESS"))) {
            address = intent.getStringExtra("SELECTED_ADDRESS");
            linkman = intent.getStringExtra("SELECTED_LINKMAN");
            mobile = intent.getStringExtra("SELECTED_MOBILE");
            latitude = intent.getStringExtra("SELECTED_LATITUDE");
            longitude = intent.getStringExtra("SELECTED_LONGITUDE");
            addrid = intent.getStringExtra("SELECTED_ADDRID");
            tvServiceAddressInfo.setText(address);
        }
    }

    /**
     * 初始化作品详细信息
     */
    void initWorkDetailData() {
        // Shows the loading panel and requests UP_P_DETAIL for productID and makeupID. On result
        // "1001" it fills the page and hides the overlay. Any other result, or a failed request,
        // shows the error panel, whose tap calls this method again. With no network the no-network
        // panel is shown instead.
        if (MeiUtils.isConnectNetWork(this)) {
            showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_P_DETAIL");
            params.put("version", "2.0");
            params.put("productid", productID);
            params.put("merchantid", makeupID);
            client = new AsyncHttpClient();
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    workDetail = JSON.parseObject(json, WorkDetail.class);
                    if (workDetail.result.equals("1001")) {
                        imageList = workDetail.content.images;
                        imageViewList = new ArrayList<ImageView>();
                        viewList = new ArrayList<View>();
                        // Adds one ImageView and one 14x14 pixel dot with 3 pixel side margins per
                        // image, at matching indices, so onPageScrolled can map a page to its dot.
                        for (int i = 0; i < workDetail.content.images.size(); i++) {
                            imageViewList.add(new ImageView(WorkDetailActivity.this));
                            View view = new View(WorkDetailActivity.this);
                            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(14, 14);
                            dotParams.setMargins(3, 0, 3, 0);
                            view.setLayoutParams(dotParams);
                            view.setBackgroundResource(R.drawable.mei_choice_dot_normal);
                            llDot.addView(view);
                            viewList.add(view);
                        }
                        imagePageAdapter = new ImagePageAdapter(imageViewList, imageList);
                        vpImages.setAdapter(imagePageAdapter);
                        vpImages.setOnPageChangeListener(WorkDetailActivity.this);
                        // The first rotation runs three seconds after the load, and loopPlay
                        // reschedules itself from then on.
                        mHandler.postDelayed(loopPlay, 3000);

                        // Ids from the reply replace the intent's ids only when present and
                        // positive, so later requests and the order use the server's shop and
                        // merchant.
                        if(workDetail.content.shop != null && workDetail.content.shop.shopid > 0) {
                            shopID = workDetail.content.shop.shopid + "";
                        }
                        if(workDetail.content.merchant != null && workDetail.content.merchant.merchantid > 0) {
                            makeupID = workDetail.content.merchant.merchantid + "";
                        }

                        tvWorkDetailTitle.setText(productName);
                        // pricemodetype 0 shows the price, with the market price struck through
                        // beside it. Mode 1 strikes the market price in the main slot, moves the
                        // price onto the order button, and hides the second price and its label.
                        if(workDetail.content.pricemodetype == 0) {
                            tvNowPrice.setText(workDetail.content.prices.get(0).price);
                            tvShopPrice.setText("￥" + workDetail.content.prices.get(0).marketprice);
                            tvShopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            btnPlaceOrderButton.setText("   预约   ");
                        } else if(workDetail.content.pricemodetype == 1) {
                            tvNowPrice.setText(workDetail.content.prices.get(0).marketprice);
                            tvNowPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            btnPlaceOrderButton.setText(workDetail.content.prices.get(0).price + "元  特惠预约");
                            tvShopPriceText.setVisibility(View.GONE);
                            tvShopPrice.setText("");
                        }
                        picDetail_content.setText(workDetail.content.description);
                        // With no service time, both the hours line and rlWorkDetail are hidden.
                        if(!TextUtils.isEmpty(workDetail.content.servicetime)) {
                            tvWorkUsedHours.setText("服务时间:" + workDetail.content.servicetime);
                        } else {
                            tvWorkUsedHours.setVisibility(View.GONE);
                            rlWorkDetail.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(workDetail.content.materialtag)) {
                            // materialtag is a comma-separated list; for example, "a,b" gives two
                            // tags. An empty value hides the products block.
                            String[] array = workDetail.content.materialtag.split(",");
                            List<String> tags = Arrays.asList(array);
                            for (int i = 0; i < tags.size(); i++) {
                                addTag(tags.get(i));
                            }
                        } else {
                            llProducts.setVisibility(View.GONE);
                        }
                        if(workDetail.content.shop != null) {
                            ImageLoader.getInstance().displayImage(workDetail.content.shop.logo, ivShopIcon);
                            rbMakeupStar.setRating(workDetail.content.shop.shoplevel);
                        }
                        if(workDetail.content.merchant != null && !TextUtils.isEmpty(workDetail.content.merchant.merchantname)) {
                            tvWorkDetailMakeupName.setText(workDetail.content.merchant.merchantname);
                        }
                        if(workDetail.content.shop != null) {
                            tvShopName.setText(workDetail.content.shop.shopname);
                            tvOrderAmount.setText("接单量:" + workDetail.content.shop.quality);
                            tvAveragePrice.setText("均价:￥" + workDetail.content.shop.avgprice);
                        }
                        // The logged-in user's mobile is the default contact number until an
                        // address pick supplies another.
                        if(!TextUtils.isEmpty(MeiApplication.user.mobile)) {
                            mobile = MeiApplication.user.mobile;
                        }
                        // The address defaults to the shop name from the intent, and otherwise to
                        // the application's chosen address. placeOrder treats either one as an
                        // address that has been set.
                        if(shopName != null && !"".equals(shopName)) {
                            tvServiceAddressInfo.setText(shopName);
                            address = shopName;
                        } else if(!TextUtils.isEmpty(MeiApplication.chooseAddress)) {
                            tvServiceAddressInfo.setText(MeiApplication.chooseAddress);
                            address = MeiApplication.chooseAddress;
                        }

                        // locationtype picks the address section. Type 0 shows the time and
                        // address rows, type 1 shows the shop address with no choice, and type 2
                        // shows the home/shop switch preset from workType.
                        if(workDetail.content.locationtype == 0) {//手动输入
                            llLocationType.setVisibility(View.GONE);
                            llTimeAddress.setVisibility(View.VISIBLE);
                            tvToShop.setVisibility(View.GONE);
                            tvShopHint.setVisibility(View.GONE);
                        } else if (workDetail.content.locationtype == 1) {//店铺地址
                            rlWorkAndMakeupData.setVisibility(View.VISIBLE);
                            llLocationType.setVisibility(View.GONE);
                            llTimeAddress.setVisibility(View.GONE);
                            tvShopHint.setVisibility(View.GONE);
                            tvToShop.setVisibility(View.VISIBLE);
                            tv_time_address.setVisibility(View.GONE);
                            // This path and the in-shop branch below read shop.address, so they
                            // expect a shop in the reply.
                            tvShopAddress.setText("店铺地址:" + workDetail.content.shop.address);

                        } else if(workDetail.content.locationtype == 2) {//服务请求
                            tvToShop.setVisibility(View.GONE);
                            llLocationType.setVisibility(View.VISIBLE);
                            if(workType.equals("0")){
                                llTimeAddress.setVisibility(View.VISIBLE);
                                ibToHome.setBackgroundResource(R.drawable.locationtype_check);
                                ibToShop.setBackgroundResource(R.drawable.locationtype_un_check);
                                tvShopHint.setVisibility(View.GONE);
                                // currentState is set to 0 only here. For workType "1" it keeps
                                // its default of 1, so the switch handlers start from the matching
                                // side.
                                currentState = 0;
                                tvShopAddress.setText("");
                            }else if (workType.equals("1")){
                                llTimeAddress.setVisibility(View.GONE);
                                tv_time_address.setVisibility(View.GONE);
                                ibToHome.setBackgroundResource(R.drawable.locationtype_un_check);
                                ibToShop.setBackgroundResource(R.drawable.locationtype_check);
                                tvShopHint.setVisibility(View.VISIBLE);
                                tvShopAddress.setText("店铺地址:" + workDetail.content.shop.address);
                            }
                        }
                        //初始化GrideView
                        for (int i = 0; i < workDetail.content.workdate.size(); i++) {
                            rbSchedules[i].setText(workDetail.content.workdate.get(i).dt);
                        }
                        initScheduleButtonState(workDetail.content.workdate);
                        gvScheduleTime.setAdapter(new GridTimeAdapter(WorkDetailActivity.this, workDetail.content.worktime));
                        rlSchedule.setVisibility(View.GONE);
                        // The overlay is hidden last, so the loading panel covers the page while
                        // it is being filled.
                        hideProgressLayout(rlLoadingState);
                    } else {
                        // A non-"1001" result ends in the same error panel as a failed request.
                        showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        } else {
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    /**
     * 作品界面详情
     */
    @OnClick(R.id.rlPicDetail)
    void picDetail() {
        // Opens PicDetailActivity with the detail URL from the loaded reply, so it relies on
        // workDetail having been set.
        Intent picDetail = new Intent(WorkDetailActivity.this, PicDetailActivity.class);
        picDetail.putExtra("PIC_DETAIL", workDetail.content.detailurl);
        startActivity(picDetail);
        overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * 加载失败时重新加载
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        // Both retry panels just run the detail request again.
        initWorkDetailData();
    }

    /**
     * 无网络时重新加载
     */
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        initWorkDetailData();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void addTag(String tag) {
        TextView tagView = new TextView(WorkDetailActivity.this);
        tagView.setTextColor(getResources().getColor(R.color.label_text));
        tagView.setText("   " + tag + "   ");
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(14);
        tagView.setPadding(5,5,5,5);
        tagView.setBackground(getResources().getDrawable(R.drawable.label_un_check_bg));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 5, 0);
        llLineTags.addView(tagView, params);
    }

    /**
     * Moves the pager one page forward and jumps from the last page back to the first; with three
     * images, page 2 goes to page 0. It posts itself again only when there is more than one image,
     * so a single image runs once and stops.
     */
    Runnable loopPlay = new Runnable() {
        @Override
        public void run() {
            int position = vpImages.getCurrentItem();
            if (position == imageList.size() - 1) {
                position = 0;
                vpImages.setCurrentItem(position);
            } else {
                vpImages.setCurrentItem(++position);
            }
            if (imageList.size() > 1) {
                mHandler.postDelayed(loopPlay, 3000);
            }
        }
    };

    /**
     * 根据排期日期的状态初始化日期按钮的选中状态
     */
    void initScheduleButtonState(List<WorkDate> workDateList) {
        // Checks the button of each date whose state is 1, records it in scheduleState and takes
        // that button's label as serDate. If several dates have state 1, the last one wins; if
        // none does, serDate keeps its old value.
        for (int i = 0; i < workDateList.size(); i++) {
            if (workDateList.get(i).state == 1) {
                rbSchedules[i].setChecked(true);
                scheduleState[i] = 1;
                serDate = rbSchedules[i].getText().toString().trim();
            } else {
                rbSchedules[i].setChecked(false);
                scheduleState[i] = 0;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a drag with the index of the left page, so the focused dot
        // follows the page as it moves. The previous dot is reset through currentIndex first.
        viewList.get(currentIndex).setBackgroundResource(R.drawable.mei_choice_dot_normal);
        viewList.get(position).setBackgroundResource(R.drawable.mei_choice_dot_focused);
        currentIndex = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.rbScheduleOne)
    void scheduleOne() {
        // A tap on the day that is already selected does nothing. Otherwise the slots for that day
        // are fetched and it becomes the only selected day in scheduleState. serDate changes at
        // once, while the grid updates when the reply arrives.
        if (scheduleState[0] == 0) {
            refreshGridTime(rbScheduleOne.getText().toString().trim());
            serDate = rbScheduleOne.getText().toString().trim();
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    scheduleState[i] = 1;
                } else {
                    scheduleState[i] = 0;
                }
            }
        }
    }

    @OnClick(R.id.rbScheduleTwo)
    void scheduleTwo() {
        // Same flow as scheduleOne, for index 1.
        if (scheduleState[1] == 0) {
            refreshGridTime(rbScheduleTwo.getText().toString().trim());
            serDate = rbScheduleTwo.getText().toString().trim();
            for (int i = 0; i < 5; i++) {
                if (i == 1) {
                    scheduleState[i] = 1;
                } else {
                    scheduleState[i] = 0;
                }
            }
        }
    }

    @OnClick(R.id.rbScheduleThree)
    void scheduleThree() {
        // Same flow as scheduleOne, for index 2.
        if (scheduleState[2] == 0) {
            refreshGridTime(rbScheduleThree.getText().toString().trim());
            serDate = rbScheduleThree.getText().toString().trim();
            for (int i = 0; i < 5; i++) {
                if (i == 2) {
                    scheduleState[i] = 1;
                } else {
                    scheduleState[i] = 0;
                }
            }
        }
    }

    @OnClick(R.id.rbScheduleFour)
    void scheduleFour() {
        // Same flow as scheduleOne, for index 3.
        if (scheduleState[3] == 0) {
            refreshGridTime(rbScheduleFour.getText().toString().trim());
            serDate = rbScheduleFour.getText().toString().trim();
            for (int i = 0; i < 5; i++) {
                if (i == 3) {
                    scheduleState[i] = 1;
                } else {
                    scheduleState[i] = 0;
                }
            }
        }
    }

    @OnClick(R.id.rbScheduleFive)
    void scheduleFive() {
        // Same flow as scheduleOne, for index 4.
        if (scheduleState[4] == 0) {
            refreshGridTime(rbScheduleFive.getText().toString().trim());
            serDate = rbScheduleFive.getText().toString().trim();
            for (int i = 0; i < 5; i++) {
                if (i == 4) {
                    scheduleState[i] = 1;
                } else {
                    scheduleState[i] = 0;
                }
            }
        }
    }

    @OnClick(R.id.btnScheduleCustom)
    void scheduleCustom() {
        // Options are applied on every tap before the picker shows. The year range runs from 2015
        // to five years past the current year, and a single tap on a day closes the dialog and
        // reports the day through onDateSet.
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(2015, Calendar.getInstance().get(Calendar.YEAR) + 5);
        datePickerDialog.setCloseOnSingleTapDay(true);
        datePickerDialog.show(getSupportFragmentManager(), DATE_PICKER);
    }

    /**
     * 切换到家服务
     */
    @OnClick(R.id.llToHome)
    void toHomeService() {
        // Acts only while the in-shop mode is active. It swaps the icons, clears the shop address
        // text, sets workType to "0" and shows the time and address rows that at-home orders need.
        if(currentState==1){
            ibToHome.setBackgroundResource(R.drawable.locationtype_check);
            ibToShop.setBackgroundResource(R.drawable.locationtype_un_check);
            tvShopHint.setVisibility(View.GONE);
            tvShopAddress.setText("");
            currentState = 0;
            workType = "0";
            llTimeAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换到店服务
     */
    @OnClick(R.id.llToshop)
    void toShopService() {
        // The reverse of toHomeService. It reads the shop address from workDetail, so the detail
        // must already be loaded.
        if(currentState==0){
            ibToHome.setBackgroundResource(R.drawable.locationtype_un_check);
            ibToShop.setBackgroundResource(R.drawable.locationtype_check);
            tvShopHint.setVisibility(View.VISIBLE);
            tvShopAddress.setText("店铺地址:" + workDetail.content.shop.address);
            currentState = 1;
            workType = "1";
            llTimeAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Accepts today or any later day by comparing the year, then the month, then the day, and
        // shows a toast for an earlier pick. With today on day 10 of month M, day 9 of M is
        // refused and day 10 is accepted. An accepted day is formatted with sdf and passed to
        // refreshGridDateAndTime.
        Calendar chosenDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        chosenDate.set(year, month, day);
        // The checks below read only the year, month and day fields, so the time of day in either
        // calendar has no effect.
        today.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
        //选择日期大于当前年份

        //选择日期等于当前年份
        //选择日期大于当前月
        //选择日期等于当前月
        //选择日期大于当前天
        //选择日期等于当前天
        //选择日期小于当前天
        if(year>today.get(Calendar.YEAR)){
            refreshGridDateAndTime(sdf.format(chosenDate.getTime()));
        }else if(today.get(Calendar.YEAR)==year){
            if(month>today.get(Calendar.MONTH)){
                refreshGridDateAndTime(sdf.format(chosenDate.getTime()));
            }else if(today.get(Calendar.MONTH)==month) {
                if(day>=today.get(Calendar.DAY_OF_MONTH)){
                    refreshGridDateAndTime(sdf.format(chosenDate.getTime()));
                }else{
                    MeiUtils.showShortToast(WorkDetailActivity.this,"此日期不可选择");
                }
            }else{
                MeiUtils.showShortToast(WorkDetailActivity.this, "此日期不可选择");
            }
        }else{
            MeiUtils.showShortToast(WorkDetailActivity.this,"此日期不可选择");
        }
    }

    /**
     * 刷新可预约的时间段列表
     * @param workdate
     */
    void refreshGridTime(String workdate) {
        // Fetches the slots for one day with UP_M_WORKTIME, sending makeupID as merchantid, or
        // shopID when no makeup is set. Any reply clears the chosen slot and lastPosition. The
        // grid is replaced only for result 1001 with at least one slot, so an empty day leaves the
        // old cells on screen.
        if(MeiUtils.isConnectNetWork(WorkDetailActivity.this)) {
            MeiUtils.showProgressDialog(WorkDetailActivity.this, "请稍等...");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_M_WORKTIME");
            params.put("version", "2.0");
            if(!TextUtils.isEmpty(makeupID)) {
                params.put("merchantid", makeupID);
            }else{
                params.put("merchantid", shopID);
            }
            params.put("workdate", workdate);
            params.put("productid", productID);
            client = new AsyncHttpClient();
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    lastPosition = -1;
                    serTime = "";
                    MeiUtils.dismissProgressDialog();
                    String json = new String(responseBody);
                    GridTime gridTime = JSON.parseObject(json, GridTime.class);
                    // This reply's result is compared as a number, unlike the string "1001" in the
                    // detail and order replies.
                    if (gridTime.result == 1001) {
                        if (gridTime.content.size() > 0) {
                            gvScheduleTime.setAdapter(new GridTimeAdapter(WorkDetailActivity.this, gridTime.content));
                        }
                    } else {
                        MeiUtils.showShortToast(WorkDetailActivity.this, "刷新失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    MeiUtils.dismissProgressDialog();
                    MeiUtils.showShortToast(WorkDetailActivity.this, "刷新失败");
                }
            });
        }else{
            MeiUtils.showShortToast(WorkDetailActivity.this, getResources().getString(R.string.no_network));
        }
    }

    /**
     * 按所选日期刷新排期日期和可预约的时间段列表,并清空上次选择的时间段
     * @param workdate
     */
    void refreshGridDateAndTime(String workdate){
        // Sends the picked day as UP_M_WORKDATE. On result 1001 it relabels all five day buttons,
        // works out the selected day again and loads the returned slots. Unlike refreshGridTime,
        // it clears serTime and lastPosition only on success.
        if(MeiUtils.isConnectNetWork(WorkDetailActivity.this)) {
            MeiUtils.showProgressDialog(WorkDetailActivity.this, "请稍等...");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_M_WORKDATE");
            params.put("version", "2.0");
            if(!TextUtils.isEmpty(makeupID)) {
                params.put("merchantid", makeupID);
            }else{
                params.put("merchantid", shopID);
            }
            params.put("workdate", workdate);
            params.put("productid", productID);
            client = new AsyncHttpClient();
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    MeiUtils.dismissProgressDialog();
                    String json = new String(responseBody);
                    GridDate gridDate = JSON.parseObject(json, GridDate.class);
                    if (gridDate.result == 1001) {
                        lastPosition = -1;//刷新时间段列表position为为选择
                        serTime = "";
                        // Exactly five entries are read, so the reply must carry at least five
                        // workdate items.
                        for(int i = 0; i < 5; i++) {
                            rbSchedules[i].setText(gridDate.content.workdate.get(i).dt);
                        }
                        initScheduleButtonState(gridDate.content.workdate);
                        gvScheduleTime.setAdapter(new GridTimeAdapter(WorkDetailActivity.this, gridDate.content.worktime));
                    }else{
                        MeiUtils.showShortToast(WorkDetailActivity.this, "刷新失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    MeiUtils.dismissProgressDialog();
                    MeiUtils.showShortToast(WorkDetailActivity.this, "刷新失败");
                }
            });
        }else{
            MeiUtils.showShortToast(WorkDetailActivity.this, getResources().getString(R.string.no_network));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics calls are paired in onResume and onPause, so each stay on this page is
        // measured from start to end.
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
        // Removing the pending rotation stops loopPlay from posting itself again and from touching
        // the pager after the activity is gone.
        mHandler.removeCallbacks(loopPlay);//停止图片轮播
    }
}
