/*
 * Loads pages of a list sorted by popularity, filtered by the host activity's product, service
 * time, shop and coordinates, and shows them in a pull-to-refresh list. onCreateView binds the
 * views, builds the adapter and requests page 1. Pull down reloads page 1 and pull up asks for the
 * next page, all through showPopularityMakeup. That method shares currentPage and firstIn with its
 * response callbacks. A success replaces or appends rows, while failures and offline checks switch
 * the activity's state layouts, whose taps restart from page 1.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;
import com.quanelio.meiup.home.makeups.ChooseMakeupActivity;
import com.quanelio.meiup.home.makeups.adapter.MakeupAdapter;
import com.quanelio.meiup.home.vo.ShopMakeupList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Implementing OnRefreshListener2 gives separate pull-down and pull-up callbacks, which map to a
 * refresh and a load-more.
 */
public class PopularityMakeupFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;

    @InjectView(R.id.prlMakeups)
    PullToRefreshListView prlMakeups;

    /**
     * Set by a cast in onCreateView, so the fragment must be hosted by ChooseMakeupActivity. Its
     * fields supply the request filters, and its methods switch the loading, error and no-network
     * layouts.
     */
    ChooseMakeupActivity parentActivity;

    AsyncHttpClient client;
    /**
     * Makes only the first online request after a view is created show the full progress layout.
     * onDestroyView sets it back to true.
     */
    boolean firstIn = true;
    /**
     * Last page requested. onPullUpToRefresh pre-increments it, so after page 1 the next pull up
     * asks for page 2; a load-more that fails or finds no network steps it back.
     */
    int currentPage = 1; //当前页码

    MakeupAdapter makeupAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View popularityTypeView = inflater.inflate(R.layout.fragment_choose_makeup,container,false);
        parentActivity = (ChooseMakeupActivity)getActivity();
        // Must run before the list is used below; until then prlMakeups is null.
        ButterKnife.inject(this, popularityTypeView);

        client = new AsyncHttpClient();

        makeupAdapter = new MakeupAdapter(parentActivity,"ChooseMakeupActivity");
        prlMakeups.setAdapter(makeupAdapter);
        prlMakeups.setOnRefreshListener(this);

        // The initial load is a refresh, so the adapter's rows are replaced rather than appended
        // to.
        showPopularityMakeup(1, Constants.REFRESH);
        return popularityTypeView;
    }


    /**
     * 按人气排序加载技师列表
     * @param page 显示的页码
     * @param type 1刷新或离开页面回来 2加载更多
     */
    void showPopularityMakeup(final int page, final int type) {
        // When offline, no request is sent, a load-more steps currentPage back, the refresh ends
        // and the no-network layout is shown; tapping that layout retries through withOutNet.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // currentPage is stored only once the network check passes. On a pull up, page already
            // holds the incremented value.
            currentPage = page;
            // Later pull refreshes show only the list's own indicator. reload and withOutNet show
            // the progress layout themselves.
            if (firstIn) {
                parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                firstIn = false;
            }
            // Every key is always sent: missing filters go as empty strings, and the two sort
            // flags are constants.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_M_LIST_ARTIS");
            params.put("version", "2.0");
            params.put("compsort", "0");
            params.put("popularsort", "1");
            // TextUtils.isEmpty is true for both null and "", so either case sends an empty
            // productid.
            if (!TextUtils.isEmpty(parentActivity.productID)) {
                params.put("productid", parentActivity.productID);
            } else {
                params.put("productid", "");
            }
            if (!TextUtils.isEmpty(parentActivity.serTime)) {
                params.put("svctime", parentActivity.serTime);
            } else {
                params.put("svctime", "");
            }
            params.put("pmerchantid", parentActivity.shopID);
            // The page is sent as a decimal string, e.g. 3 becomes "3".
            params.put("currentpage", "" + page);
            params.put("pagesize", Constants.PAGE_SIZE);
            // Coordinates are sent only when both parts are present, e.g. latitude "31.2" and
            // longitude "121.5" give "31.2,121.5". If either part is missing, the value is "".
            if (!TextUtils.isEmpty(parentActivity.latitude) && !TextUtils.isEmpty(parentActivity.longitude)) {
                params.put("coordinate", parentActivity.latitude + "," + parentActivity.longitude);
            } else {
                params.put("coordinate", "");
            }
            params.put("querystr", "");

            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String responseStr = new String(responseBody);
                    ShopMakeupList shopMakeupList = MeiUtils.parseReply(responseStr, ShopMakeupList.class);
                    // Any result other than "1001", or a body that is empty or not JSON, shows the
                    // error layout, whose tap handler is reload.
                    if (shopMakeupList != null && "1001".equals(shopMakeupList.result)) {
                        // The progress layout is hidden for every successful result, including an
                        // empty page.
                        parentActivity.hideProgressLayout(rlLoadingState);
                        if (shopMakeupList.content!=null && shopMakeupList.content.size() > 0) {
                            // REFRESH replaces the adapter's rows and LOAD_MORE appends to them.
                            // Both then end the pull indicator.
                            switch (type) {
                                case Constants.REFRESH:
                                    makeupAdapter.refreshMakeUpList(shopMakeupList.content);
                                    makeupAdapter.notifyDataSetChanged();
                                    // The response can arrive after onDestroyView has reset the
                                    // view fields, so the list is checked before use.
                                    if (prlMakeups!=null) {
                                        prlMakeups.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    makeupAdapter.addMakeUpList(shopMakeupList.content);
                                    makeupAdapter.notifyDataSetChanged();
                                    if (prlMakeups!=null) {
                                        prlMakeups.onRefreshComplete();
                                    }
                                    break;
                            }
                        } else {
                            if (prlMakeups!=null) {
                                prlMakeups.onRefreshComplete();
                            }
                            MeiUtils.showShortToast(parentActivity, "没有更多技师了...");
                        }
                    } else {
                        // Passing a null throwable reuses onFailure's page step-back and error
                        // layout for a bad or unparseable reply.
                        onFailure(statusCode, headers, responseBody, null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // Covers both refresh and load-more failures with the same error layout. The
                    // refresh ends, and a failed load-more steps the page back.
                    if (type == Constants.LOAD_MORE) {
                        // Example: a pull up from page 2 sets currentPage to 3. On failure it
                        // returns to 2, so the next pull up asks for page 3 again.
                        currentPage--;
                    }
                    if (prlMakeups!=null) {
                        prlMakeups.onRefreshComplete();
                    }
                    parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        } else {
            if (type == Constants.LOAD_MORE) {
                currentPage--;
            }
            prlMakeups.onRefreshComplete();
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    /**
     * 重新加载按钮
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        // The progress layout is shown first. The offline check inside showPopularityMakeup may
        // replace it at once with the no-network layout.
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showPopularityMakeup(1, Constants.REFRESH);
    }

    /**
     * 断网重连按钮
     */
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showPopularityMakeup(1, Constants.REFRESH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down always restarts at page 1 and replaces the current rows.
        showPopularityMakeup(1, Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The pre-increment changes currentPage before the call, and showPopularityMakeup stores
        // the same value again once online.
        showPopularityMakeup(++currentPage, Constants.LOAD_MORE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause below are paired, so the fragment is
        // reported as visible while it is resumed.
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
        // Nulls the bound views, which is why the response callbacks check prlMakeups for null.
        ButterKnife.reset(this);
        // A recreated view then shows the progress layout again on its first load.
        firstIn = true;
    }
}
