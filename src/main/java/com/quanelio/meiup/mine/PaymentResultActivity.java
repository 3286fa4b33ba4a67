/*
 * Shows the outcome of a payment made in OrderPaymentActivity, using the state code, amount and
 * order number from the launching intent. initPaymentState fills in the text, image and button
 * label for success or failure. The same state decides where the back button, the hardware back
 * key and the action button lead: on success they close this screen, and on failure they close it
 * and open OrderDetailActivity. onResume and onPause report the screen to Baidu mobile statistics.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * 我的订单，支付结果
 */
public class PaymentResultActivity extends BaseActivity {

    @InjectView(R.id.ibPaymentResultBack)
    ImageButton mIbPaymentResultBack;
    @InjectView(R.id.tvPaymentResult)
    TextView mTvPaymentResult;
    @InjectView(R.id.btnPaymentResult)
    Button mBtnPaymentResult;
    @InjectView(R.id.tvPaymentResultHint)
    TextView mTvPaymentResultHint;
    @InjectView(R.id.ivPayResult)
    ImageView mIvPayResult;
    @InjectView(R.id.tvPayMoney)
    TextView mTvPayMoney;
    @InjectView(R.id.tvPayOrderNumber)
    TextView mTvPayOrderNumber;

    /**
     * 1 for success and 2 for failure, as set by OrderPaymentActivity.
     */
    int state;
    String money;
    String orderNumber;

    private static final int PAY_SUC = 1;
    private static final int PAY_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        ButterKnife.inject(this);
        // An absent PAYMENT_STATE yields 0, which matches neither constant. The screen then keeps
        // its layout defaults, and the back button, back key and action button do nothing beyond
        // consuming the event.
        state = getIntent().getIntExtra("PAYMENT_STATE", 0);
        money = getIntent().getStringExtra("PAYMENT_MONEY");
        orderNumber = getIntent().getStringExtra("PAYMENT_ORDER_NUMBER");
        initPaymentState();
    }

    @OnClick(R.id.ibPaymentResultBack)
    void back() {
        if (!MeiUtils.clickTooFast()) {
            if (state == PAY_SUC) {
                this.finish();
                // Only the success path plays the pop transition; the failure path switches to
                // OrderDetailActivity with the default animation.
                overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
            } else if (state == PAY_FAILED) {
                finish();
                startActivity(new Intent(this, OrderDetailActivity.class));
            }
        }
    }

    @OnClick(R.id.btnPaymentResult)
    void payResult() {
        if (state == PAY_SUC) {
            finish();
        } else if (state == PAY_FAILED) {
            finish();
            startActivity(new Intent(this, OrderDetailActivity.class));
        }
    }

    /**
     * 根据支付状态初始化UI
     */
    void initPaymentState() {
        if (state == PAY_SUC) {
            mTvPaymentResult.setText("支付成功");
            mIvPayResult.setBackgroundResource(R.drawable.pay_success);
            // The amount is shown as received plus the yuan suffix, for example money "25.00"
            // displays as "25.00元".
            mTvPayMoney.setText(money + "元");
            mTvPayOrderNumber.setText("订单号码:" + orderNumber);
            mBtnPaymentResult.setText("返回首页");
        } else if (state == PAY_FAILED) {
            mTvPaymentResult.setText("支付失败");
            mIvPayResult.setBackgroundResource(R.drawable.pay_failed);
            mTvPayMoney.setText(money + "元");
            mTvPayOrderNumber.setText("订单号码:" + orderNumber);
            mBtnPaymentResult.setText("继续支付");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (!MeiUtils.clickTooFast()) {
                if (state == PAY_SUC) {
                    this.finish();
                    overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                } else if (state == PAY_FAILED) {
                    finish();
                    startActivity(new Intent(this, OrderDetailActivity.class));
                }
            }
            // The back key is consumed for every state, including when throttled or unrecognised,
            // so the activity never closes through default back handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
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
