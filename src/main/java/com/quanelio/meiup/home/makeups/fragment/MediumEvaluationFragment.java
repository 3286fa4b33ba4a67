/*
 * Lists customer comments for the parent CustomerEvaluationActivity's shop in a pull-to-refresh
 * list through CommentAdapter, one server page at a time. It also keeps the activity's four rating
 * tab labels updated with the counts the server returns. onCreateView binds the views and loads
 * page 1. Pulling down reloads page 1 and replaces the rows, pulling up appends the next page, and
 * taps on the error or no-network panel restart from page 1. showMediumEvaluation is the single
 * request path and shares currentPage and firstIn with its response callbacks.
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

public class MediumEvaluationFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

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
     * Obtained by casting getActivity() in onCreateView, so the host must be a
     * CustomerEvaluationActivity; it supplies shopID and the rating tab buttons the replies
     * update.
     */
    CustomerEvaluationActivity parentActivity;
    AsyncHttpClient client;
    CommentAdapter commentAdapter;

    /**
     * Lets the progress layout appear on its own only for the first request of each view;
     * onDestroyView restores it to true.
     */
    boolean firstIn = true;

    /**
     * Page most recently requested. onPullUpToRefresh pre-increments it and a failed load-more
     * steps it back: 2 becomes 3 for the request and returns to 2 on failure.
     */
    int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mediumTypeView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        parentActivity = (CustomerEvaluationActivity) getActivity();
        ButterKnife.inject(this, mediumTypeView);

        client = new AsyncHttpClient();
        commentAdapter = new CommentAdapter(parentActivity);
        prlEvaluation.setAdapter(commentAdapter);
        prlEvaluation.setOnRefreshListener(this);

        showMediumEvaluation(1, Constants.REFRESH);

        return mediumTypeView;
    }

    /**
     * Requests one comment page with the fixed commentlev value and, by type, replaces or appends
     * the adapter rows. With no connection it skips the request, rolls back a load-more page and
     * shows the no-network layout.
     */
    void showMediumEvaluation(int page, final int type) {
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            currentPage = page;
            if (firstIn) {
                parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                firstIn = false;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_COMMENT_LIST");
            params.put("version", "2.0");
            params.put("merchantid", parentActivity.shopID);
            params.put("currentpage", "" + page);
            params.put("commentlev", "2");
            client = new AsyncHttpClient();
            // The response may arrive after onDestroyView has nulled prlEvaluation, so the
            // callbacks check it before completing the refresh.
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    CommentList commentList = MeiUtils.parseReply(json, CommentList.class);
                    // A reply counts as data only when it parses and its result is "1001";
                    // anything else is handed to onFailure with a null throwable.
                    if (commentList != null && "1001".equals(commentList.result)) {

                        if (commentList.content != null) {
                            // The tab labels are rewritten on every successful reply, before the
                            // row check, so they change even when the page has no comments; an
                            // allcount of 12 gives 全部(12).
                            parentActivity.rbEvaluationAll.setText("全部(" + commentList.content.allcount + ")");
                            parentActivity.rbEvaluationGood.setText("好评(" + commentList.content.lev1count + ")");
                            parentActivity.rbEvaluationNormal.setText("中评(" + commentList.content.lev2count + ")");
                            parentActivity.rbEvaluationBad.setText("差评(" + commentList.content.lev3count + ")");
                        }

                        parentActivity.hideProgressLayout(rlLoadingState);
                        // Rows come from the nested content.content list; a type other than
                        // REFRESH or LOAD_MORE matches no case and changes nothing.
                        if (commentList.content != null && commentList.content.content.size() > 0) {
                            switch (type) {
                                case Constants.REFRESH:
                                    commentAdapter.refreshCustomerCommentList(commentList.content.content);
                                    commentAdapter.notifyDataSetChanged();
                                    if (prlEvaluation != null) {
                                        prlEvaluation.onRefreshComplete();
                                    }
                                    break;
                                case Constants.LOAD_MORE:
                                    commentAdapter.addCustomerCommentList(commentList.content.content);
                                    commentAdapter.notifyDataSetChanged();
                                    if (prlEvaluation != null) {
                                        prlEvaluation.onRefreshComplete();
                                    }
                                    break;
                            }
                        } else {
                            // No rows leaves the adapter as it was, so an empty pull-down keeps
                            // the existing comments, and currentPage keeps the requested page.
                            if (prlEvaluation != null) {
                                prlEvaluation.onRefreshComplete();
                            }
                            MeiUtils.showShortToast(parentActivity, "没有评论了...");
                        }
                    } else {
                        onFailure(statusCode, headers, responseBody, null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    // Restores the page number raised by onPullUpToRefresh so the next pull-up
                    // retries the same page; REFRESH calls here always ask for page 1.
                    if (type == Constants.LOAD_MORE) {
                        currentPage--;
                    }
                    if (prlEvaluation != null) {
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

    @OnClick(R.id.llLoadingError)
    void reload() {
        // firstIn is false by now, so the progress layout has to be shown here before the request.
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMediumEvaluation(1, Constants.REFRESH);
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        showMediumEvaluation(1, Constants.REFRESH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showMediumEvaluation(1, Constants.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pre-increment: the request is for the page after the last one loaded.
        showMediumEvaluation(++currentPage, Constants.LOAD_MORE);
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // With the views cleared, firstIn is restored so that a recreated view shows the progress
        // layout on its first load.
        ButterKnife.reset(this);
        firstIn = true;
    }
}
