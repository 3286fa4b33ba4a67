/*
 * Robolectric tests of MainActivity beyond its home tab. They cover switching among the five
 * bottom tabs, the near and beauty-encyclopedia pages, the three order lists with paging and
 * restore, the start-up version check and download, start-up parameters and the new-order badge,
 * back-to-exit and logging out. Tests read the activity's fragment fields directly, and they
 * follow navigation through the next activity or service its shadow recorded. Data comes from
 * tables on the test server, which a test may edit before the request that reads them. The waitFor
 * and idleFor helpers poll until asynchronous replies have had time to arrive.
 */
package com.quanelio.meiup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.main.fragment.BeautyEncyclopediasFragment;
import com.quanelio.meiup.main.service.DownloadService;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.OrderDetailActivity;
import com.quanelio.meiup.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.zip.ZipFile;

public class MainActivityTest extends AppTestCase {

	/** A logged-in user's earlier start left the login saved. */
	static void savedLogin() {
		MeiApplication.meiSharedPreferences.saveLong("USER_ID", 1L);
		MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", "seed-token-1");
	}

	/** Lets replies that may still come in arrive. */
	static void idleFor(long millis) {
		// Builds the pause from waitFor rather than a sleep, so whatever waitFor does while
		// polling keeps happening for the whole period. For example, idleFor(300) returns once 300
		// ms of wall time have passed.
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	static boolean checked(MainActivity main, int id) {
		return ((RadioButton) main.findViewById(id)).isChecked();
	}

	static String opened(MainActivity main) {
		// If nothing was started, getNextStartedActivity returns null and this throws, so a call
		// also asserts that some activity was opened.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	/** The list of an order tab, as the user sees it. */
	static ListView orders(MainActivity main, String tab) {
		// Each order tab is a child fragment of myOrderFragment found by its tag. Touch.list turns
		// that tab's prlMyOrders view into the ListView the tests read.
		return Touch.list(main.myOrderFragment.getChildFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.prlMyOrders));
	}

	static long order(ListView list, int position) {
		// Reads the order id from the adapter's item, so rows can be matched against ids in the
		// server's orders table.
		return ((com.quanelio.meiup.mine.vo.OrderBrief) list.getAdapter().getItem(position)).orderid;
	}

	@Test
	public void theFiveTabsSwitchAndOrdersAndMineOpenLoginWhenLoggedOut() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertTrue(checked(main, R.id.rbMainHomePage));
		click(main, R.id.rbMainNear);
		assertTrue(checked(main, R.id.rbMainNear) && main.nearFragment.isVisible() && main.homePageFragment.isHidden());
		click(main, R.id.rbMainBeauty);
		assertTrue(checked(main, R.id.rbMainBeauty) && main.beautyEncyclopediasFragment.isVisible());

		// While logged out, the orders and mine tabs open login instead of switching. The checked
		// tab stays on beauty, and neither fragment gets added.
		click(main, R.id.rbMainMore);
		assertEquals(LoginAndRegisterActivity.class.getName(), opened(main));
		assertTrue(checked(main, R.id.rbMainBeauty) && !checked(main, R.id.rbMainMore));
		click(main, R.id.rbMainMine);
		assertEquals(LoginAndRegisterActivity.class.getName(), opened(main));
		assertFalse(checked(main, R.id.rbMainMine) || main.mineFragment.isAdded() || main.myOrderFragment.isAdded());

		// Once logged in, the same tap on mine switches tabs instead of opening login.
		logInSeedUser();
		click(main, R.id.rbMainMine);
		assertTrue(checked(main, R.id.rbMainMine) && main.mineFragment.isVisible());
	}

	@Test
	public void nearMakeupArtistsAndShopsOpenTheirLists() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainNear);
		click(main, R.id.rlNearMakeup);
		Intent makeups = shadowOf(main).getNextStartedActivity();
		assertEquals(WorksAndMakeupsActivity.class.getName(), makeups.getComponent().getClassName());
		assertEquals("NearMakeup", makeups.getStringExtra("NEARTYPE"));
		assertEquals("化妆师", makeups.getStringExtra("MAKEUP_TYPE"));
		click(main, R.id.rlNearShop);
		Intent shops = shadowOf(main).getNextStartedActivity();
		assertEquals("NearShop", shops.getStringExtra("NEARTYPE"));
		WorksAndMakeupsActivity list = Robolectric.buildActivity(WorksAndMakeupsActivity.class, shops).setup().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_near_shop).getVisibility());
	}

	@Test
	public void theBeautyEncyclopediaOpensItsPageWithTheLoginBridge() {
		logInSeedUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainBeauty);
		WebView page = main.findViewById(R.id.wvBeautyEncyclopedias);
		assertEquals(server.url() + "market/bbsindex.action", shadowOf(page).getLastLoadedUrl());
		// The page-finished hook is called by hand. It then loads a javascript: URL carrying the
		// saved token and user id, 'seed-token-1' and '1'.
		shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + "market/bbsindex.action");
		assertEquals("javascript:loginbyapp('seed-token-1','1')", shadowOf(page).getLastLoadedUrl());
		((BeautyEncyclopediasFragment.myObject) shadowOf(page).getJavascriptInterface("android_login")).login();
		assertEquals(LoginAndRegisterActivity.class.getName(), opened(main));
	}

	@Test
	public void theOrderTabsListTheUsersOrdersByStateAndARowOpensItsDetail() {
		// Giving the second order state 5 places it in the canceled tab. Each tab then holds
		// exactly one order: id 1 is unfinished, 3 completed and 2 canceled.
		server.table("orders").getJSONObject(1).put("orderstate", 5);
		logInSeedUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainMore);
		ListView unfinished = orders(main, "UnfinishedOrderFragment");
		waitFor(() -> unfinished.getAdapter().getCount() == 1);
		assertEquals(1, order(unfinished, 0));
		click(main, R.id.rbCompleted);
		ListView completed = orders(main, "CompletedOrderFragment");
		waitFor(() -> completed.getAdapter().getCount() == 1);
		assertEquals(3, order(completed, 0));
		click(main, R.id.rbCanceled);
		ListView canceled = orders(main, "CanceledOrderFragment");
		waitFor(() -> canceled.getAdapter().getCount() == 1);
		View row = canceled.getAdapter().getView(0, null, canceled);
		assertEquals("已取消", ((TextView) row.findViewById(R.id.tvOrderState)).getText().toString());
		row.performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The order id travels to the detail screen as a string extra, so 2 is passed as "2".
		assertEquals("2", detail.getStringExtra("ORDER_ID"));
	}

	@Test
	public void afterARestoreTheOrdersTabListsTheOrdersInItsOwnView() {
		logInSeedUser();
		ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
		// Visiting the orders tab and returning home adds both fragments before the state is
		// saved.
		click(before.get(), R.id.rbMainMore);
		click(before.get(), R.id.rbMainHomePage);
		Bundle saved = new Bundle();
		before.saveInstanceState(saved).pause().stop().destroy();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		// After the restore the content container has a single child view, and the orders list
		// must then load inside the restored fragment's own view.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.rlMainContent)).getChildCount());
		click(main, R.id.rbMainMore);
		waitFor(() -> main.myOrderFragment.getView().findViewById(R.id.prlMyOrders) != null);
		ListView list = Touch.list(main.myOrderFragment.getView().findViewById(R.id.prlMyOrders));
		// The seed user has two orders in this tab when the server tables are left unchanged.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}

	@Test
	public void theUpdateCheckOnStartOffersANewerVersionAndItsDownload() throws IOException {
		JSONObject newer = new JSONObject();
		newer.put("version", "2.1");
		newer.put("changelog", "新增我的活动");
		// A newer row in the versions table makes the start-up check offer 2.1, and its changelog
		// becomes the dialog text.
		server.table("versions").add(newer);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog);
		assertEquals("新增我的活动", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectDialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		// The recorded service intent is not run on its own, so the service is built and given a
		// start command here.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// The download finishes at its own pace. The install intent is caught in a one-element
		// array because a lambda can assign only through an effectively final reference.
		waitFor(() -> (install[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null);
		// The downloaded file is opened as a zip, and its version.txt entry must read 2.1, tying
		// the file to the version that was offered.
		try (ZipFile apk = new ZipFile(install[0].getData().getPath())) {
			assertEquals("2.1", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
		}
	}

	@Test
	public void withNoNewerVersionTheStartShowsNoDialog() {
		// Clearing the parameters lets the wait below tell when the start-up requests have been
		// answered.
		MeiApplication.systemParameters = null;
		Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> MeiApplication.systemParameters != null);
		// The extra idle gives a late version reply time to open a dialog before the test checks
		// that none appeared.
		idleFor(300);
		assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesOnceOnlyShowsTheHint() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次 退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Moving the first press back by 2000 ms puts the next press outside the window. It then
		// counts as a new first press and only shows the hint again, while the press right after
		// it falls inside the window and finishes the activity.
		main.mTouchTime -= 2000;
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void theStartSendsTheClientIdGetsTheParametersAndShowsTheNewOrderBadge() {
		savedLogin();
		// The saved client id is sent at start. IS_SEND turning "ok" marks it sent, and the users
		// table then holds it.
		MeiApplication.meiSharedPreferences.saveString("CLIENT_ID", "client-1");
		MeiApplication.systemParameters = null;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> main.findViewById(R.id.neworder).getVisibility() == View.VISIBLE
				&& "ok".equals(MeiApplication.meiSharedPreferences.getStringValue("IS_SEND")) && MeiApplication.systemParameters != null);
		assertEquals("client-1", server.table("users").getJSONObject(0).getString("clientid"));
		// These values are copied from the start-up parameters that the server returned.
		assertEquals(30, MeiApplication.leftTime);
		assertEquals("10", MeiApplication.couponCount);
		LoginAndRegisterActivity login = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		assertEquals("注册即送20元优惠券", ((TextView) login.findViewById(R.id.tvRegisterDiscount)).getText().toString());
	}

	@Test
	public void loggingOutInTheSettingsTakesTheMainScreenBackHome() {
		logInSeedUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainMine);
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		click(setting, R.id.rlLogOut);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		// Logging out reaches the main screen through work posted to the main looper, so the
		// looper is drained before checking that home is shown again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(checked(main, R.id.rbMainHomePage) && main.homePageFragment.isVisible() && main.mineFragment.isHidden());
	}

	@Test
	public void theOrderListPagesOnlyTheUsersOwnOrdersAndAnEmptyTabShowsItsEmptyState() {
		// Adds 21 copies of the first order with ids 10 to 30. The last copy belongs to user 2, so
		// the seed user gains 20. With its two existing unfinished orders the tab holds 22: a
		// first page of 20, a second of 2, then nothing.
		for (int i = 0; i < 21; i++) {
			JSONObject order = (JSONObject) server.table("orders").getJSONObject(0).clone();
			order.put("orderid", 10 + i);
			order.put("userid", i == 20 ? 2 : 1);
			server.table("orders").add(order);
		}
		logInSeedUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainMore);
		ListView unfinished = orders(main, "UnfinishedOrderFragment");
		waitFor(() -> unfinished.getAdapter().getCount() == 20);
		View pull = main.myOrderFragment.getChildFragmentManager().findFragmentByTag("UnfinishedOrderFragment").getView().findViewById(R.id.prlMyOrders);
		// With the last loaded row selected and the looper drained, a pull of -300 on the refresh
		// view asks for the next page.
		unfinished.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(pull, -300);
		waitFor(() -> unfinished.getAdapter().getCount() == 22);
		unfinished.setSelection(21);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(pull, -300);
		waitForToast("没有订单了...");
		// The empty third page only brings the toast, and the count stays at 22.
		assertEquals(22, unfinished.getAdapter().getCount());

		// The third order is the one the completed tab held in the earlier test. Giving it state 2
		// leaves that tab empty, so its empty-state view shows.
		server.table("orders").getJSONObject(2).put("orderstate", 2);
		click(main, R.id.rbCompleted);
		View completed = main.myOrderFragment.getChildFragmentManager().findFragmentByTag("CompletedOrderFragment").getView();
		waitFor(() -> completed.findViewById(R.id.rlWithOutOrders).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theBadgeGoesWhenNoOrderWaitsToBePaidAndAStaleLoginInTheOrdersTabOpensLogin() {
		logInSeedUser();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitFor(() -> main.findViewById(R.id.neworder).getVisibility() == View.VISIBLE);
		// With the first order at state 2, no order waits to be paid. Pausing and resuming makes
		// the activity check again, and the badge is hidden.
		server.table("orders").getJSONObject(0).put("orderstate", 2);
		controller.pause().resume();
		waitFor(() -> main.findViewById(R.id.neworder).getVisibility() == View.GONE);

		// Replacing the in-memory token makes the orders request fail as an expired login. That
		// failure shows the toast, opens login and finishes the main screen.
		MeiApplication.user.access_token = "stale";
		click(main, R.id.rbMainMore);
		waitForToast("登录信息已失效,请重新登录");
		assertEquals(LoginAndRegisterActivity.class.getName(), opened(main));
		assertTrue(main.isFinishing());
	}
}
