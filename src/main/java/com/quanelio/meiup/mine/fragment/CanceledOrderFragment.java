/*
 * Shows the signed-in user's canceled orders in a pull-to-refresh list, loading them a page at a
 * time from the server. onCreateView binds the views, creates the adapter and HTTP client, and
 * asks for page 1; pull-down reloads page 1, and pull-up asks for the next page while pages
 * remain. showMyOrders owns the paging state: currentPage advances before a load-more request and
 * is rolled back when that request fails, and totalPage is taken from each successful reply. The
 * loading, no-network and error panels are switched through the host MainActivity, the only
 * activity this fragment can be attached to.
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
 * 已取消
 */
public class CanceledOrderFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Holds the rows shown in the list; each page reaches it through refreshOrderList or
     * addOrderList.
     */
    OrderAdapter orderAdapter;
    AsyncHttpClient client;
    /**
     * Cast from getActivity in onCreateView, so any other host activity fails there.
     */
    MainActivity parentActivity;

    @InjectView(R.id.rlWithOutOrders)
    RelativeLayout rlWithOutOrders;
    @InjectView(R.id.prlMyOrders)
    PullToRefreshListView prlMyOrders;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.ivNoOrderList)
    ImageView ivNoOrderList;

    /**
     * True until the first request after the view is created shows the full-page progress panel;
     * onDestroyView sets it back, so a recreated view shows the panel again.
     */
    boolean firstIn = true;

    /**
     * The last page requested, starting at 1; totalPage holds the page count from the latest
     * successful reply and stays 0 until one arrives.
     */
    int currentPage = 1;
    int totalPage;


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

        showMyOrders(1,Constants.REFRESH);

        return view;
    }

    /**
     * Requests one page of orders and applies it according to refreshType. Nothing happens unless
     * a user is signed in with a userid above zero. Without a network the no-network panel is
     * shown instead. A failed load-more is undone by decrementing currentPage, so a failed request
     * for page 3 leaves currentPage at 2 and the next pull-up asks for page 3 again.
     */
    void showMyOrders(final int page, final int refreshType) {
        if(MeiApplication.user.userid > 0) {

            if(MeiUtils.isConnectNetWork(parentActivity)) {

                currentPage = page;

                if (firstIn) {
                    parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    firstIn = false;
                }

                // Every request goes to the same HostAddress.URL; the command and the other fields
                // select what comes back, and MeiUtils.signParams signs the whole map before
                // posting.
                Map<String, Object> params = new HashMap<>();

                params.put("command", "UP_O_LIST");
                params.put("version", "2.0");
                params.put("access_token", MeiApplication.user.access_token);
                params.put("userid", MeiApplication.user.userid + "");
                params.put("orderstate", "2");
                params.put("currentpage", page + "");
                params.put("pagesize", Constants.PAGE_SIZE);

                client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform default charset and parsed by
                        // fastjson into an OrderList.
                        String json = new String(responseBody);

                        OrderList orderList = JSON.parseObject(json, OrderList.class);
                        // Only a result of 1001 applies the page; any other result is handled
                        // below according to its message.
                        if (orderList.result == 1001) {

                            totalPage = orderList.totalpages;

                            // 1: pull down refresh, 2: pull up load more
                            switch (refreshType) {
                                case Constants.REFRESH:
                                    if (orderList.content != null && orderList.content.size() > 0) {
                                        // These views can already be null here, because a reply
                                        // may arrive after onDestroyView has run
                                        // ButterKnife.reset.
                                        if (rlWithOutOrders != null) {
                                            rlWithOutOrders.setVisibility(View.GONE);
                                        }
                                        orderAdapter.refreshOrderList(orderList.content);
                                        orderAdapter.notifyDataSetChanged();
                                    } else {
                                        if (rlWithOutOrders != null) {
                                            rlWithOutOrders.setVisibility(View.VISIBLE);
                                            // The empty-list picture loops its frame animation, so
                                            // its background must be an AnimationDrawable for this
                                            // cast.
                                            AnimationDrawable animationDrawable = (AnimationDrawable) ivNoOrderList.getBackground();
                                            animationDrawable.setOneShot(false);
                                            animationDrawable.start();
                                        }
                                    }
                                    if (prlMyOrders != null) {
                                        prlMyOrders.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    // A load-more appends the page to the rows already shown
                                    // instead of replacing them.
                                    orderAdapter.addOrderList(orderList.content);
                                    orderAdapter.notifyDataSetChanged();
                                    if (prlMyOrders != null) {
                                        prlMyOrders.onRefreshComplete();
                                    }
                                    break;
                            }

                            parentActivity.hideProgressLayout(rlLoadingState);

                        } else {
                            // A message mentioning ACCESS_TOKEN sends the user to
                            // LoginAndRegisterActivity and finishes MainActivity, leaving
                            // currentPage unchanged.
                            if(orderList.message.contains("ACCESS_TOKEN")) {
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

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        // Any HTTP failure, whatever its status code, shows the error panel, and
                        // tapping that panel runs reload.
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
                parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                prlMyOrders.onRefreshComplete();
                if (refreshType == Constants.LOAD_MORE) {
                    currentPage--;
                }
            }
        }
    }

    /**
     * Both retry panels show the progress panel again and reload page 1 as a fresh refresh.
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMyOrders(1,Constants.REFRESH);
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMyOrders(1,Constants.REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause so the statistics library can tell when this fragment is
        // on screen.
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
        ButterKnife.reset(this);
        firstIn = true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always starts again from page 1 and replaces the list.
        showMyOrders(1,Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With currentPage 2 and totalPage 3 this requests page 3; at 3 of 3, or before any reply
        // while totalPage is still 0, it only ends the refresh and shows a toast.
        if(currentPage < totalPage) {
            showMyOrders(++currentPage, Constants.LOAD_MORE);
        } else {
            prlMyOrders.onRefreshComplete();
            MeiUtils.showShortToast(parentActivity,"没有订单了...");
        }
    }

}
