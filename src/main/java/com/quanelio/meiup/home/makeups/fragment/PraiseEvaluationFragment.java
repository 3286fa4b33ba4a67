/*
 * Loads pages of comments for the host activity's shop with a fixed comment level, shows them in a
 * pull-to-refresh list, and writes the per-level counts into the activity's four tab titles.
 * onCreateView binds views, sets up the adapter and requests page 1. Pull down reloads page 1 and
 * pull up asks for the next page through showPraiseEvaluation. currentPage and firstIn are shared
 * between that method and its response callbacks. Errors and offline checks switch the activity's
 * state layouts, whose taps restart from page 1.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.quanelio.meiup.home.makeups.CustomerEvaluationActivity;
import com.quanelio.meiup.home.makeups.adapter.CommentAdapter;
import com.quanelio.meiup.home.vo.CommentList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 顾客评价页面
 */
public class PraiseEvaluationFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.prlEvaluation)
    PullToRefreshListView prlEvaluation;

    /**
     * Cast from getActivity, so the fragment must be hosted by CustomerEvaluationActivity. It
     * provides shopID, the four tab buttons and the state-layout methods.
     */
    CustomerEvaluationActivity parentActivity;

    AsyncHttpClient client;
    /**
     * Only the first online request after a view is created shows the full progress layout.
     * onDestroyView sets this back to true.
     */
    boolean firstIn = true;
    /**
     * Last page requested. onPullUpToRefresh pre-increments it, so after page 1 the next pull up
     * asks for page 2; a load-more that fails or finds no network steps it back.
     */
    int currentPage = 1; //当前页码
    CommentAdapter commentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View praiseTypeView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        parentActivity = (CustomerEvaluationActivity) getActivity();
        // Must run before prlEvaluation is touched below, since the field is null until injection.
        ButterKnife.inject(this, praiseTypeView);

        client = new AsyncHttpClient();

        commentAdapter = new CommentAdapter(parentActivity);
        prlEvaluation.setAdapter(commentAdapter);
        prlEvaluation.setOnRefreshListener(this);

        // The initial load is a refresh, so it replaces the adapter's rows.
        showPraiseEvaluation(1, Constants.REFRESH);
        return praiseTypeView;
    }


    /**
     * 加载好评评论
     * @param page 显示的页码
     * @param type 1刷新或离开页面回来 2加载更多
     */
    void showPraiseEvaluation(final int page, final int type) {
        // When offline, no request is sent, a load-more steps currentPage back, the refresh ends
        // and the no-network layout is shown.
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // Stored only after the network check passes. A pull up has already incremented
            // currentPage, so the value stays the same here.
            currentPage = page;
            // Later pull refreshes rely on the list's own indicator. reload and withOutNet show
            // the progress layout themselves.
            if (firstIn) {
                parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                firstIn = false;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_COMMENT_LIST");
            params.put("version", "2.0");
            params.put("merchantid", parentActivity.shopID);
            // The page number is sent as a string, e.g. page 2 becomes "2". Unlike the popularity
            // list, no page size is sent.
            params.put("currentpage", "" + page);
            params.put("commentlev", "1");

            // Each request uses a fresh client, which replaces the one made in onCreateView.
            client = new AsyncHttpClient();
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String responseStr = new String(responseBody);
                    CommentList commentList = MeiUtils.parseReply(responseStr, CommentList.class);
                    // Any result other than "1001", or a body that is empty or not JSON, shows the
                    // error layout, whose tap handler is reload.
                    if (commentList != null && "1001".equals(commentList.result)) {
                        // The four tab titles are rewritten from every successful response that has
                        // content, including load-more pages, e.g. "全部(12)".
                        if (commentList.content != null) {
                            parentActivity.rbEvaluationAll.setText("全部("+commentList.content.allcount+")");
                            parentActivity.rbEvaluationGood.setText("好评("+commentList.content.lev1count+")");
                            parentActivity.rbEvaluationNormal.setText("中评("+commentList.content.lev2count+")");
                            parentActivity.rbEvaluationBad.setText("差评("+commentList.content.lev3count+")");
                        }
                        // The progress layout is hidden on every successful result, even when the
                        // page has no comments.
                        parentActivity.hideProgressLayout(rlLoadingState);
                        // The rows come from the list nested in content. The outer content object
                        // holds the counts used for the tab titles.
                        if (commentList.content!=null && commentList.content.content.size()>0) {
                            switch (type) {
                                // REFRESH replaces the adapter's comments and LOAD_MORE appends to
                                // them. Both then end the pull indicator.
                                case Constants.REFRESH:
                                    commentAdapter.refreshCustomerCommentList(commentList.content.content);
                                    commentAdapter.notifyDataSetChanged();
                                    // The reply can arrive after onDestroyView has reset the
                                    // views, so the list is checked for null first.
                                    if (prlEvaluation!=null) {
                                        prlEvaluation.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    commentAdapter.addCustomerCommentList(commentList.content.content);
                                    commentAdapter.notifyDataSetChanged();
                                    if (prlEvaluation!=null) {
                                        prlEvaluation.onRefreshComplete();
                                    }
                                    break;
                            }
                        } else {
                            if (prlEvaluation!=null) {
                                prlEvaluation.onRefreshComplete();
                            }
                            MeiUtils.showShortToast(parentActivity, "没有评论了...");
                        }
                    } else {
                        // Calling onFailure with a null throwable reuses its page rollback and
                        // error layout for a bad or unreadable reply.
                        onFailure(statusCode, headers, responseBody, null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // Network or HTTP failures show the same error layout as a bad result code. The
                    // refresh ends, and a failed load-more steps the page back.
                    if (type == Constants.LOAD_MORE) {
                        // Example: a pull up from page 4 made currentPage 5. On failure it drops
                        // back to 4, so the next pull up retries page 5.
                        currentPage--;
                    }
                    if (prlEvaluation!=null) {
                        prlEvaluation.onRefreshComplete();
                    }
                    parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        } else {
            if (type == Constants.LOAD_MORE) {
                currentPage--;
            }
            prlEvaluation.onRefreshComplete();
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    /**
     * 重新加载按钮
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        // The progress layout is shown first. If the device is offline, showPraiseEvaluation
        // replaces it at once with the no-network layout.
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showPraiseEvaluation(1, Constants.REFRESH);
    }

    /**
     * 断网重连按钮
     */
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showPraiseEvaluation(1, Constants.REFRESH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down always starts again at page 1 and replaces the shown comments.
        showPraiseEvaluation(1, Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The pre-increment updates currentPage before the call, and the same number is stored
        // again once online.
        showPraiseEvaluation(++currentPage, Constants.LOAD_MORE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // StatService.onPause here and StatService.onResume below are paired, so the time the
        // fragment is in the foreground is reported.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the callbacks test prlEvaluation for null.
        ButterKnife.reset(this);
        // A recreated view then shows the progress layout again on its first request.
        firstIn = true;
    }
}
