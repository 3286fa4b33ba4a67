/*
 * Shows the signed-in user's orders with orderstate "1" in a pull-to-refresh list, loaded a page
 * at a time. onCreateView only binds the views and attaches an OrderAdapter; onResume requests
 * page 1 every time the fragment resumes. Pulling down reloads page 1, and pulling up asks for the
 * next page while currentPage is below totalPage. showMyOrders posts a UP_O_LIST request; its
 * callback replaces or appends rows, shows the empty-list animation, sends the user to login on a
 * rejected token, or shows error and no-network panels whose taps restart from page 1.
 */
package com.quanelio.meiup.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.adapter.OrderAdapter;
import com.quanelio.meiup.mine.vo.OrderList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 类说明：未完成订单列表
 */
public class UnfinishedOrderFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{
    /**
     * Cast from getActivity in onCreateView, so the cast throws under any other activity type. It
     * provides the panel helpers used for progress, errors and no network.
     */
    MainActivity parentActivity;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;

    @InjectView(R.id.rlWithOutOrders)
    RelativeLayout rlWithOutOrders;
    @InjectView(R.id.ivNoOrderList)
    ImageView ivNoOrderList;

    /**
     * Replaced on each onCreateView; every page request here goes through it.
     */
    AsyncHttpClient client;
    OrderAdapter orderAdapter;
    @InjectView(R.id.prlMyOrders)
    PullToRefreshListView prlMyOrders;

    /**
     * Last page count from the server. It stays 0 until a response arrives, so an early pull-up
     * sees currentPage 1 not below 0 and just shows the toast.
     */
    int totalPage;
    /**
     * Lets showMyOrders show the progress panel only on the first request after the view is
     * created. onDestroyView sets it back to true.
     */
    boolean firstIn = true;
    /**
     * 1-based page last requested, not last received, because it is set before the response
     * arrives. A load-more that fails, is refused or finds no network steps it back.
     */
    int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.inject(this, view);
        parentActivity = (MainActivity) getActivity();
        orderAdapter = new OrderAdapter(parentActivity);
        client = new AsyncHttpClient();
        prlMyOrders.setAdapter(orderAdapter);
        prlMyOrders.setOnRefreshListener(this);
        // No request is made here; the first load comes from onResume, which runs after this view
        // exists.
        return view;
    }

    /**
     * page is 1-based. REFRESH replaces the rows and LOAD_MORE appends them. With no logged-in
     * user (userid 0 or less) the method does nothing, and a running pull is left unended.
     */
    void showMyOrders(final int page, final int refreshType) {
        if (MeiApplication.user.userid > 0) {
            if (MeiUtils.isConnectNetWork(parentActivity)) {
                // Set before the request so pull-ups count from it; failure paths undo it for
                // LOAD_MORE only.
                currentPage = page;
                if (firstIn) {
                    parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    firstIn = false;
                }
                // Passed through MeiUtils.signParams before posting; orderstate "1" picks this
                // list and currentpage the requested page.
                Map<String, Object> params = new HashMap<>();
                params.put("command", "UP_O_LIST");
                params.put("version", "2.0");
                params.put("access_token", MeiApplication.user.access_token);
                params.put("userid", "" + MeiApplication.user.userid);
                params.put("orderstate", "1");
                params.put("currentpage", "" + page);
                params.put("pagesize", Constants.PAGE_SIZE);
                client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset and parsed into
                        // OrderList; only result 1001 counts as success here.
                        String json = new String(responseBody);
                        OrderList orderList = JSON.parseObject(json, OrderList.class);
                        if (orderList.result == 1001) {
                            // Updated on each success, so the pull-up limit follows the latest
                            // count.
                            totalPage = orderList.totalpages;
                            switch (refreshType) {
                                case Constants.REFRESH:
                                    // An empty or null page keeps the old adapter rows and shows
                                    // the looping empty-list animation on top of them.
                                    if (orderList.content != null && orderList.content.size() > 0) {
                                        // The view may already be reset when the response arrives,
                                        // hence the null checks.
                                        if (rlWithOutOrders != null) {
                                            rlWithOutOrders.setVisibility(View.GONE);
                                        }
                                        orderAdapter.refreshOrderList(orderList.content);
                                        orderAdapter.notifyDataSetChanged();
                                    } else {
                                        if (rlWithOutOrders != null) {
                                            rlWithOutOrders.setVisibility(View.VISIBLE);
                                            // ivNoOrderList's background must be an
                                            // AnimationDrawable for this cast to succeed.
                                            AnimationDrawable ad = (AnimationDrawable) ivNoOrderList.getBackground();
                                            ad.setOneShot(false);
                                            ad.start();
                                        }
                                    }
                                    if (prlMyOrders != null) {
                                        prlMyOrders.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    // The page is appended as received, without checking content
                                    // for null or emptiness.
                                    orderAdapter.addOrderList(orderList.content);
                                    orderAdapter.notifyDataSetChanged();
                                    if (prlMyOrders != null) {
                                        prlMyOrders.onRefreshComplete();
                                    }
                                    break;
                            }
                            // The progress panel is hidden after every successful result,
                            // whichever refresh type was used.
                            parentActivity.hideProgressLayout(rlLoadingState);
                        } else {
                            // A message mentioning ACCESS_TOKEN ends the session: the login screen
                            // opens and MainActivity finishes, with no transition override here.
                            // Any other non-1001 result is shown as a toast, and the loading and
                            // the pull end.
                            if (orderList.message.contains("ACCESS_TOKEN")) {
                                MeiUtils.showShortToast(parentActivity, "登录信息已失效,请重新登录");
                                Intent login = new Intent(parentActivity, LoginAndRegisterActivity.class);
                                startActivity(login);
                                parentActivity.finish();
                            } else {
                                MeiUtils.showShortToast(parentActivity, orderList.message);
                                parentActivity.hideProgressLayout(rlLoadingState);
                                if (prlMyOrders != null) {
                                    prlMyOrders.onRefreshComplete();
                                }
                                if (refreshType == Constants.LOAD_MORE) {
                                    currentPage--;
                                }
                            }
                        }
                    }

                    // Any HTTP failure shows the error panel. Example: with currentPage 2 and
                    // totalPage 3, a pull-up sets currentPage to 3, the request fails, and
                    // currentPage goes back to 2.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                        if (prlMyOrders != null) {
                            prlMyOrders.onRefreshComplete();
                        }
                        if (refreshType == Constants.LOAD_MORE) {
                            currentPage--;
                        }
                    }
                });

            } else {
                // With no network, no request is sent; the no-network panel shows and the pull
                // ends.
                parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                prlMyOrders.onRefreshComplete();
                if (refreshType == Constants.LOAD_MORE) {
                    currentPage--;
                }
            }
        }
    }

    /**
     * Shows the progress panel itself, since firstIn is already false once this panel has
     * appeared.
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMyOrders(1, Constants.REFRESH);
    }

    /**
     * Same restart from page 1 as reload, triggered from the no-network panel.
     */
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMyOrders(1, Constants.REFRESH);
    }

    /**
     * Each resume reloads page 1 and drops any appended pages. After the first load, firstIn is
     * false, so these reloads run without the progress panel. The Baidu statistics call here is
     * paired with the one in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        showMyOrders(1, Constants.REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; currentPage, totalPage, client and adapter survive until
        // onCreateView replaces the last two.
        ButterKnife.reset(this);
        firstIn = true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showMyOrders(1, Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (currentPage < totalPage) {
            showMyOrders(++currentPage, Constants.LOAD_MORE);
        } else {
            prlMyOrders.onRefreshComplete();
            MeiUtils.showShortToast(parentActivity, "没有订单了...");
        }
    }
}
