/*
 * Shows a paged list of makeup entries for the parent ChooseMakeupActivity's shop, fetched from
 * HostAddress.URL and drawn through MakeupAdapter in a pull-to-refresh list. onCreateView binds
 * the views and requests page 1. Pulling down reloads page 1 and replaces the rows, and pulling up
 * requests the next page and appends it. Taps on the error or no-network panel start again from
 * page 1. Every path goes through showComprehensiveMakeup, which shares currentPage and firstIn
 * with its response callbacks and reports the outcome through the parent activity's progress,
 * error and no-network layouts.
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

public class ComprehensiveMakeupFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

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
     * Set in onCreateView by casting getActivity(), so the host must be a ChooseMakeupActivity or
     * the cast throws; its shop, product, time and location fields feed every request.
     */
    ChooseMakeupActivity parentActivity;
    AsyncHttpClient client;

    /**
     * True until the first request after a view is created, so the progress layout appears on its
     * own only once per view; onDestroyView sets it back to true.
     */
    boolean firstIn = true;

    MakeupAdapter makeupAdapter;
    /**
     * Last page requested. Pull-up increments it before the request and a failed load-more
     * decrements it: 3 becomes 4 for the request and returns to 3 if that request fails, so the
     * next pull-up asks for page 4 again.
     */
    int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View comprehensiveTypeView = inflater.inflate(R.layout.fragment_choose_makeup, container, false);
        parentActivity = (ChooseMakeupActivity) getActivity();
        ButterKnife.inject(this, comprehensiveTypeView);
        client = new AsyncHttpClient();

        makeupAdapter = new MakeupAdapter(parentActivity, "ChooseMakeupActivity");
        prlMakeups.setAdapter(makeupAdapter);
        prlMakeups.setOnRefreshListener(this);

        showComprehensiveMakeup(1, Constants.REFRESH);

        return comprehensiveTypeView;
    }

    /**
     * Fetches one 1-based page and, by type, replaces (REFRESH) or appends (LOAD_MORE) the
     * adapter's rows. Without a connection nothing is sent: a load-more page number is rolled back
     * and the no-network layout is shown.
     */
    void showComprehensiveMakeup(int page, final int type) {
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            currentPage = page;
            if (firstIn) {
                parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                firstIn = false;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_M_LIST_ARTIS");
            params.put("version", "2.0");
            params.put("compsort", "1");
            params.put("popularsort", "0");

            //添加的项目id
            if (!TextUtils.isEmpty(parentActivity.productID)) {
                params.put("productid", parentActivity.productID);
            } else {
                params.put("productid", "");
            }
            //添加的时间
            if (!TextUtils.isEmpty(parentActivity.serTime)) {
                params.put("svctime", parentActivity.serTime);
            } else {
                params.put("svctime", "");
            }
            params.put("pmerchantid", parentActivity.shopID);
            params.put("currentpage", "" + page);
            params.put("pagesize", Constants.PAGE_SIZE);

            //定位坐标
            if (!TextUtils.isEmpty(parentActivity.latitude) && !TextUtils.isEmpty(parentActivity.longitude)) {
                // Sent as "latitude,longitude", for example 31.2 and 121.4 give "31.2,121.4", and
                // only when both parts are non-empty; otherwise an empty string is sent.
                params.put("coordinate", parentActivity.latitude + "," + parentActivity.longitude);
            } else {
                params.put("coordinate", "");
            }
            params.put("querystr", "");
            // The map passes through MeiUtils.signParams before posting. The handler runs later,
            // possibly after onDestroyView has nulled prlMakeups, which is why the callbacks check
            // it before use.
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    ShopMakeupList shopMakeupList = MeiUtils.parseReply(json, ShopMakeupList.class);
                    // Only a parsed reply whose result equals "1001" is treated as data; a null
                    // parse or any other result goes to onFailure with a null throwable, so both
                    // share the same rollback and error layout.
                    if (shopMakeupList != null && "1001".equals(shopMakeupList.result)) {
                        parentActivity.hideProgressLayout(rlLoadingState);
                        if (shopMakeupList.content != null && shopMakeupList.content.size() > 0) {
                            // A type other than REFRESH or LOAD_MORE matches no case and leaves
                            // both the adapter and the refresh indicator unchanged.
                            switch (type) {
                                case Constants.REFRESH:
                                    makeupAdapter.refreshMakeUpList(shopMakeupList.content);
                                    makeupAdapter.notifyDataSetChanged();
                                    if (prlMakeups != null) {
                                        prlMakeups.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    makeupAdapter.addMakeUpList(shopMakeupList.content);
                                    makeupAdapter.notifyDataSetChanged();
                                    if (prlMakeups != null) {
                                        prlMakeups.onRefreshComplete();
                                    }
                                    break;
                            }
                        } else {
                            // An empty page leaves the adapter untouched, so a pull-down that
                            // returns nothing keeps the old rows, and currentPage stays at the
                            // page just requested.
                            if (prlMakeups != null) {
                                prlMakeups.onRefreshComplete();
                            }
                            MeiUtils.showShortToast(parentActivity, "没有更多技师了...");
                        }
                    } else {
                        onFailure(statusCode, headers, responseBody, null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // Undoes the increment from onPullUpToRefresh so a retry asks for the same
                    // page; every REFRESH call here targets page 1, so it needs no rollback.
                    if (type == Constants.LOAD_MORE) {
                        currentPage--;
                    }
                    if (prlMakeups != null) {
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

    @OnClick(R.id.llLoadingError)
    void reload() {
        // Shows the progress layout directly, because firstIn is already false after the first
        // request.
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showComprehensiveMakeup(1, Constants.REFRESH);
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showComprehensiveMakeup(1, Constants.REFRESH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showComprehensiveMakeup(1, Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showComprehensiveMakeup(++currentPage, Constants.LOAD_MORE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so the Baidu stats library records the span
        // during which this fragment is resumed.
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
        // After reset the injected views are null; setting firstIn again makes a recreated view
        // show the progress layout on its first request.
        ButterKnife.reset(this);
        firstIn = true;
    }
}
