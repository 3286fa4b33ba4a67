/*
 * Loads the user's favourites from the server page by page into a CollectionAdapter and switches
 * the loading, no-network and error layouts around the list. Every load goes through
 * showMyCollection. It is called with page 1 on create, on a pull-down, on a tap of the error or
 * no-network layout and on a new intent, and with the next page on a pull-up. currentPage is the
 * paging state these calls share, and firstIn makes the loading layout appear for the first
 * networked request. An expired access token sends the user to LoginAndRegisterActivity and closes
 * this screen.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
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
import com.quanelio.meiup.mine.adapter.CollectionAdapter;
import com.quanelio.meiup.mine.vo.CollectionList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 我的收藏Activity
 * Shows the user's favourites as a paged list. Pulling down reloads page 1, and pulling up
 * appends the next page.
 */
public class CollectionActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.ibCollectionBack)
    ImageButton ibCollectionBack;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.prlCollection)
    PullToRefreshListView prlCollection;
    /**
     * Attached to prlCollection in onCreate. Successful pages are written into it with
     * refreshCollectionList or addCollectionList, each followed by notifyDataSetChanged.
     */
    CollectionAdapter collectionAdapter;

    //网络模块
    AsyncHttpClient client;
    //区分是否是第一次进入
    boolean firstIn = true;
    //当前页
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.inject(this);
        client = new AsyncHttpClient();
        collectionAdapter = new CollectionAdapter(this);
        prlCollection.setAdapter(collectionAdapter);
        prlCollection.setOnRefreshListener(this);
        // The adapter and refresh listener are set before this first load, so its response has a
        // list to fill and later pulls reach this activity.
        showMyCollection(1, Constants.REFRESH);
    }

    @OnClick(R.id.ibCollectionBack)
    void back() {
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 请求我的收藏数据
     *
     * @param page 请求分页
     */
    void showMyCollection(int page, final int refreshType) {
        // refreshType 1 replaces the list and 2 appends to it. Any other value leaves the adapter
        // unchanged and never ends the pull animation on success. currentPage is set before the
        // request is sent; a load-more that fails, is refused or finds no network steps it back.
        if (MeiUtils.isConnectNetWork(this)) {
            // 有网络
            currentPage = page;
            // firstIn is cleared only here, inside the networked branch. If the first call finds
            // no network, the next networked call still shows the loading layout; after that,
            // reload and withOutNet show it themselves.
            if (firstIn) {
                // 设置加载状态加载中
                showProgressLayout(rlLoadingState, llLoadingData,
                        llLoadingWithOutNet, llLoadingError);
                firstIn = false;
            }
            // userid, favtype and page are turned into text by concatenation, and pagesize is
            // passed as Constants.PAGE_SIZE. The map is signed by MeiUtils.signParams before
            // posting.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_FAV_LIST");
            params.put("version", "2.0");
            params.put("access_token", MeiApplication.user.access_token);
            params.put("userid", MeiApplication.user.userid + "");
            params.put("favtype", 1 + "");
            params.put("currentpage", page + "");
            params.put("pagesize", Constants.PAGE_SIZE);

            client.post(HostAddress.URL,
                    MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String responseResult = new String(responseBody);
                            CollectionList collectionList = JSON.parseObject(responseResult, CollectionList.class);
                            // Only "1001" is handled as success. The state layout is hidden before
                            // the list is updated, so the list is shown even when the page is
                            // empty.
                            if (collectionList.result.equals("1001")) {
                                hideProgressLayout(rlLoadingState);
                                // An empty page ends the pull animation and shows a toast. A
                                // pull-down (page 1) that returns nothing empties the list; an
                                // empty next page keeps the rows.
                                if (collectionList.content.size() > 0) {
                                    // 条目存在
                                    switch (refreshType) {
                                        case Constants.REFRESH:
                                            collectionAdapter.refreshCollectionList(collectionList.content);
                                            collectionAdapter.notifyDataSetChanged();
                                            prlCollection.onRefreshComplete();
                                            break;
                                        case Constants.LOAD_MORE:
                                            collectionAdapter.addCollectionList(collectionList.content);
                                            collectionAdapter.notifyDataSetChanged();
                                            prlCollection.onRefreshComplete();
                                            break;
                                    }
                                } else {
                                    if (refreshType == Constants.REFRESH) {
                                        collectionAdapter.refreshCollectionList(collectionList.content);
                                        collectionAdapter.notifyDataSetChanged();
                                    }
                                    prlCollection.onRefreshComplete();
                                    MeiUtils.showShortToast(CollectionActivity.this, "没有收藏了...");
                                }
                            } else {
                                // A message containing "ACCESS_TOKEN" opens
                                // LoginAndRegisterActivity and finishes this screen. In this
                                // branch the state layout and pull animation are not reset and
                                // currentPage is not stepped back.
                                if (collectionList.message.contains("ACCESS_TOKEN")) {
                                    // 密钥失效
                                    MeiUtils.showShortToast(CollectionActivity.this, "登录信息已失效,请重新登录");
                                    Intent login = new Intent(CollectionActivity.this,
                                            LoginAndRegisterActivity.class);
                                    startActivity(login);
                                    finish();
                                } else {
                                    // Other server failures keep the current rows, show the
                                    // server's message, hide the state layout and end the pull
                                    // animation.
                                    MeiUtils.showShortToast(CollectionActivity.this, collectionList.message);
                                    hideProgressLayout(rlLoadingState);
                                    prlCollection.onRefreshComplete();
                                    if (refreshType == Constants.LOAD_MORE) {
                                        currentPage--;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // 显示报错
                            showErrorLayout(rlLoadingState, llLoadingData,
                                    llLoadingWithOutNet, llLoadingError);
                            prlCollection.onRefreshComplete();
                            if (refreshType == Constants.LOAD_MORE) {
                                currentPage--;
                            }
                        }
                    });
        } else {
            // 没有网络,显示无网络
            showWithOutNetLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
            prlCollection.onRefreshComplete();
            if (refreshType == Constants.LOAD_MORE) {
                currentPage--;
            }
        }
    }

    // 重新加载
    @OnClick(R.id.llLoadingError)
    void reload() {
        // The loading layout is shown here because showMyCollection shows it only while firstIn is
        // true, and that ends with the first networked request.
        showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet,
                llLoadingError);
        showMyCollection(1, Constants.REFRESH);
    }

    // 无网络时点击重新加载
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        // Same retry as reload, started from the no-network layout.
        showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet,
                llLoadingError);
        showMyCollection(1, Constants.REFRESH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新
        // 刷新回来的是第一页数据
        showMyCollection(1, Constants.REFRESH);
    }

    /**
     * currentPage is pre-incremented before the call. After page 1 has loaded, a pull-up requests
     * page 2 and the next requests page 3, unless a failed load-more stepped it back. A pull-down
     * resets it to 1 through showMyCollection.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 加载更多
        showMyCollection(++currentPage, Constants.LOAD_MORE);
    }

    /**
     * A new intent delivered to the running activity reloads page 1; the intent itself is not
     * read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 重新加载
        showMyCollection(1, Constants.REFRESH);
    }

    /**
     * StatService.onResume here and StatService.onPause below are paired around the time this
     * screen is in front.
     */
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
}
