/*
 * Exercises the order detail screen and the screens its buttons start: contact change, payment
 * page and payment result, and service tracking, all against the seeded orders on the test server.
 * Shared helpers open the screen by order id and wait for the loading panel to go. They also read
 * texts by view id, list the captions in the buttons bar and tap a button by its caption. Each
 * started screen is built from the intent the previous screen started, so the chain carries the
 * same extras the app passes.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivityTest extends AppTestCase {

	/**
	 * Returns the controller rather than the activity, so a test can later deliver a new intent to
	 * this same instance.
	 */
	static ActivityController<OrderDetailActivity> open(String orderId) {
		Intent intent = new Intent().putExtra("ORDER_ID", orderId);
		ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
		loaded(controller.get());
		return controller;
	}

	/**
	 * Polls until the loading panel is GONE; also used after newIntent, where the screen reloads
	 * for the new order.
	 */
	static void loaded(Activity activity) {
		waitFor(() -> activity.findViewById(R.id.rlLoadingState).getVisibility() == View.GONE);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Captions in child order; every child of the bar must be a Button or the cast fails.
	 */
	static List<String> buttons(Activity activity) {
		List<String> names = new ArrayList<>();
		ViewGroup buttons = activity.findViewById(R.id.llButtons);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			names.add(((Button) buttons.getChildAt(i)).getText().toString());
		}
		return names;
	}

	/** Taps the order's button with this name, a while after any earlier tap; gives the screen it starts. */
	static Intent press(Activity activity, String name) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ViewGroup buttons = activity.findViewById(R.id.llButtons);
		// An unknown caption gives index -1, for which getChildAt returns null, so the click
		// throws.
		buttons.getChildAt(buttons(activity).indexOf(name)).performClick();
		// Null when the tap started no screen.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String fetch(String url) throws IOException {
		// Reads the whole response body as UTF-8, for pages served at the test server's URLs.
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void showsTheOrderAndTheButtonsOfItsState() {
		logInSeedUser();
		ActivityController<OrderDetailActivity> controller = open("1");
		OrderDetailActivity activity = controller.get();
		assertEquals("订单号：201605010001", text(activity, R.id.tvOrderCode));
		assertEquals("新娘跟妆 ×1  ¥288.00", text(activity, R.id.tvOrderItems));
		assertEquals("合计：¥288.00  实付：¥268.00", text(activity, R.id.tvOrderAmount));
		assertEquals("服务时间：2016-05-20 10:00", text(activity, R.id.tvOrderTime));
		assertEquals("服务地址：北京市朝阳区建国路81号", text(activity, R.id.tvOrderAddress));
		assertEquals("联系人：小美  13800000001", text(activity, R.id.tvOrderContact));
		// Order 1 is unpaid, so its bar holds exactly the pay and change-contact buttons, in that
		// order.
		assertEquals(Arrays.asList("去支付", "修改联系人"), buttons(activity));

		click(activity, R.id.tvOrderCoupon);
		ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.lvCoupons);
		// The row at adapter position 1 is built straight from the adapter, with no recycled view.
		View row = coupons.getAdapter().getView(1, null, coupons);
		assertEquals("20.0元优惠券", ((TextView) row.findViewById(R.id.tvCouponType)).getText().toString());

		// the one detail screen (singleTask) opened again for another order
		controller.newIntent(new Intent().putExtra("ORDER_ID", "3"));
		loaded(activity);
		assertEquals("待评价", text(activity, R.id.tvOrderState));
		assertEquals(Arrays.asList("去评价", "服务跟踪"), buttons(activity));
		// Order 3 hides the coupon row, unlike order 1 above.
		assertEquals(View.GONE, activity.findViewById(R.id.tvOrderCoupon).getVisibility());
	}

	@Test
	public void changesTheContactAndRefusesABadPhone() {
		logInSeedUser();
		ActivityController<OrderDetailActivity> detail = open("2");
		Intent intent = press(detail.get(), "修改联系人");
		assertEquals("2", intent.getStringExtra("ORDER_ID"));
		ChangeContactActivity activity = Robolectric.buildActivity(ChangeContactActivity.class, intent).setup().get();
		assertEquals("13800000001", text(activity, R.id.etPhone));
		// Snapshot of the request count, to show below that invalid input sends nothing.
		int requests = server.requestCount();

		type(activity, R.id.etContact, "小丽");
		type(activity, R.id.etPhone, " ");
		activity.findViewById(R.id.btnConfirm).performClick();
		// A blank phone makes the screen run editHintAnim on the phone field instead of sending.
		assertSame(activity.editHintAnim, activity.findViewById(R.id.etPhone).getAnimation());
		// Run the pending main looper work before typing again.
		shadowOf(Looper.getMainLooper()).idle();
		// Ten digits fail the format check: a toast is shown and the request count stays the same.
		type(activity, R.id.etPhone, "1390000000");
		click(activity, R.id.btnConfirm);
		waitForToast("手机格式不正确");
		assertEquals(requests, server.requestCount());

		// Eleven digits pass; the screen finishes, and the screen it starts is delivered as a new
		// intent to the existing detail controller, which then reloads with the new contact.
		type(activity, R.id.etPhone, "13900000009");
		click(activity, R.id.btnConfirm);
		waitFor(activity::isFinishing);
		detail.newIntent(shadowOf(activity).getNextStartedActivity());
		loaded(detail.get());
		assertEquals("联系人：小丽  13900000009", text(detail.get(), R.id.tvOrderContact));
	}

	@Test
	public void paysOnThePaymentPage() throws IOException {
		logInSeedUser();
		OrderDetailActivity detail = open("1").get();
		Intent intent = press(detail, "去支付");
		OrderPaymentActivity payment = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
		WebView page = payment.findViewById(R.id.wvOrderPayment);
		String url = shadowOf(page).getLastLoadedUrl();
		// The payment page URL is the server base plus payForApp.action with the order id from the
		// intent.
		assertEquals(server.url() + "order/payForApp.action?orderId=1", url);

		// the stand-in billing page answers unpaid; its title tells the screen
		String html = fetch(url);
		// The text between the title tags is handed to the chrome client, as the web view would
		// report it; 7 is the length of the opening title tag.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
		PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class,
				shadowOf(payment).getNextStartedActivity()).setup().get();
		assertEquals("支付失败", text(result, R.id.tvPaymentResult));
		assertEquals("268.00元", text(result, R.id.tvPayMoney));
		assertEquals("订单号码:201605010001", text(result, R.id.tvPayOrderNumber));
		assertEquals("继续支付", text(result, R.id.btnPaymentResult));
		click(result, R.id.btnPaymentResult);
		// The continue button of a failed payment starts the detail screen again.
		assertEquals(OrderDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		// a paid answer, as the billing service would give it
		payment = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
		page = payment.findViewById(R.id.wvOrderPayment);
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "收银台-支付成功");
		result = Robolectric.buildActivity(PaymentResultActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
		assertEquals("支付成功", text(result, R.id.tvPaymentResult));
		// A paid result finishes the detail screen that was opened at the start of this test.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void opensTheTrackPageOfTheOrder() throws IOException {
		logInSeedUser();
		Intent intent = press(open("2").get(), "服务跟踪");
		ServiceTrackActivity activity = Robolectric.buildActivity(ServiceTrackActivity.class, intent).setup().get();
		String url = shadowOf((WebView) activity.findViewById(R.id.wvServiceTrack)).getLastLoadedUrl();
		// The track page URL carries order 2's id; its body must name the order code and its paid
		// event.
		assertEquals(server.url() + "order/trackForApp.action?orderId=2", url);
		String page = fetch(url);
		assertTrue(page, page.contains("201605020002") && page.contains("2016-05-02 09:40 订单已支付"));
	}

	@Test
	public void refusesAnExpiredLoginAndAnotherOrder() {
		logInSeedUser();
		// A token the server rejects gives a toast and starts the login screen.
		MeiApplication.user.access_token = "expired";
		OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("ORDER_ID", "1")).setup().get();
		waitForToast("登录信息已失效,请重新登录");
		assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		logInSeedUser();
		// Order 99 is not in the seeded table, so the screen shows the missing-order toast.
		Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("ORDER_ID", "99")).setup().get();
		waitForToast("订单不存在");
	}
}
