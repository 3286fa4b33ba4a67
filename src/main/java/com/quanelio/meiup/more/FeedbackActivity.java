/*
 * Lets a logged-in user submit feedback text and offers a button that opens the phone dialer for
 * customer service. sendMsg checks three things in turn: non-empty text, network availability, and
 * a positive user id. Only when all pass does it post a signed UP_ADV_SAVE request with the shared
 * AsyncHttpClient. The JSON reply is parsed into FeedResult; the code "1001" closes the screen. A
 * progress dialog spans the request and is dismissed in onFinish.
 */
package com.quanelio.meiup.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.more.vo.FeedResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.ibFeedback)
    ImageButton ibFeedback;//返回
    @InjectView(R.id.ibSendMsg)
    Button ibSendMsg;//发送
    @InjectView(R.id.etFeedbackContent)
    EditText etFeedbackContent;//反馈内容
    @InjectView(R.id.rlContactService)
    RelativeLayout rlContactService;//联系客服
    /**
     * Created once in onCreate and reused by every sendMsg call.
     */
    AsyncHttpClient client;//异步网络请求实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        client = new AsyncHttpClient();
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.ibFeedback)
    void back() {
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,
                    R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 发送信息
     */
    @OnClick(R.id.ibSendMsg)
    void sendMsg() {
        // Trimming makes input of only spaces count as empty, so "   " shows the prompt toast and
        // nothing is sent.
        final String content = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MeiUtils.showShortToast(this, "请输入您遇到的问题");
        } else {
            if (MeiUtils.isConnectNetWork(this)) {
                // A userid of 0 or less is treated as not logged in, and the login screen opens
                // instead; the typed text stays in the field.
                if (MeiApplication.user.userid > 0) {
                    MeiUtils.showProgressDialog(this, "提交问题");
                    // Besides the command and version, only userid and content carry data;
                    // advisetype and the three picture URLs are sent as empty strings.
                    // MeiUtils.signParams signs the map before posting.
                    Map<String, Object> params = new HashMap<>();
                    params.put("command", "UP_ADV_SAVE");//提交意见反馈command
                    params.put("version", "2.0");
                    params.put("userid", MeiApplication.user.userid + "");
                    params.put("advisetype", "");
                    params.put("content", content);
                    params.put("picurl1", "");
                    params.put("picurl2", "");
                    params.put("picurl3", "");
                    //发送反馈信息
                    client.post(HostAddress.URL, MeiUtils.signParams(params),
                            new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    // The body is decoded with the platform default charset and
                                    // parsed as FeedResult. Result "1001" shows the server message
                                    // and closes the screen. Any other code shows the message and
                                    // stays, so the user can retry.
                                    String strResult = new String(responseBody);
                                    FeedResult result = JSON.parseObject(strResult, FeedResult.class);
                                    if (result.result.equals("1001")) {
                                        MeiUtils.showShortToast(FeedbackActivity.this, result.message);
                                        finish();
                                        overridePendingTransition(R.anim.mei_activity_pop_enter,
                                                R.anim.mei_activity_pop_exit);
                                    } else {
                                        MeiUtils.showShortToast(FeedbackActivity.this, result.message);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // Reached on HTTP or network errors; the screen stays open
                                    // with the text intact.
                                    MeiUtils.showShortToast(FeedbackActivity.this, "提交失败!");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    MeiUtils.dismissProgressDialog();
                                }
                            });
                } else {
                    Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(intent);
                }
            } else {
                // Without a connection nothing is posted and no dialog is shown.
                MeiUtils.showShortToast(this, getResources().getString(R.string.no_network));
            }
        }
    }


    /**
     * 联系客服
     */
    @OnClick(R.id.rlContactService)
    void contactService() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent dialingIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        startActivity(dialingIntent);
        overridePendingTransition(R.anim.mei_activity_enter,
                R.anim.mei_activity_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause so analytics sees when the feedback screen is visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
