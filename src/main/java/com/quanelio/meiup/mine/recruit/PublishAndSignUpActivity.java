/*
 * Lists the user's own recruitment activities, either those they published (recrtype 1) or those
 * they signed up for (recrtype 2), fetched with a signed UP_RECR_MYLIST request for page one.
 * showRecruit drives four loading-state views through BaseActivity's helpers: no network,
 * progress, error, or hidden on success. Tapping the error or no-network panel retries the current
 * tab. share and finishRecruit are public for use from the list; after finishRecruit succeeds, the
 * current tab is reloaded.
 */
package com.quanelio.meiup.mine.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.recruit.adapter.PublishAdapter;
import com.quanelio.meiup.mine.recruit.vo.Event;
import com.quanelio.meiup.mine.recruit.vo.Recrtopic;
import com.quanelio.meiup.mine.recruit.vo.RecrtopicResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 我的活动：我发布的(recrtype 1)和我报名的(recrtype 2)
 */
public class PublishAndSignUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate and never cleared, so it points at the most recently created instance,
     * even after that instance finishes.
     */
    public static PublishAndSignUpActivity publishAndSignUpActivity;

    /**
     * Always passed together to the show*Layout helpers, which switch between no-network, progress
     * and error panels.
     */
    View rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError;
    AsyncHttpClient client;
    PublishAdapter publishAdapter;
    /**
     * Remembers the last requested tab, so retry clicks and the refresh after finishing an
     * activity reload that same list.
     */
    int recrtype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_sign_up);
        publishAndSignUpActivity = this;
        client = new AsyncHttpClient();
        rlLoadingState = findViewById(R.id.rlLoadingState);
        llLoadingData = findViewById(R.id.llLoadingData);
        llLoadingWithOutNet = findViewById(R.id.llLoadingWithOutNet);
        llLoadingError = findViewById(R.id.llLoadingError);
        ListView lvRecruit = (ListView) findViewById(R.id.lvRecruit);
        lvRecruit.setEmptyView(findViewById(R.id.tvNoRecruit));
        publishAdapter = new PublishAdapter(this);
        lvRecruit.setAdapter(publishAdapter);
        // The error and no-network panels are registered as well. They fall through to the default
        // case, which retries.
        for (int id : new int[]{R.id.ibPublishAndSignUpBack, R.id.rbPublish, R.id.rbSignUp, R.id.llLoadingError, R.id.llLoadingWithOutNet}) {
            findViewById(id).setOnClickListener(this);
        }
        // The first load always shows the published tab.
        showRecruit(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibPublishAndSignUpBack:
                if (!MeiUtils.clickTooFast()) {
                    finish();
                    overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                }
                break;
            case R.id.rbPublish:
                showRecruit(1);
                break;
            case R.id.rbSignUp:
                showRecruit(2);
                break;
            // Reached from llLoadingError and llLoadingWithOutNet. It repeats the last request,
            // whose tab is held in recrtype.
            default:
                showRecruit(recrtype);
                break;
        }
    }

    /**
     * 加载我发布的(1)或我报名的(2)活动
     */
    void showRecruit(final int type) {
        // Stored before the network check, so a retry after an offline attempt asks for the tab
        // the user last picked.
        recrtype = type;
        // When offline, no request is sent and only the no-network panel is shown.
        if (!MeiUtils.isConnectNetWork(this)) {
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            return;
        }
        showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("command", "UP_RECR_MYLIST");
        params.put("version", "2.0");
        params.put("access_token", MeiApplication.user.access_token);
        params.put("userid", "" + MeiApplication.user.userid);
        params.put("recrtype", "" + type);
        // Only the first page is requested, so the list holds at most Constants.PAGE_SIZE entries.
        params.put("currentpage", "1");
        params.put("pagesize", Constants.PAGE_SIZE);
        client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Event event = JSON.parseObject(new String(responseBody), Event.class);
                // "1001" is the success code. The content goes to the adapter together with the
                // tab type it was loaded for, and the loading panel is hidden only in this branch.
                if ("1001".equals(event.result)) {
                    publishAdapter.refreshRecrtopic(event.content, type);
                    publishAdapter.notifyDataSetChanged();
                    hideProgressLayout(rlLoadingState);
                } else if (event.message.contains("ACCESS_TOKEN")) {
                    MeiUtils.showShortToast(PublishAndSignUpActivity.this, "登录信息已失效,请重新登录");
                    startActivity(new Intent(PublishAndSignUpActivity.this, LoginAndRegisterActivity.class));
                } else {
                    MeiUtils.showShortToast(PublishAndSignUpActivity.this, event.message);
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            }
        });
    }

    /**
     * 分享活动
     */
    public void share(Recrtopic recrtopic) {
        // Builds the same plain-text share as the order share screen: the subject is the title,
        // and the text is the description, a space and the URL.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, recrtopic.sharetitle);
        send.putExtra(Intent.EXTRA_TEXT, recrtopic.sharedesc + " " + recrtopic.shareurl);
        startActivity(Intent.createChooser(send, "分享到"));
    }

    /**
     * 结束我发布的活动，成功后刷新列表
     */
    public void finishRecruit(String id) {
        // The dialog is closed in onFinish, which runs after either onSuccess or onFailure, so
        // both outcomes dismiss it.
        MeiUtils.showProgressDialog(this, "结束活动中");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("command", "UP_RECR_FINISH");
        params.put("version", "2.0");
        params.put("access_token", MeiApplication.user.access_token);
        params.put("userid", "" + MeiApplication.user.userid);
        params.put("id", id);
        client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                RecrtopicResult result = JSON.parseObject(new String(responseBody), RecrtopicResult.class);
                // The server's message is shown whether or not the call succeeded, and the list is
                // reloaded only on "1001".
                MeiUtils.showShortToast(PublishAndSignUpActivity.this, result.message);
                if ("1001".equals(result.result)) {
                    showRecruit(recrtype);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MeiUtils.showShortToast(PublishAndSignUpActivity.this, "结束活动失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                MeiUtils.dismissProgressDialog();
            }
        });
    }
}
