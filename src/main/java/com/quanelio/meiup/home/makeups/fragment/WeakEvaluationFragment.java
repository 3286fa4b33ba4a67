/*
 * Shows one merchant's comments, requested with commentlev "3", in a pull-to-refresh list inside
 * CustomerEvaluationActivity, and pages through them from the server. onCreateView injects the
 * views, sets up the adapter and loads page 1. A pull down reloads page 1, a pull up asks for
 * currentPage plus one, and a tap on the error or no-network layout starts again from page 1.
 * Every path goes through showWeakEvaluation, which switches the host's loading-state layouts and
 * updates the host's tab counts. firstIn and currentPage carry state from one request to the next,
 * and onDestroyView restores firstIn.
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

public class WeakEvaluationFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{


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
	 * Holds the comment rows: a refresh replaces its list and a load-more appends to it.
	 */
	CommentAdapter commentAdapter;


	/**
	 * The cast in onCreateView throws ClassCastException if any other activity hosts this
	 * fragment; the host supplies shopID, the four tab buttons and the methods that switch the
	 * state layouts.
	 */
	CustomerEvaluationActivity parentActivity;
	

	/**
	 * showWeakEvaluation replaces this client on every request.
	 */
	AsyncHttpClient client;
	

	/**
	 * Set to false when the first request of a view's lifetime is sent, so only that request shows
	 * the full progress layout and later pulls rely on the list's own indicator.
	 */
	boolean firstIn = true;
	
	/**
	 * Holds the page last requested. onPullUpToRefresh increments it before asking for the next
	 * page, and a load-more that fails or finds no network steps it back.
	 */
	int currentPage = 1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View weakTypeView = inflater.inflate(R.layout.fragment_evaluation, container, false);
		parentActivity = (CustomerEvaluationActivity) getActivity();
		// Must run before prlEvaluation is used on the next lines, which are null until injection.
		ButterKnife.inject(this, weakTypeView);
		client = new AsyncHttpClient();
		commentAdapter = new CommentAdapter(parentActivity);
		prlEvaluation.setAdapter(commentAdapter);
		prlEvaluation.setOnRefreshListener(this);
		showWeakEvaluation(1, Constants.REFRESH);
		return weakTypeView;
	}
	
	/**
	 * type 1 replaces the adapter's list and type 2 appends to it; any other value updates only
	 * the tab counts. Without a network nothing is sent and the refresh ends; a load-more that
	 * finds no network or fails steps currentPage back to the page last loaded.
	 */
	void showWeakEvaluation(final int page, final int type){
		if(MeiUtils.isConnectNetWork(parentActivity)) {
			// Set only when a request really goes out. A pull up from page 2 passes 3 here, and a
			// failed reply then steps back to 2.
			currentPage = page;
			if(firstIn) {
				parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
				firstIn = false;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("command", "UP_COMMENT_LIST");
			params.put("version", "2.0");
			params.put("merchantid",parentActivity.shopID);
			// The page number is sent as a string, e.g. "3".
			params.put("currentpage",page+"");
			params.put("commentlev", "3");
			client = new AsyncHttpClient();
			client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// Decodes the body with the platform's default charset.
					String json = new String(responseBody);
					CommentList commentList = MeiUtils.parseReply(json, CommentList.class);
					// Only "1001" counts as success; any other result, or a body that is empty or
					// not JSON, shows the error layout.
					if(commentList != null && "1001".equals(commentList.result)){
						// The parent's tab counters are rewritten on every successful page with
						// content, not only the first.
						if(commentList.content != null){
							parentActivity.rbEvaluationAll.setText("全部("+commentList.content.allcount+")");
							parentActivity.rbEvaluationGood.setText("好评("+commentList.content.lev1count+")");
							parentActivity.rbEvaluationNormal.setText("中评("+commentList.content.lev2count+")");
							parentActivity.rbEvaluationBad.setText("差评("+commentList.content.lev3count+")");
						}
						parentActivity.hideProgressLayout(rlLoadingState);
						// Only a page with at least one comment changes the adapter, and type
						// picks between replacing and appending.
						if(commentList.content != null && commentList.content.content.size()>0){
							switch (type) {
							case Constants.REFRESH:
								commentAdapter.refreshCustomerCommentList(commentList.content.content);
								commentAdapter.notifyDataSetChanged();
								// The reply can arrive after onDestroyView has nulled the view
								// fields, hence this null check here and at the other
								// onRefreshComplete calls in the callbacks.
								if(prlEvaluation != null){
									prlEvaluation.onRefreshComplete();
								}
								break;
							case Constants.LOAD_MORE:
								commentAdapter.addCustomerCommentList(commentList.content.content);
								commentAdapter.notifyDataSetChanged();
								if(prlEvaluation != null){
									prlEvaluation.onRefreshComplete();
								}
								break;
							}
							
						} else {
							// An empty page leaves the adapter's list as it is, ends the pull and
							// shows a short toast.
							if(prlEvaluation != null){
								prlEvaluation.onRefreshComplete();
							}
							MeiUtils.showShortToast(parentActivity, "没有评论了...");
						}
					} else {
						// Sends a reply with the wrong result down the same path as a transport
						// failure, including the page step-back, with no Throwable.
						onFailure(statusCode, headers, responseBody, null);
					}

				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if(type == Constants.LOAD_MORE){
						currentPage--;
					}
					if(prlEvaluation != null){
						prlEvaluation.onRefreshComplete();
					}
					parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
				}
				
			});
		} else {
			if(type == Constants.LOAD_MORE){
				currentPage--;
			}
			// Ends the pull gesture even though no request was sent, so the list's refresh
			// indicator does not stay spinning.
			prlEvaluation.onRefreshComplete();
			parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
		}
	}


	@OnClick({R.id.llLoadingError})
	void reload() {
		// Shows the progress layout itself because firstIn is usually already false by the time
		// this tap can happen.
		parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
		showWeakEvaluation(1, Constants.REFRESH);
	}

	@OnClick({R.id.llLoadingWithOutNet})
	void withOutNet(){
		parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
		showWeakEvaluation(1, Constants.REFRESH);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		showWeakEvaluation(1, Constants.REFRESH);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The pre-increment moves currentPage forward before the call, and showWeakEvaluation then
		// assigns the same value to it again.
		showWeakEvaluation(++currentPage, Constants.LOAD_MORE);

	}
	
	 @Override
	    public void onResume() {
	        super.onResume(); 
	        // Baidu's StatService tracks page time through the onResume/onPause pair, so both
	        // calls need to stay in place.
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
		// Resetting firstIn makes the next onCreateView show the full progress layout again.
		firstIn = true;
	}
}
