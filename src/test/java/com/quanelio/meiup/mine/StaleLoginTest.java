/*
 * Checks that screens needing a login start the login screen, first with no user and then with a
 * user whose token the server rejects. The shop screen supplies the favourite button; the
 * favourites, coupon and exchange screens are each built fresh and must finish after starting
 * login. assertOpensLogin reads the next activity started by the given screen.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.home.makeups.ShopInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StaleLoginTest extends AppTestCase {

	static void assertOpensLogin(Activity activity) {
		assertEquals(LoginAndRegisterActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouritesAndCouponsWithoutALiveLoginOpenTheLogin() {
		ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
				new Intent().putExtra("SHOP_ID", "1")).setup().get();
		waitFor(() -> "美颜工作室".equals(((TextView) info.findViewById(R.id.tvShopName)).getText().toString()));
		// With no user, the tap opens login without any request and leaves the button clickable.
		int requests = server.requestCount();
		click(info, R.id.ibShopCollect);
		assertOpensLogin(info);
		assertEquals(requests, server.requestCount());
		assertTrue(info.findViewById(R.id.ibShopCollect).isClickable());

		// A user id with a token the server rejects: the request is sent, and the answer gives the
		// toast and login.
		MeiApplication.user.userid = 1;
		MeiApplication.user.access_token = "stale-token";
		click(info, R.id.ibShopCollect);
		waitForToast("登录信息已失效,请重新登录");
		assertOpensLogin(info);

		CollectionActivity favourites = Robolectric.setupActivity(CollectionActivity.class);
		waitFor(favourites::isFinishing);
		assertOpensLogin(favourites);

		CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
		waitFor(coupons::isFinishing);
		assertOpensLogin(coupons);

		ExchangeCouponActivity exchange = Robolectric.setupActivity(ExchangeCouponActivity.class);
		// The exchange screen reaches the server only on confirm, then finishes with the toast.
		type(exchange, R.id.etExchangeCode, "GIFT2015");
		click(exchange, R.id.btnConfirm);
		waitFor(exchange::isFinishing);
		assertEquals("登录信息已失效,请重新登录", ShadowToast.getTextOfLatestToast());
		assertOpensLogin(exchange);
	}
}
