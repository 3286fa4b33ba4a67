/*
 * Runs the payment step of an order inside a WebView and turns the page's outcome into a
 * PaymentResultActivity launch. onCreate reads the amount, order number and payment URL from the
 * launching intent. initPayment then configures the WebView and loads the URL under a progress
 * dialog. The page title is watched for success or failure markers; on either, the amount and
 * order number are passed on with a state code and this screen finishes. The back button and the
 * hardware back key both leave to OrderDetailActivity.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * 我的订单，支付
 */
public class OrderPaymentActivity extends BaseActivity {

    @InjectView(R.id.ibOrderPaymentBack)
    ImageButton mIbOrderPaymentBack;
    @InjectView(R.id.wvOrderPayment)
    WebView mWvOrderPayment;

    /**
     * These codes travel in the PAYMENT_STATE extra and must equal PaymentResultActivity's own
     * PAY_SUC and PAY_FAILED, which that screen compares against.
     */
    private static final int PAY_SUC = 1;
    private static final int PAY_FAILED = 2;

    String money;
    String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        ButterKnife.inject(this);
        money = getIntent().getStringExtra("PAYMENT_MONEY");
        orderNumber = getIntent().getStringExtra("PAYMENT_ORDER_NUMBER");
        initPayment(getIntent().getStringExtra("PAYMENT_URL"));
    }

    @OnClick(R.id.ibOrderPaymentBack)
    void back() {

        // When MeiUtils.clickTooFast reports true the tap is ignored and the user stays on the
        // payment page.
        if (!MeiUtils.clickTooFast()) {
            this.finish();
            startActivity(new Intent(this, OrderDetailActivity.class));
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    void initPayment(String url) {
        mWvOrderPayment.getSettings().setJavaScriptEnabled(true);
        mWvOrderPayment.getSettings().setDomStorageEnabled(true);
        // The dialog is dismissed only when the page reports progress 100 in onProgressChanged
        // below.
        MeiUtils.showProgressDialog(this, "加载支付页面");
        mWvOrderPayment.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    MeiUtils.dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // 根据支付页面标题判断支付结果
                if (title.contains("-支付成功")) {

                    Intent intent = new Intent(OrderPaymentActivity.this, PaymentResultActivity.class);
                    intent.putExtra("PAYMENT_STATE", PAY_SUC);
                    intent.putExtra("PAYMENT_MONEY", money);
                    intent.putExtra("PAYMENT_ORDER_NUMBER", orderNumber);
                    startActivity(intent);
                    // On success the order detail screen is also closed when its static reference
                    // is set; the failure branch leaves it in place.
                    if (OrderDetailActivity.orderDetailActivity != null) {
                        OrderDetailActivity.orderDetailActivity.finish();
                    }
                    finish();
                } else if (title.contains("-支付失败") || title.contains("-出错啦")) {

                    Intent intent = new Intent(OrderPaymentActivity.this, PaymentResultActivity.class);
                    intent.putExtra("PAYMENT_STATE", PAY_FAILED);
                    intent.putExtra("PAYMENT_MONEY", money);
                    intent.putExtra("PAYMENT_ORDER_NUMBER", orderNumber);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mWvOrderPayment.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each navigated URL is loaded in this same view and true is returned, so
                // redirects in the payment flow stay inside the WebView instead of opening an
                // external browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWvOrderPayment.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (!MeiUtils.clickTooFast()) {
                this.finish();
                startActivity(new Intent(this, OrderDetailActivity.class));
                overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
            }
            // The back key is consumed even when the throttle ignores it, so default handling
            // never closes this screen without opening OrderDetailActivity.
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
