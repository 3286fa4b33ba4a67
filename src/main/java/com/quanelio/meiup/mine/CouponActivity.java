/*
 * Shows the user's coupons in a pull-to-refresh list, fetched from the server page by page, with
 * loading, no-network, error and empty states. onCreate binds the views, sets the adapter and
 * requests page 1. Pulling down, either retry panel and onNewIntent repeat that full refresh,
 * while pulling up asks for the next page until totalPage is reached. showAllCoupons handles every
 * request. It records currentPage before posting, and the async response either replaces or
 * appends the adapter data, or rolls currentPage back for a failed load-more.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;
import com.quanelio.meiup.mine.adapter.CouponAdapter;
import com.quanelio.meiup.mine.vo.CouponList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class CouponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{

    @InjectView(R.id.ibCouponBack)
    ImageButton mIbCouponBack;
    @InjectView(R.id.btnCouponExchange)
    Button btnCouponExchange;

    @InjectView(R.id.llLoadingData)
    LinearLayout mLlLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout mLlLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout mLlLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout mRlLoadingState;
    @InjectView(R.id.ivNoCouponList)
    ImageView mIvNoCouponList;
    @InjectView(R.id.rlWithOutCoupons)
    RelativeLayout mRlWithOutCoupons;
    @InjectView(R.id.prlCoupon)
    PullToRefreshListView mPrlCoupon;

    /**
     * One client serves every request on this screen. It is created in onCreate, so showAllCoupons
     * cannot run before onCreate.
     */
    AsyncHttpClient client;

    //第一次进入界面
    boolean firstIn = true;
    //优惠券列表
    CouponAdapter couponAdapter;
    //优惠券总页数
    int totalPage;
    //当前页
    int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Must come after setContentView, because the injector looks up views in the inflated
        // layout. The adapter and listener setup below needs mPrlCoupon to be bound.
        ButterKnife.inject(this);

        client = new AsyncHttpClient();

        couponAdapter = new CouponAdapter(this);

        //绑定优惠券列表的适配器
        mPrlCoupon.setAdapter(couponAdapter);
        // The activity itself receives the pull-down and pull-up callbacks.
        mPrlCoupon.setOnRefreshListener(this);

        // The first load asks for page 1 as a refresh. It also shows the progress layout, because
        // firstIn is still true.
        showAllCoupons(1,Constants.REFRESH);
    }


    @OnClick(R.id.ibCouponBack)
    void back(){
        // Closes only when MeiUtils.clickTooFast returns false, then plays the pop transition.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,R.anim.mei_activity_pop_exit);
        }
    }

    @OnClick(R.id.btnCouponExchange)
    void couponExchange(){
        // Unlike back, there is no clickTooFast check here, only the injector's debouncing
        // listener.
        Intent exchange = new Intent(this,ExchangeCouponActivity.class);
        startActivity(exchange);
        overridePendingTransition(R.anim.mei_activity_enter,R.anim.mei_activity_exit);
    }


    /**
     * 优惠券列表
     *
     * @param currentPage 当前请求的页码
     * @param type        1:下拉刷新；2:上拉加载
     */
    void showAllCoupons(final int currentPage,final int type){
        // With no connection, no request is sent and the else branch shows the no-network layout
        // instead.
        if (MeiUtils.isConnectNetWork(this)){
            // Stored before posting, so the pre-increment in onPullUpToRefresh and this assignment
            // agree. The failure paths below undo it for LOAD_MORE.
            this.currentPage = currentPage;

            // Only the first connected request shows the full-screen progress layout. The retry
            // handlers show it themselves.
            if (firstIn){
                showProgressLayout(mRlLoadingState,mLlLoadingData,mLlLoadingWithOutNet,mLlLoadingError);
                firstIn = false;
            }

            Map<String, Object> params = new HashMap<>();

            params.put("command", "UP_U_COUPONLIST");
            params.put("version","2.0");
            params.put("access_token", MeiApplication.user.access_token);
            params.put("userid",MeiApplication.user.userid+"");
            params.put("state","0");//优惠券状态
            params.put("currentpage",currentPage);
            params.put("pagesize", Constants.PAGE_SIZE);
            // The parameters are signed by MeiUtils.signParams before posting. The handler runs
            // after showAllCoupons has returned and reaches the views through the outer instance.
            client.post(HostAddress.URL,MeiUtils.signParams(params),new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String content = new String(responseBody);
                    CouponList couponList = JSON.parseObject(content,CouponList.class);

                    //结果成功
                    if (couponList.result == 1001){
                        // Only result 1001 takes this path. totalPage is refreshed on every such
                        // response, so later pull-ups use the server's latest page count.
                        hideProgressLayout(mRlLoadingState);

                        //优惠券总页数
                        totalPage = couponList.totalpages;
                        // REFRESH replaces the adapter contents and LOAD_MORE appends to them. Any
                        // other type updates totalPage but leaves the list and its indicator
                        // untouched.
                        switch (type){
                            case Constants.REFRESH:
                                // When data is null or empty, the empty panel is shown and the
                                // adapter is not refreshed, so earlier rows stay in it.
                                if (couponList.data != null && couponList.data.size() > 0){
                                    mRlWithOutCoupons.setVisibility(View.GONE);
                                    couponAdapter.refreshCouponList(couponList.data);
                                    couponAdapter.notifyDataSetChanged();
                                }else {
                                    mRlWithOutCoupons.setVisibility(View.VISIBLE);

                                    //显示动画
                                    AnimationDrawable ad = (AnimationDrawable) mIvNoCouponList.getBackground();
                                    // The cast needs the image's background to be an
                                    // AnimationDrawable. setOneShot(false) makes the animation
                                    // loop instead of stopping after one pass.
                                    ad.setOneShot(false);
                                    ad.start();
                                }
                                mPrlCoupon.onRefreshComplete();
                                break;
                            case Constants.LOAD_MORE:
                                couponAdapter.addCouponList(couponList.data);
                                couponAdapter.notifyDataSetChanged();
                                mPrlCoupon.onRefreshComplete();
                                break;
                        }
                    }else if(couponList.message.contains("ACCESS_TOKEN")){
                        // A message containing ACCESS_TOKEN opens the login screen and finishes
                        // this one.
                        MeiUtils.showShortToast(CouponActivity.this,"登陆信息已失效,请重新登陆!");
                        startActivity(new Intent(CouponActivity.this,LoginAndRegisterActivity.class));
                        finish();
                    }else {
                        // For any other result, the server message is shown. For LOAD_MORE the
                        // page is rolled back: pulling up at page 2 asked for page 3, and the
                        // decrement restores 2 so the next pull asks for 3 again.
                        MeiUtils.showShortToast(CouponActivity.this,couponList.message);
                        hideProgressLayout(mRlLoadingState);
                        mPrlCoupon.onRefreshComplete();
                        if (type == Constants.LOAD_MORE){
                            CouponActivity.this.currentPage--;
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A transport or HTTP failure shows the error layout, whose click handler is
                    // reload.
                    showErrorLayout(mRlLoadingState,mLlLoadingData,mLlLoadingWithOutNet,mLlLoadingError);
                    mPrlCoupon.onRefreshComplete();
                    if (type == Constants.LOAD_MORE){
                        CouponActivity.this.currentPage--;
                    }
                }
            });

        }else {
            // The rollback matches the failure paths, because onPullUpToRefresh already
            // incremented currentPage.
            showWithOutNetLayout(mRlLoadingState,mLlLoadingData,mLlLoadingWithOutNet,mLlLoadingError);
            mPrlCoupon.onRefreshComplete();
            if (type == Constants.LOAD_MORE){
                this.currentPage--;
            }
        }
    }

    @OnClick(R.id.llLoadingError)
    void reload(){
        // Both retry handlers show the progress layout themselves, because firstIn is usually
        // already false and showAllCoupons would not show it.
        showProgressLayout(mRlLoadingState,mLlLoadingData,mLlLoadingWithOutNet,mLlLoadingError);
        showAllCoupons(1,Constants.REFRESH);
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet(){
        showProgressLayout(mRlLoadingState,mLlLoadingData,mLlLoadingWithOutNet,mLlLoadingError);
        showAllCoupons(1,Constants.REFRESH);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent is delivered to this instance, page 1 is reloaded as a full refresh.
        showAllCoupons(1,Constants.REFRESH);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showAllCoupons(1,Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, with currentPage 2 and totalPage 3, page 3 is requested. At page 3 the else
        // branch only releases the indicator and shows a toast. totalPage is 0 until a 1001
        // response arrives, so any pull-up before then goes to the else branch.
        if (currentPage < totalPage){
            showAllCoupons(++currentPage,Constants.LOAD_MORE);
        }else {
            //已到底
            mPrlCoupon.onRefreshComplete();
            MeiUtils.showShortToast(this, "没有优惠券了...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService is told about resume here and pause in onPause, so its calls come in pairs.
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
