/*
 * Shows a pull-to-refresh list that holds either makeup artists (currentState 0) or shops
 * (currentState 1) for the host WorksAndMakeupsActivity. onCreateView picks the mode from the
 * host's type and calls initCateAndSort. That method fetches the category list into the host's
 * typeList and then requests page 1 through showMakeup or showShopMakeup. The category popup, both
 * sort buttons, the mode toggle and the pull gestures all route back into those two methods, which
 * share currentCateID, comState, pouState, currentPage and needClean as fields. Loading, error and
 * no-network states are switched through the host's layout helpers on the views inside
 * rlLoadingState.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import com.quanelio.meiup.home.adapter.ChooseConditionsAdapter;
import com.quanelio.meiup.home.makeups.adapter.MakeupAdapter;
import com.quanelio.meiup.home.makeups.adapter.ShopMakeupAdapter;
import com.quanelio.meiup.home.vo.ShopMakeupContent;
import com.quanelio.meiup.home.vo.ShopMakeupList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Registered as its own pull listener in onCreateView. Pulling down reloads page 1, and pulling up
 * requests the next page of the current mode.
 */
public class ShopMakeupsFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2 {

    /**
     * Tapping it opens the category popup in category(). It and cateLine are hidden when the host
     * opens in NearShop mode.
     */
    @InjectView(R.id.llCategory)
    LinearLayout llCategory;
    @InjectView(R.id.tvCategory)
    TextView tvCategory;
    // 综合
    @InjectView(R.id.btnComprehensive)
    Button btnComprehensive;
    // 人气优先
    @InjectView(R.id.btnPriority)
    Button btnPriority;
    // 标注是否是美发师
    @InjectView(R.id.ibShopOrMakeup)
    ImageButton ibShopOrMakeup;
    // 刷新控件
    @InjectView(R.id.prlShopMakeup)
    PullToRefreshListView prlShopMakeup;
    // 加载中
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    // 无网络
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    // 加载失败显示内容
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    // 加载显示进度的父容器
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    // 分割线
    @InjectView(R.id.cateLine)
    View cateLine;
    /**
     * Holds the shop rows. It is set on the list whenever shops page 1 is requested, replacing the
     * artist adapter.
     */
    ShopMakeupAdapter shopMakeupAdapter;
    // 父控件
    WorksAndMakeupsActivity parentActivity;
    /**
     * One client per created view, used for the category request and every list request.
     */
    AsyncHttpClient client;
    // 大类
    LinearLayout dropDownLayout;
    // 大类弹出框
    PopupWindow popupWindow;
    /**
     * The popup's list, rebuilt with a fresh adapter over typeList on every tap of llCategory.
     */
    ListView conditionListView;
    // 大类内容实体类
    ShopMakeupContent shopMakeupContent;
    // 分页
    public int currentPage = 1;
    /**
     * The category id as a string, sent as merchantcatetype. It starts from the host's cateID and
     * changes when a popup item is chosen.
     */
    public String currentCateID;
    /**
     * comState and pouState are sent as compsort and popularsort. The two sort buttons set them to
     * the pairs (1, 0) and (0, 1).
     */
    public int comState = 1;// 综合排序
    public int pouState = 0;// 人气优先
    // 上一次查询到的状态
    public int currentState = 0;// 默认为美发师
    // 是否需要清空list
    public int needClean = 1;// 默认清空
    /**
     * Holds the artist rows. It is set on the list whenever artist page 1 is requested.
     */
    MakeupAdapter makeupAdapter;

    /**
     * Adds nothing to the base behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are injected first because the mode branch below hides llCategory and cateLine, and
     * initCateAndSort shows the loading state on the injected views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View makeupsView = inflater.inflate(R.layout.fragment_shop_makeups,
                container, false);
        ButterKnife.inject(this, makeupsView);
        // The host must be a WorksAndMakeupsActivity, or the cast throws. The fields read from it
        // (cateID, type, typeList, etSearchContent) are used throughout this class.
        parentActivity = (WorksAndMakeupsActivity) getActivity();
        client = new AsyncHttpClient();
        shopMakeupAdapter = new ShopMakeupAdapter(parentActivity);
        makeupAdapter = new MakeupAdapter(parentActivity, "WorksAndMakeupsActivity");
        prlShopMakeup.setOnRefreshListener(this);
        // Concatenation turns the int into text, so a host cateID of 3 becomes "3".
        currentCateID = "" + parentActivity.cateID;
        // Any type other than the two names checked leaves the default artist mode with the
        // category bar visible.
        if (parentActivity.type.equals("NearMakeup")) {
            currentState = 0;
        } else if (parentActivity.type.equals("NearShop")) {
            currentState = 1;
            llCategory.setVisibility(View.GONE);
            cateLine.setVisibility(View.GONE);
        }
        initCateAndSort();
        return makeupsView;
    }

    // 初始化美发师 美容院
    void initCateAndSort() {
        // When offline, no request is made and the no-network layout is shown; tapping that layout
        // calls withOutNet, which runs this method again.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // 拼接参数
            Map<String, Object> params = new HashMap<String, Object>();
            // 显示加载界面
            parentActivity.showProgressLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
            // Asks for the category list. The list page itself is requested only after this reply
            // succeeds.
            params.put("command", "UP_M_LIST_CATE");
            params.put("version", "2.0");
            // The handler is created on the main thread, so its callbacks run there and may touch
            // views directly.
            client.post(HostAddress.URL, MeiUtils.signParams(params),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            // The body is decoded with the platform default charset.
                            String json = new String(responseBody);
                            shopMakeupContent = MeiUtils.parseReply(json, ShopMakeupContent.class);
                            // Only result "1001" counts as success. Any other value, or a body
                            // that is empty or not JSON, shows the error layout and no list page
                            // is requested.
                            if (shopMakeupContent != null && "1001"
                                    .equals(shopMakeupContent.result)) {
                                // An empty or absent category list keeps the previous typeList,
                                // but the list page is still loaded.
                                if (shopMakeupContent.content != null
                                        && shopMakeupContent.content.size() > 0) {
                                    // 清空类别数据
                                    parentActivity.typeList.clear();
                                    // typeList is filled in reply order, so popup position i names
                                    // the same category as shopMakeupContent.content.get(i).
                                    // category() relies on this to find the id.
                                    for (int i = 0; i < shopMakeupContent.content
                                            .size(); i++) {
                                        // 获取服务类别
                                        parentActivity.typeList
                                                .add(shopMakeupContent.content
                                                        .get(i).catename);
                                    }
                                }
                                if (currentState == 1) {
                                    // 显示美容院
                                    showShopMakeup(1, comState, pouState,
                                            currentCateID, Constants.REFRESH);
                                } else if (currentState == 0) {
                                    // 显示美发师
                                    showMakeup(1, comState, pouState,
                                            currentCateID, Constants.REFRESH, 0);
                                }
                            } else {
                                // 显示加载失败页面
                                parentActivity.showErrorLayout(rlLoadingState,
                                        llLoadingData, llLoadingWithOutNet,
                                        llLoadingError);
                            }
                        }

                        // On a network or HTTP-level failure the error layout is shown. Tapping it
                        // calls reload, which retries from the category request.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable throwable) {
                            parentActivity.showErrorLayout(rlLoadingState,
                                    llLoadingData, llLoadingWithOutNet,
                                    llLoadingError);
                        }
                    });
        } else {
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
        }
    }

    // 请求网络获取店铺信息
    public void showShopMakeup(final int page, int comState, int pouState,
                               String makeupType, final int type) {
        // page is 1-based. type 1 replaces the shop rows and type 2 appends them. With no
        // connection the no-network layout is shown, the refresh and the progress dialog end and
        // a load-more steps currentPage back.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // Only page 1 swaps the adapter, so switching from artists to shops drops the artist
            // rows. Later pages append to whichever adapter is attached.
            if (page == 1) {
                prlShopMakeup.setAdapter(shopMakeupAdapter);
            }
            // 刷新当前页码
            currentPage = page;
            // 拼接参数
            Map<String, Object> params = new HashMap<String, Object>();
            // Numeric values are turned into text by concatenation before being sent.
            params.put("command", "UP_M_LIST");
            params.put("version", "2.0");

            params.put("compsort", "" + comState);
            params.put("popularsort", "" + pouState);
            // Sent as merchantcatetype; every caller in this class passes currentCateID.
            params.put("merchantcatetype", makeupType);
            params.put("citydomainid", "" + MeiApplication.cityID);
            // The 1-based page number, for example "3" when a pull-up follows page 2.
            params.put("currentpage", "" + page);
            // 每页显示的条数
            params.put("pagesize", Constants.PAGE_SIZE);
            // The position is sent as "latitude,longitude" from the application's stored location.
            params.put("coordinate", MeiApplication.latitude + ","
                    + MeiApplication.longitude);
            // The trimmed search text is read here and the box is cleared in onFinish, so a search
            // term applies to one request only.
            params.put("querystr", parentActivity.etSearchContent.getText()
                    .toString().trim());
            client.post(HostAddress.URL, MeiUtils.signParams(params),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String json = new String(responseBody);
                            ShopMakeupList shopMakeupList = MeiUtils.parseReply(json, ShopMakeupList.class);
                            // A reply that cannot be parsed, or whose result is not "1001", is
                            // passed on to onFailure with a null throwable and takes the same
                            // error path.
                            if (shopMakeupList != null && "1001"
                                    .equals(shopMakeupList.result)) {

                                // The loading overlay is hidden only on an accepted reply;
                                // failures switch it to the error layout instead.
                                parentActivity
                                        .hideProgressLayout(rlLoadingState);
                                // A non-empty page sets needClean to 0. A later empty reply then
                                // leaves the rows in place, unless a search or a new filter sets
                                // needClean back to 1.
                                if (shopMakeupList.content.size() > 0) {
                                    needClean = 0;
                                    // REFRESH replaces the rows with this page and LOAD_MORE
                                    // appends it. Either way the pull indicator is stopped.
                                    switch (type) {
                                        case Constants.REFRESH:
                                            shopMakeupAdapter
                                                    .refreshMakeupsList(shopMakeupList.content);
                                            shopMakeupAdapter
                                                    .notifyDataSetChanged();
                                            // 结束刷新
                                            prlShopMakeup.onRefreshComplete();
                                            break;
                                        case Constants.LOAD_MORE:
                                            shopMakeupAdapter
                                                    .addMakeupsList(shopMakeupList.content);
                                            shopMakeupAdapter
                                                    .notifyDataSetChanged();
                                            // 结束刷新
                                            prlShopMakeup.onRefreshComplete();
                                            break;
                                    }
                                } else {
                                    // For an empty page, a search term forces a clear, so a search
                                    // with no match shows an empty list. Without a search term,
                                    // rows are cleared only if needClean is still 1, for example
                                    // after a sort change. A pull-up past the last page that
                                    // follows a non-empty page keeps the rows.
                                    if (!TextUtils.isEmpty(parentActivity.etSearchContent
                                            .getText().toString().trim())) {
                                        needClean = 1;
                                    }
                                    if (needClean == 1) {
                                        shopMakeupAdapter
                                                .refreshMakeupsList(shopMakeupList.content);
                                        shopMakeupAdapter
                                                .notifyDataSetChanged();
                                    }
                                    // 结束刷新
                                    prlShopMakeup.onRefreshComplete();
                                    // This toast shows on every empty page, whether or not a
                                    // search term was sent.
                                    MeiUtils.showShortToast(parentActivity,
                                            "\u6ca1\u6709\u66f4\u591a\u4e86...");
                                }
                            } else {
                                // 显示加载失败页面
                                onFailure(statusCode, headers, responseBody, null);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable throwable) {
                            // onPullUpToRefresh increments currentPage before calling, so a failed
                            // load-more steps it back. With page 2 shown, the pull asks for page 3
                            // and fails; currentPage returns to 2, so the next pull asks for page
                            // 3 again.
                            if (type == Constants.LOAD_MORE) {
                                currentPage--;
                            }
                            // 结束刷新
                            prlShopMakeup.onRefreshComplete();
                            parentActivity.showErrorLayout(rlLoadingState,
                                    llLoadingData, llLoadingWithOutNet,
                                    llLoadingError);
                        }

                        // Runs after either success or failure. The text checks above have already
                        // read the search box, so clearing it here does not affect them.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            parentActivity.etSearchContent.setText("");
                            MeiUtils.dismissProgressDialog();
                        }
                    });
        } else {
            // When offline, the page number is rolled back as for a failed request. The refresh
            // indicator and any progress dialog opened by the caller are closed here, since no
            // onFinish will run.
            if (type == Constants.LOAD_MORE) {
                currentPage--;
            }
            prlShopMakeup.onRefreshComplete();
            MeiUtils.dismissProgressDialog();
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
        }
    }

    // 请求网络获取美发师信息
    public void showMakeup(final int page, int comState, int pouState,
                           String makeupCate, final int type, int reSetFlag) {
        // reSetFlag flag==1重置图标显示
        if (reSetFlag == 1) {
            // Restores artist mode with comprehensive shown as the selected sort. Every call
            // within this class passes 0 and skips this block.
            btnComprehensive.setTextColor(getResources().getColor(
                    R.color.classify_checked));
            btnPriority.setTextColor(getResources().getColor(
                    R.color.classify_unchecked));
            ibShopOrMakeup.setImageResource(R.drawable.makeup_icon);
            currentState = 0;
        }
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // Page 1 attaches the artist adapter, mirroring showShopMakeup.
            if (page == 1) {
                prlShopMakeup.setAdapter(makeupAdapter);
            }
            // 刷新当前页码
            currentPage = page;
            // 拼接参数
            Map<String, Object> params = new HashMap<String, Object>();
            // Requests artists instead of shops; the other parameters match showShopMakeup.
            params.put("command", "UP_M_LIST_ARTIFER");
            params.put("version", "2.0");
            params.put("compsort", "" + comState);
            params.put("popularsort", "" + pouState);
            params.put("merchantcatetype", makeupCate);
            params.put("citydomainid", "" + MeiApplication.cityID);
            params.put("currentpage", "" + page);
            // 每页显示的条数
            params.put("pagesize", Constants.PAGE_SIZE);
            params.put("coordinate", MeiApplication.latitude + ","
                    + MeiApplication.longitude);
            params.put("querystr", parentActivity.etSearchContent.getText()
                    .toString().trim());
            client.post(HostAddress.URL, MeiUtils.signParams(params),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String json = new String(responseBody);
                            ShopMakeupList shopMakeupList = MeiUtils.parseReply(json, ShopMakeupList.class);
                            if (shopMakeupList != null && "1001"
                                    .equals(shopMakeupList.result)) {
                                // 隐藏加载状态
                                parentActivity
                                        .hideProgressLayout(rlLoadingState);
                                // Uses the same needClean and refresh/append handling as
                                // showShopMakeup, applied to the artist adapter.
                                if (shopMakeupList.content.size() > 0) {
                                    needClean = 0;
                                    switch (type) {
                                        case Constants.REFRESH:
                                            makeupAdapter
                                                    .refreshMakeUpList(shopMakeupList.content);
                                            makeupAdapter
                                                    .notifyDataSetChanged();
                                            // 结束刷新
                                            prlShopMakeup.onRefreshComplete();
                                            break;
                                        case Constants.LOAD_MORE:
                                            makeupAdapter
                                                    .addMakeUpList(shopMakeupList.content);
                                            makeupAdapter
                                                    .notifyDataSetChanged();
                                            // 结束刷新
                                            prlShopMakeup.onRefreshComplete();
                                            break;
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(parentActivity.etSearchContent
                                            .getText().toString().trim())) {
                                        needClean = 1;
                                    }
                                    if (needClean == 1) {
                                        makeupAdapter
                                                .refreshMakeUpList(shopMakeupList.content);
                                        makeupAdapter.notifyDataSetChanged();
                                    }
                                    // 结束刷新
                                    prlShopMakeup.onRefreshComplete();
                                    // Unlike the shop list, the empty-page toast here depends on
                                    // whether a search term was sent.
                                    if (!TextUtils.isEmpty(parentActivity.etSearchContent
                                            .getText().toString().trim())) {
                                        MeiUtils.showShortToast(parentActivity,
                                                "\u6ca1\u6709\u641c\u7d22\u5230\u6307\u5b9a\u7684\u6280\u5e08...");
                                    } else {
                                        MeiUtils.showShortToast(parentActivity,
                                                "\u6ca1\u6709\u66f4\u591a\u7684\u6280\u5e08\u4e86...");
                                    }
                                }
                            } else {
                                // 显示加载失败页面
                                onFailure(statusCode, headers, responseBody, null);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable throwable) {
                            // Uses the same rollback as the shop list: a failed load-more returns
                            // currentPage to the page still shown.
                            if (type == Constants.LOAD_MORE) {
                                currentPage--;
                            }
                            // 结束刷新
                            prlShopMakeup.onRefreshComplete();
                            parentActivity.showErrorLayout(rlLoadingState,
                                    llLoadingData, llLoadingWithOutNet,
                                    llLoadingError);
                        }

                        @Override
                        public void onFinish() {
                            // Clears the search box and closes any progress dialog after either
                            // outcome.
                            super.onFinish();
                            parentActivity.etSearchContent.setText("");
                            MeiUtils.dismissProgressDialog();
                        }
                    });
        } else {
            // When offline, a load-more page is rolled back and the refresh and dialog are ended,
            // as in showShopMakeup.
            if (type == Constants.LOAD_MORE) {
                currentPage--;
            }
            prlShopMakeup.onRefreshComplete();
            MeiUtils.dismissProgressDialog();
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData,
                    llLoadingWithOutNet, llLoadingError);
        }
    }

    // 大类 如 理发 美容 美甲
    @OnClick(R.id.llCategory)
    void category() {
        // 点击 弹出下拉框
        dropDownLayout = (LinearLayout) LayoutInflater.from(parentActivity)
                .inflate(R.layout.list_drop_down_view, null);
        // The popup is rebuilt on every tap from the current typeList, so a category reload shows
        // up the next time it opens.
        conditionListView = (ListView) dropDownLayout.findViewById(R.id.lvChooseCondition);
        // 设置适配器
        conditionListView.setAdapter(new ChooseConditionsAdapter(parentActivity,
                parentActivity.typeList));
        // The width matches the category bar it drops from. It is focusable, with outside touch
        // enabled and a background set, so tapping outside or pressing back closes it.
        popupWindow = new PopupWindow(llCategory);
        popupWindow.setWidth(llCategory.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(dropDownLayout);
        popupWindow.showAsDropDown(llCategory);

        // conditionListView
        conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes typeList and shopMakeupContent.content alike. The chosen cateid
            // becomes currentCateID and is also written to the host's cateID, which onCreateView
            // reads when the view is recreated. needClean is set first so the list is cleared even
            // if the new category has no rows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 点击之后 刷新列表
                needClean = 1;
                // 显示选择的条件
                tvCategory.setText(parentActivity.typeList.get(position));
                // Through the host's static instance, the chosen name also labels the makeups
                // radio button, and the radio group is shown.
                WorksAndMakeupsActivity.worksAndMakeupsActivity.rbMakeups
                        .setText(parentActivity.typeList.get(position));
                WorksAndMakeupsActivity.worksAndMakeupsActivity.rgWorkAndMakeup
                        .setVisibility(View.VISIBLE);
                // 记录选择的ID
                currentCateID = ""
                        + shopMakeupContent.content.get(position).cateid;
                // 保存上一次点击选择器的id
                parentActivity.cateID = (int) shopMakeupContent.content
                        .get(position).cateid;
                // 刷新
                MeiUtils.showProgressDialog(parentActivity, "\u5237\u65b0\u4e2d");
                // Page 1 in replace mode; the dialog shown above is closed in the request's
                // onFinish, or at once when offline.
                if (currentState == 0) {
                    // 需要调用网络
                    showMakeup(1, comState, pouState, currentCateID, Constants.REFRESH, 0);
                } else {
                    // Shop mode uses the same page-1 refresh with the new category.
                    showShopMakeup(1, comState, pouState, currentCateID, Constants.REFRESH);
                }
                // The popup is closed and its reference dropped; the next tap builds a new one.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }

    // 综合
    @OnClick(R.id.btnComprehensive)
    void comprehensive() {
        // Setting needClean to 1 makes an empty reply clear the list rather than keep rows in the
        // old order.
        needClean = 1;
        comState = 1;
        pouState = 0;
        // Highlights this button and unhighlights the other, matching comState 1 and pouState 0.
        btnComprehensive.setTextColor(getResources().getColor(
                R.color.classify_checked));
        btnPriority.setTextColor(getResources().getColor(
                R.color.classify_unchecked));
        // 调用请求网络
        MeiUtils.showProgressDialog(parentActivity, "\u7efc\u5408\u6392\u5e8f");
        // Reloads page 1 of whichever mode is active with the new sort pair.
        if (currentState == 0) {
            // 需要调用网络
            showMakeup(1, comState, pouState, currentCateID, Constants.REFRESH, 0);
        } else {
            showShopMakeup(1, comState, pouState, currentCateID, Constants.REFRESH);
        }
    }

    // 人气优先
    @OnClick(R.id.btnPriority)
    void priority() {
        // Mirrors comprehensive() for the popularity sort, sent as compsort 0 and popularsort 1,
        // with the highlight swapped.
        needClean = 1;
        comState = 0;
        pouState = 1;
        btnPriority.setTextColor(getResources().getColor(
                R.color.classify_checked));
        btnComprehensive.setTextColor(getResources().getColor(
                R.color.classify_unchecked));
        // 调用请求网络获取美发师排序
        MeiUtils.showProgressDialog(parentActivity, "\u4eba\u6c14\u4f18\u5148");
        if (currentState == 0) {
            // 需要调用网络
            showMakeup(1, comState, pouState, currentCateID, Constants.REFRESH, 0);
        } else {
            showShopMakeup(1, comState, pouState, currentCateID, Constants.REFRESH);
        }
    }

    // 标注是否是美发师
    @OnClick(R.id.ibShopOrMakeup)
    void shopOrMakeup() {
        // Toggles between artists and shops, swaps the icon, and reloads page 1 of the new mode
        // with the current sort and category. Page 1 also attaches the matching adapter. needClean
        // is left unchanged.
        if (currentState == 0) {
            ibShopOrMakeup.setImageResource(R.drawable.shop_icon);
            currentState = 1; // 设置标识 为店铺
            // 掉网请求
            MeiUtils.showProgressDialog(parentActivity, "\u8bf7\u6c42\u4e2d");
            showShopMakeup(1, comState, pouState, currentCateID, Constants.REFRESH);
        } else if (currentState == 1) {
            ibShopOrMakeup.setImageResource(R.drawable.makeup_icon);
            currentState = 0; // 设置标识 为美发师
            MeiUtils.showProgressDialog(parentActivity, "\u8bf7\u6c42\u4e2d");
            showMakeup(1, comState, pouState, currentCateID, Constants.REFRESH, 0);
        }
    }

    // 重新连接
    @OnClick(R.id.llLoadingError)
    void reload() {
        // Retries from the category request, not just the list page.
        initCateAndSort();
    }

    // 重新连接
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        // Restarts from the category request after the no-network layout is tapped.
        initCateAndSort();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page as visible to the analytics library; it is paired with the call in
        // onPause below.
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
    }

    /**
     * Pull-down reloads page 1 of the active mode, replacing the rows. needClean is left as is, so
     * an empty reply after rows were shown keeps them.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (currentState == 0) {
            showMakeup(1, comState, pouState, currentCateID, Constants.REFRESH, 0);
        } else {
            showShopMakeup(1, comState, pouState, currentCateID, Constants.REFRESH);
        }
    }

    /**
     * Pull-up asks for the next page: ++currentPage raises the field before the call, so 2 becomes
     * 3 and page 3 is requested. The request methods step it back if the load fails or the device
     * is offline.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 请求网络 显示数据
        if (currentState == 0) {
            // 请求网络 刷新数据 以前的数据+新添的数据
            showMakeup(++currentPage, comState, pouState, currentCateID, Constants.LOAD_MORE, 0);
        } else {
            showShopMakeup(++currentPage, comState, pouState, currentCateID, Constants.LOAD_MORE);
        }
    }

}
