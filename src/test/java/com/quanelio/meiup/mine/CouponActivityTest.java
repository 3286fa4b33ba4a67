/*
 * Exercises coupon-list paging through its pull-to-refresh view, and the exchange screen opened
 * from it, against the test server. Static helpers scroll to the end and pull up, make a server
 * command fail with a given message until the next reset, and read the hint of the first row;
 * CollectionActivityTest reuses the first two. Pages hold 20 rows and the seed user has 21
 * coupons, so the second pull-up finds none left.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CouponActivityTest extends AppTestCase {

	/** Scrolls the list to its last row and pulls up from there. */
	static void pullUpAtTheEnd(View pullToRefresh) {
		ListView list = Touch.list(pullToRefresh);
		// Selecting the last row and idling the main looper lets the list settle at its end before
		// the gesture, since a pull-up away from the end loads nothing.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(pullToRefresh, -300);
	}

	/** Until the next reset, the command is refused with this message. */
	static void refuse(String command, String message) {
		// The reply has HTTP status 200 but a body with result 1002 and the message, so the
		// refusal is read from the body; the tests then wait for that message as a toast.
		server.breakCommand(command, 200, "{\"result\":\"1002\",\"message\":\"" + message + "\"}");
	}

	static String firstCoupon(ListView list) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCouponHint)).getText().toString();
	}

	@Test
	public void myCouponsPageThroughAndAValidCodeAddsOneWhileAnUnknownOrEmptyCodeIsRefused() {
		logInSeedUser();
		ActivityController<CouponActivity> coupons = Robolectric.buildActivity(CouponActivity.class).setup();
		View prlCoupon = coupons.get().findViewById(R.id.prlCoupon);
		ListView list = Touch.list(prlCoupon);
		waitFor(() -> list.getCount() == 20);
		pullUpAtTheEnd(prlCoupon);
		waitFor(() -> list.getCount() == 21);
		pullUpAtTheEnd(prlCoupon);
		waitForToast("没有优惠券了...");

		click(coupons.get(), R.id.btnCouponExchange);
		ExchangeCouponActivity exchange = Robolectric.buildActivity(ExchangeCouponActivity.class,
				shadowOf(coupons.get()).getNextStartedActivity()).setup().get();
		int requests = server.requestCount();
		click(exchange, R.id.btnConfirm);
		assertTrue(exchange.editHintAnim.hasStarted());
		assertEquals(requests, server.requestCount());
		type(exchange, R.id.etExchangeCode, "GIFT0000");
		click(exchange, R.id.btnConfirm);
		waitForToast("兑换码不存在");
		type(exchange, R.id.etExchangeCode, "GIFT2015");
		click(exchange, R.id.btnConfirm);
		waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null);
		// Delivers the intent the exchange screen started to the coupon activity that is already
		// open, after which the list must reload and show the exchanged coupon as row 0.
		coupons.newIntent(shadowOf(exchange).getNextStartedActivity());
		waitFor(() -> "兑换礼券".equals(firstCoupon(list)));
		pullUpAtTheEnd(prlCoupon);
		// 22 is the 21 seeded coupons plus the exchanged one, spread over two pages.
		waitFor(() -> list.getCount() == 22);
	}

	@Test
	public void pullingDownReloadsPageOneWhileShortPullsAndPullsUpAwayFromTheEndLoadNothing() {
		logInSeedUser();
		CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
		View prlCoupon = coupons.findViewById(R.id.prlCoupon);
		ListView list = Touch.list(prlCoupon);
		waitFor(() -> list.getCount() == 20);
		int requests = server.requestCount();
		Touch.pull(prlCoupon, 100);
		Touch.pull(prlCoupon, -300);
		// The 100 pull is too short to refresh and the pull-up is away from the end, so neither
		// may send a request, while the scroll position shows the pull-up still moved the list.
		assertEquals(requests, server.requestCount());
		assertTrue(list.getFirstVisiblePosition() > 0);

		pullUpAtTheEnd(prlCoupon);
		waitFor(() -> list.getCount() == 21);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(prlCoupon, 300);
		waitFor(() -> list.getCount() == 20);
		// Two requests: the pull-up for page two and the pull-down that reloads page one, taking
		// the count back from 21 to 20.
		assertEquals(requests + 2, server.requestCount());
	}

	@Test
	public void aRefusedLoadEndsTheLoadingAndThePullAndTheNextPullUpAsksForTheSamePage() {
		logInSeedUser();
		refuse("UP_U_COUPONLIST", "x");
		CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
		waitForToast("x");
		assertEquals(View.GONE, coupons.findViewById(R.id.rlLoadingState).getVisibility());
		View prlCoupon = coupons.findViewById(R.id.prlCoupon);
		ListView list = Touch.list(prlCoupon);
		refuse("UP_U_COUPONLIST", "y");
		Touch.pull(prlCoupon, 300);
		waitForToast("y");
		server.reset();
		Touch.pull(prlCoupon, 300);
		waitFor(() -> list.getCount() == 20);

		refuse("UP_U_COUPONLIST", "z");
		pullUpAtTheEnd(prlCoupon);
		waitForToast("z");
		server.reset();
		pullUpAtTheEnd(prlCoupon);
		waitFor(() -> list.getCount() == 21);
	}
}
