/*
 * Robolectric tests of the home tab of MainActivity: the city label, the banner pager and the
 * product list, and how they follow a saved city, a location fix passed in the meiup.location
 * system property, or a city picked in ChooseCityActivity. The city is static on MeiApplication
 * and the fix is a JVM-wide property, so each test resets the first before it runs and clears the
 * second after it ends. Helpers seed the shared preferences and read views by id. Navigation is
 * followed by building the next activity from the intent its shadow recorded. Replies come from
 * the inherited test server and are awaited with the inherited waitFor polling.
 */
package com.quanelio.meiup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.home.BannerDetailActivity;
import com.quanelio.meiup.home.BrandDetailActivity;
import com.quanelio.meiup.home.ChooseCityActivity;
import com.quanelio.meiup.home.works.WorkDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomePageTest extends AppTestCase {

	/**
	 * The city fields are static, so without this reset a city set by an earlier test would still
	 * be current when the next one starts.
	 */
	@Before
	public void noCity() {
		MeiApplication.cityID = 0;
		MeiApplication.cityName = "";
	}

	/**
	 * The property is JVM-wide, so a fix left set would reach tests that expect no fix at all.
	 */
	@After
	public void noFix() {
		System.clearProperty("meiup.location");
	}

	static void fixIn(String city) {
		// The fix is comma-separated latitude, longitude, city and address. Only the city and the
		// address built from it vary, and the coordinates are the same for every call, so fixes
		// differ between tests only by the named city.
		System.setProperty("meiup.location", "39.9087,116.4605," + city + "," + city + "建国路1号");
	}

	/** A logged-in user's earlier start left this city saved. */
	static void savedCity(String name, long id) {
		MeiApplication.meiSharedPreferences.saveLong("USER_ID", 1L);
		MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", "seed-token-1");
		MeiApplication.meiSharedPreferences.saveString("CITYNAME", name);
		// Concatenating with an empty string saves the id as text, so 1 is stored as "1". This is
		// the same form the switching test later reads back from CITYID.
		MeiApplication.meiSharedPreferences.saveString("CITYID", "" + id);
	}

	static String city(MainActivity main) {
		return ((TextView) main.findViewById(R.id.tvCityChoose)).getText().toString();
	}

	static ListView products(MainActivity main) {
		return main.findViewById(R.id.sv_product);
	}

	static String product(MainActivity main, int position) {
		ListView list = products(main);
		// Builds a fresh row view through the adapter instead of reading an on-screen child, so
		// any position can be read whether or not the list has laid that row out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_product_name)).getText().toString();
	}

	/** Taps the home's city label and waits for the city list it opens to load. */
	static ChooseCityActivity cityList(ActivityController<MainActivity> main) {
		click(main.get(), R.id.tvCityChoose);
		// The click only records the intent in the shadow. The chooser is built from that intent
		// here, and setup() takes it through create, start and resume.
		ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
		// The city list arrives from the server asynchronously, so a set adapter marks the load as
		// finished.
		waitFor(() -> ((ListView) choose.findViewById(R.id.lvCityList)).getAdapter() != null);
		return choose;
	}

	/** Picks 上海市 from the list; the home then shows it and its products. */
	static void chooseShanghai(ActivityController<MainActivity> main, ChooseCityActivity choose) {
		// Clicks row 1. The assertions that follow show that this row leads to 上海市 in the test
		// server's city list.
		shadowOf((ListView) choose.findViewById(R.id.lvCityList)).performItemClick(1);
		// Delivers the chooser's started intent to the existing main activity as a new intent, so
		// no second main screen is built.
		main.newIntent(shadowOf(choose).getNextStartedActivity());
		// Waiting for a count of exactly one checks two things: that the reload has happened, and
		// that the earlier city's products were replaced rather than added to.
		waitFor(() -> products(main.get()).getCount() == 1);
		assertEquals("上海市", city(main.get()));
		assertEquals("日常淡妆", product(main.get(), 0));
	}

	@Test
	public void showsTheBannersAndTheCitysProductsWhichOpenTheirWorkOrBrand() {
		savedCity("北京市", 1);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewPager banners = main.findViewById(R.id.vpBanners);
		// Banners and products come from separate requests, so the wait covers both before
		// anything is counted.
		waitFor(() -> banners.getAdapter() != null && products(main).getCount() == 2);
		assertEquals(2, banners.getAdapter().getCount());
		// One dot is shown per banner, so two banners give two dots.
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.llBannerDots)).getChildCount());
		assertEquals("北京市", city(main));
		assertEquals("新娘跟妆", product(main, 0));
		banners.getChildAt(0).performClick();
		BannerDetailActivity banner = Robolectric.buildActivity(BannerDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("美妆预约", ((TextView) banner.findViewById(R.id.tvBannerDetailTitle)).getText().toString());
		// The expected URL is built on the test server's base, so the check holds whatever address
		// the server was given.
		assertEquals(server.url() + "ad/welcome.html", shadowOf((WebView) banner.findViewById(R.id.wvBannerDetail)).getLastLoadedUrl());

		ListView list = products(main);
		// Rows 0 and 1 lead to different screens: the first opens a work detail with its product
		// id, and the second opens a brand page with its detail URL.
		list.getAdapter().getView(0, null, list).findViewById(R.id.homepage).performClick();
		Intent work = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkDetailActivity.class.getName(), work.getComponent().getClassName());
		assertEquals("1", work.getStringExtra("PRODUCT_ID"));
		list.getAdapter().getView(1, null, list).findViewById(R.id.homepage).performClick();
		Intent brand = shadowOf(main).getNextStartedActivity();
		assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals(server.url() + "brand/1.html", brand.getStringExtra("PIC_DETAIL"));
	}

	@Test
	public void aFixInAServedCitySetsItAndLoadsItsProducts() {
		fixIn("上海市");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> products(main).getCount() == 1);
		assertEquals("上海市", city(main));
		// The fix is resolved to the server's id for that city: 上海市 gives cityID 2, while the
		// saved 北京市 in other tests uses 1.
		assertEquals(2, MeiApplication.cityID);
		assertEquals("日常淡妆", product(main, 0));
	}

	@Test
	public void aFixInAnotherCityAsksAndSwitchingReloadsTheProducts() {
		savedCity("北京市", 1);
		fixIn("上海市");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// With a saved city that differs from the fix, the home first loads the saved city's two
		// products and also asks whether to switch. Both must have happened before the dialog is
		// answered.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog && products(main).getCount() == 2);
		assertEquals("系统检测到当前定位城市为上海市,是否更改?",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectDialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		waitFor(() -> products(main).getCount() == 1);
		assertEquals("上海市", city(main));
		assertEquals("日常淡妆", product(main, 0));
		// The switch is persisted as well as shown: CITYID now holds "2".
		assertEquals("2", MeiApplication.meiSharedPreferences.getStringValue("CITYID"));
	}

	@Test
	public void aCityChosenFromTheListReloadsTheHomeForIt() {
		fixIn("北京市");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> products(main.get()).getCount() == 2);
		ChooseCityActivity choose = cityList(main);
		// The chooser shows the located city in its own field, separate from the list.
		assertEquals("北京市", ((TextView) choose.findViewById(R.id.tvGpsCity)).getText().toString());
		chooseShanghai(main, choose);
	}

	@Test
	public void withNoFixTheCityIsBlankAndOneChosenFromTheListLoadsItsProducts() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// With no fix and no saved city, the label stays at the empty name set by noCity.
		assertEquals("", city(main.get()));
		chooseShanghai(main, cityList(main));
	}

	@Test
	public void anErrorPageInPlaceOfEveryAnswerShowsTheFailuresAndTheHeadPhotoWaitsForTheProfile() {
		savedCity("北京市", 1);
		fixIn("北京市");
		// Each listed command is made to answer status 200 with the body "<html>", which is not
		// the data the app expects for any of them.
		for (String command : new String[] {"UP_V_CHECK", "UP_S_PARAM", "UP_U_INFO", "UP_C_AD", "UP_CITY_LIST"}) {
			server.breakCommand(command, 200, "<html>");
		}
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A single failure toast is awaited for the broken start-up calls.
		waitForToast("当前网络状态不佳，加载失败..");
		click(main, R.id.rbMainMine);
		// The mine tab shows its loading-error view, because the profile request got no usable
		// answer.
		waitFor(() -> main.findViewById(R.id.llLoadingError).getVisibility() == View.VISIBLE);
		MainActivityTest.idleFor(300);
		// After the short idle, tapping the head photo starts no activity, since no profile was
		// loaded.
		click(main, R.id.ivHeadPhoto);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void answersThatComeAfterTheUserLeftTheMainScreenAreDropped() {
		logInSeedUser();
		fixIn("上海市");
		int requests = server.requestCount();
		// The activity is created, switched to the mine tab and destroyed, all while the server's
		// monitor is held.
		synchronized (server) { // the server answers only once the user has left
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			click(main.get(), R.id.rbMainMine);
			main.pause().stop().destroy();
		}
		// The wait checks two things: that seven requests were sent, and that cityID still became
		// 2 though the screen was gone. The idle that follows gives any remaining late replies
		// time to arrive.
		waitFor(() -> MeiApplication.cityID == 2 && server.requestCount() == requests + 7);
		MainActivityTest.idleFor(300);
	}

	@Test
	public void aFixInACityNotServedGetsTheToast() {
		fixIn("广州市");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A city the server doesn't serve leaves cityName empty and the product list with no
		// items.
		waitForToast("当前定位城市暂未开通服务");
		assertEquals("", MeiApplication.cityName);
		assertEquals(0, products(main).getCount());
	}
}
