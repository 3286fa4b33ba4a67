/*
 * Lets the user type a coupon code and redeem it on the server. confirm trims the input, plays
 * editHintAnim on the field when it is empty, and checks connectivity before posting a signed
 * exchange command under a progress dialog. On result "1001" it opens CouponActivity, an
 * ACCESS_TOKEN message sends the user to login and closes this screen, and other results or
 * failures show a toast. back and cancel both close the screen with the pop transition.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.common.vo.CommonResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ExchangeCouponActivity extends BaseActivity {

    @InjectView(R.id.ibCouponExchangeBack)
    ImageButton ibCouponExchangeBack;
    @InjectView(R.id.etExchangeCode)
    ClearEditText etExchangeCode;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Created in onCreate and used only by confirm.
     */
    AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupon);
        ButterKnife.inject(this);

        client = new AsyncHttpClient();
    }

    @OnClick(R.id.ibCouponExchangeBack)
    void back(){
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,R.anim.mei_activity_pop_exit);
        }
    }
    @OnClick(R.id.btnCancel)
    void cancel(){
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter,R.anim.mei_activity_pop_exit);
        }
    }

    @OnClick(R.id.btnConfirm)
    void confirm(){
        // Trimmed, so a code made only of spaces counts as empty and is never sent.
        final String code = etExchangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            etExchangeCode.startAnimation(editHintAnim);
        }else {
            if (MeiUtils.isConnectNetWork(this)){
                // The dialog shown here is dismissed in onFinish, which the handler calls after
                // either onSuccess or onFailure.
                MeiUtils.showProgressDialog(this,"兑换中");

                Map<String, Object> params = new HashMap<>();
                params.put("command", "UP_U_COUPONEXCHANGE");
                params.put("version","2.0");
                params.put("access_token", MeiApplication.user.access_token);
                params.put("userid",MeiApplication.user.userid+"");
                params.put("couponcode",code);

                client.post(HostAddress.URL,MeiUtils.signParams(params),new AsyncHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String content = new String(responseBody);
                        CommonResult commonResult = JSON.parseObject(content,CommonResult.class);
                        // This screen is not finished on success; it only starts CouponActivity.
                        if (commonResult.result.equals("1001")) {
                            //任务执行成功
                            Intent refreshCoupon = new Intent(ExchangeCouponActivity.this,CouponActivity.class);
                            startActivity(refreshCoupon);
                        } else if (commonResult.message.contains("ACCESS_TOKEN")) {
                            // The toast text comes from the failure_info string resource, after
                            // which the user is sent to login and this screen closes.
                            MeiUtils.showShortToast(ExchangeCouponActivity.this, ExchangeCouponActivity.this.getResources().getString(R.string.failure_info));
                            Intent login = new Intent(ExchangeCouponActivity.this, LoginAndRegisterActivity.class);
                            startActivity(login);
                            finish();
                        } else {
                            MeiUtils.showShortToast(ExchangeCouponActivity.this, commonResult.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MeiUtils.showShortToast(ExchangeCouponActivity.this,"兑换失败");
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog on every outcome, so none of the branches above
                        // needs to.
                        super.onFinish();
                        MeiUtils.dismissProgressDialog();
                    }
                });
            }else {
                // With no connection, nothing is posted and no dialog is shown.
                MeiUtils.showShortToast(this,getResources().getString(R.string.no_network));
            }
        }
    }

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
