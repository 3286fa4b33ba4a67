/*
 * Order detail screen. initOrderDetail sends a signed UP_O_DETAIL request for orderID and switches
 * between the no-network, progress, error and content layouts. On result 1001, showOrder fills in
 * the fields and builds one button per server-supplied DetailButton. openButton then starts the
 * matching screen. A static reference lets OrderPaymentActivity close this page. onNewIntent
 * reloads the order, switching to a new ID if one is given.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.dialog.CouponDialog;
import com.quanelio.meiup.mine.adapter.OrderCouponAdapter;
import com.quanelio.meiup.mine.vo.DetailButton;
import com.quanelio.meiup.mine.vo.Order;
import com.quanelio.meiup.mine.vo.OrderDetail;
import com.quanelio.meiup.mine.vo.OrderInfo;
import com.quanelio.meiup.mine.vo.ProductItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 订单详情：按ORDER_ID加载订单，显示订单内容及服务器按订单状态给出的按钮(支付、修改联系人、服务跟踪、评价)。
 * 支付、修改联系人后以不带参数的Intent回到这里(singleTask)，onNewIntent重新加载
 */
public class OrderDetailActivity extends BaseActivity {

	/** 支付成功后由OrderPaymentActivity关闭 */
	public static OrderDetailActivity orderDetailActivity;

	/**
	 * The four loading-state views are always passed together to the BaseActivity show helpers,
	 * which switch between them.
	 */
	View rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError;
	TextView tvOrderCode, tvOrderState, tvOrderShop, tvOrderItems, tvOrderAmount, tvOrderCoupon,
			tvOrderTime, tvOrderAddress, tvOrderContact, tvButtonTips;
	LinearLayout llButtons;

	AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Set from the starting Intent, and replaced only by an onNewIntent that carries a non-null
	 * ORDER_ID.
	 */
	String orderID;
	/**
	 * Null until the first successful load; the coupon click and openButton read it, and they can
	 * only be reached once content is shown.
	 */
	OrderDetail orderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Published for other screens; onDestroy clears it only if it still points to this
		// instance.
		orderDetailActivity = this;
		initView();
		orderID = getIntent().getStringExtra("ORDER_ID");
		String orderCode = getIntent().getStringExtra("ORDER_CODE");
		// Shows the order code right away, before the request returns, if the caller supplied it.
		if (orderCode != null) {
			tvOrderCode.setText("订单号：" + orderCode);
		}
		initOrderDetail();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getStringExtra("ORDER_ID") != null) {
			orderID = intent.getStringExtra("ORDER_ID");
		}
		initOrderDetail();
	}

	void initView() {
		rlLoadingState = findViewById(R.id.rlLoadingState);
		llLoadingData = findViewById(R.id.llLoadingData);
		llLoadingWithOutNet = findViewById(R.id.llLoadingWithOutNet);
		llLoadingError = findViewById(R.id.llLoadingError);
		tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
		tvOrderState = (TextView) findViewById(R.id.tvOrderState);
		tvOrderShop = (TextView) findViewById(R.id.tvOrderShop);
		tvOrderItems = (TextView) findViewById(R.id.tvOrderItems);
		tvOrderAmount = (TextView) findViewById(R.id.tvOrderAmount);
		tvOrderCoupon = (TextView) findViewById(R.id.tvOrderCoupon);
		tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
		tvOrderAddress = (TextView) findViewById(R.id.tvOrderAddress);
		tvOrderContact = (TextView) findViewById(R.id.tvOrderContact);
		tvButtonTips = (TextView) findViewById(R.id.tvButtonTips);
		llButtons = (LinearLayout) findViewById(R.id.llButtons);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.ibOrderDetailBack) {
					if (!MeiUtils.clickTooFast()) {
						finish();
						overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
					}
				} else if (v.getId() == R.id.tvOrderCoupon) {
					new CouponDialog(OrderDetailActivity.this,
							new OrderCouponAdapter(OrderDetailActivity.this, orderDetail.coupons)).show();
				} else {
					initOrderDetail();
				}
			}
		};
		findViewById(R.id.ibOrderDetailBack).setOnClickListener(listener);
		tvOrderCoupon.setOnClickListener(listener);
		llLoadingWithOutNet.setOnClickListener(listener);
		llLoadingError.setOnClickListener(listener);
	}

	void initOrderDetail() {
		// Without a network connection no request is sent and the retry layout is shown.
		if (!MeiUtils.isConnectNetWork(this)) {
			showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
			return;
		}
		showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("command", "UP_O_DETAIL");
		params.put("version", "2.0");
		params.put("access_token", MeiApplication.user.access_token);
		// The user ID is sent as a string; MeiApplication.user must already be logged in.
		params.put("userid", MeiApplication.user.userid + "");
		params.put("orderid", orderID);
		// The parameters are signed by MeiUtils.signParams before posting; any change to them goes
		// into that signature.
		client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				OrderInfo orderInfo = JSON.parseObject(new String(responseBody), OrderInfo.class);
				// 1001 is the success code here; any other result shows the error layout together
				// with the server's message.
				if (orderInfo.result == 1001) {
					showOrder(orderInfo.content);
					hideProgressLayout(rlLoadingState);
					return;
				}
				showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
				// A message mentioning ACCESS_TOKEN sends the user to login, and the error layout
				// stays behind for a retry after returning.
				if (orderInfo.message.contains("ACCESS_TOKEN")) {
					MeiUtils.showShortToast(OrderDetailActivity.this, "登录信息已失效,请重新登录");
					startActivity(new Intent(OrderDetailActivity.this, LoginAndRegisterActivity.class));
				} else {
					MeiUtils.showShortToast(OrderDetailActivity.this, orderInfo.message);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
			}
		});
	}

	static String money(double amount) {
		// Formats to two decimals; for example, 12.5 becomes "12.50" and 3 becomes "3.00".
		return String.format("%.2f", amount);
	}

	void showOrder(OrderDetail detail) {
		orderDetail = detail;
		Order order = detail.order;
		tvOrderCode.setText("订单号：" + order.ordercode);
		tvOrderState.setText(order.orderstatename);
		tvOrderShop.setText(detail.shop.shopname);
		StringBuilder items = new StringBuilder();
		// One line per item, separated by newlines; for example, two of a product at 99 gives
		// "name ×2  ¥99.00".
		for (ProductItem item : detail.items) {
			items.append(items.length() > 0 ? "\n" : "").append(item.productname).append(" ×").append(item.number)
					.append("  ¥").append(money(item.price));
		}
		tvOrderItems.setText(items);
		tvOrderAmount.setText("合计：¥" + money(order.amount) + "  实付：¥" + money(order.netpayamount));
		// The coupon row is hidden when the list is null or empty, so a tap on it only ever opens
		// a non-empty dialog.
		boolean hasCoupons = detail.coupons != null && detail.coupons.size() > 0;
		tvOrderCoupon.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
		if (hasCoupons) {
			tvOrderCoupon.setText("优惠券" + detail.coupons.size() + "张  -¥" + money(order.voucheramount));
		}
		tvOrderTime.setText("服务时间：" + order.orderdate + " " + order.ordertime);
		tvOrderAddress.setText("服务地址：" + order.address);
		tvOrderContact.setText("联系人：" + order.linkman + "  " + order.mobile);
		// Old buttons are removed first, so a reload from onNewIntent or a retry does not add them
		// twice.
		llButtons.removeAllViews();
		StringBuilder tips = new StringBuilder();
		for (final DetailButton detailButton : detail.buttons) {
			Button button = new Button(this);
			button.setText(detailButton.name);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MeiUtils.clickTooFast()) {
						openButton(detailButton.type);
					}
				}
			});
			// Width 0 with weight 1 splits the row equally; for example, three buttons each get a
			// third of it.
			llButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			if (!TextUtils.isEmpty(detailButton.tips)) {
				// Only non-empty tips are joined, one per line, and the tips view is hidden when
				// none exist.
				tips.append(tips.length() > 0 ? "\n" : "").append(detailButton.tips);
			}
		}
		tvButtonTips.setText(tips);
		tvButtonTips.setVisibility(tips.length() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 按钮类型：1支付 2修改联系人 3服务跟踪 4评价
	 */
	void openButton(String type) {
		// Reads the last loaded detail; buttons exist only after showOrder has set it.
		Order order = orderDetail.order;
		Intent intent;
		if ("1".equals(type)) {
			intent = new Intent(this, OrderPaymentActivity.class);
			// The payment screen loads this server page for the order, and the amount shown is the
			// net payable sum.
			intent.putExtra("PAYMENT_URL", HostAddress.HOST + "order/payForApp.action?orderId=" + order.orderid);
			intent.putExtra("PAYMENT_MONEY", money(order.netpayamount));
			intent.putExtra("PAYMENT_ORDER_NUMBER", order.ordercode);
		} else if ("2".equals(type)) {
			intent = new Intent(this, ChangeContactActivity.class);
			intent.putExtra("ORDER_ID", orderID);
			intent.putExtra("PHONE", order.mobile);
		} else if ("3".equals(type)) {
			intent = new Intent(this, ServiceTrackActivity.class);
			intent.putExtra("ORDER_ID", orderID);
		} else if ("4".equals(type)) {
			intent = new Intent(this, MakeupCommentActivity.class);
			intent.putExtra("ORDER_ID", orderID);
			// The review screen takes the merchant ID under MAKEUP_ID, because a makeup artist's
			// ID is used as the merchant ID.
			intent.putExtra("MAKEUP_ID", "" + orderDetail.merchant.merchantid);
		} else {
			// Unknown button types do nothing and play no transition.
			return;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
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

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference, so it is cleared only
		// if it still points here.
		if (orderDetailActivity == this) {
			orderDetailActivity = null;
		}
		super.onDestroy();
	}
}
