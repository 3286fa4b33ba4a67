/*
 * Tests the work detail screen from its schedule through to a placed order. It covers picking
 * dates and times and choosing a service address from saved addresses, offline service points or a
 * searched place. It also covers ordering with or without an artist or at the shop, and what a
 * stale login or a closed chooser does. Each screen the detail starts is built from the intent it
 * started; where that screen answers back, controller.newIntent hands its result to the running
 * detail. open, text and started are also used by WorksAndMakeupsActivityTest.
 */
package com.quanelio.meiup.home.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.vo.User;
import com.quanelio.meiup.home.WorksAndMakeupsActivityTest;
import com.quanelio.meiup.home.makeups.ChooseMakeupActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.OrderDetailActivity;
import com.quanelio.meiup.mine.ServiceAddressActivity;
import com.quanelio.meiup.mine.UsedAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

@Config(qualifiers = "h1000dp")
public class WorkDetailActivityTest extends AppTestCase {

	/**
	 * LocalDate.toString gives a zero-padded year-month-day, so TOMORROW + " 11:00" matches the
	 * service time text.
	 */
	static final String TOMORROW = LocalDate.now().plusDays(1).toString();

	@Before
	public void inBeijing() {
		WorksAndMakeupsActivityTest.beijing();
	}

	/** The detail of a work as a row of the city's grid opens it, loaded. */
	public static ActivityController<WorkDetailActivity> open(String product) {
		// The controller is returned rather than the activity, so tests can hand results back with
		// newIntent or pause and destroy the detail.
		ActivityController<WorkDetailActivity> detail = Robolectric.buildActivity(WorkDetailActivity.class, new Intent()
				.putExtra("PRODUCT_ID", product).putExtra("MAKEUP_ID", "").putExtra("MAKEUP_NAME", "").putExtra("WORK_TYPE", "0")).setup();
		waitFor(() -> detail.get().findViewById(R.id.rlLoadingState).getVisibility() == View.GONE);
		return detail;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String cell(GridView times, int position) {
		// The status text of a time cell, which reads differently for a free time and a booked
		// time.
		return ((TextView) times.getChildAt(position).findViewById(R.id.tvGridAppointment)).getText().toString();
	}

	/** Opens the schedule and taps the time at this position of the day shown. */
	public static void pickTime(WorkDetailActivity detail, int position) {
		click(detail, R.id.rlServiceTime);
		GridView times = detail.findViewById(R.id.gvScheduleTime);
		// Taps the laid-out cell at this position. The schedule must already show the wanted day.
		times.performItemClick(times.getChildAt(position), position, position);
	}

	/** Opens the schedule on tomorrow, whose 10:00 the seed books, and taps the time at this position. */
	public static void pickTomorrow(WorkDetailActivity detail, int position) {
		click(detail, R.id.rlServiceTime);
		click(detail, R.id.rbScheduleTwo);
		GridView times = detail.findViewById(R.id.gvScheduleTime);
		// Cell 1 is the 10:00 slot. Waiting until it reads booked makes sure tomorrow's times have
		// loaded before the tap.
		waitFor(() -> "不可预约".equals(cell(times, 1)));
		pickTime(detail, position);
	}

	/** Waits for the screen this one starts. */
	public static Intent started(Activity activity) {
		// A one-element array lets the lambda store the intent. getNextStartedActivity hands out
		// each started intent once, so repeated calls return the following ones.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Asks for the service address and opens the chooser that the detail starts. */
	static ChooseAddressActivity chooser(WorkDetailActivity detail) {
		click(detail, R.id.rlServiceAddress);
		Intent choose = started(detail);
		// The chooser must be told that it serves the work detail, and it must receive the time
		// already picked.
		assertEquals("WORK_DETAIL", choose.getStringExtra("FLAG"));
		assertEquals(text(detail, R.id.tvServiceTime), choose.getStringExtra("SERVICE_TIME"));
		return Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
	}

	@Test
	public void picksOneOfFiveDatesAndAFreeTimeButNoBookedOneAndADateFromThePickerLoadsItsTimes() {
		WorkDetailActivity detail = open("1").get();
		LocalDate today = LocalDate.now();
		// The five date buttons start at today: button one is today and button five is today plus
		// 4 days.
		assertEquals(today.toString(), text(detail, R.id.rbScheduleOne));
		assertEquals(today.plusDays(4).toString(), text(detail, R.id.rbScheduleFive));
		assertEquals("化妆师小雅", text(detail, R.id.tvWorkDetailMakeupName));

		// Position 1 is the booked 10:00 slot, so the tap only shows a toast and leaves the
		// service time empty. The free 11:00 slot at position 2 then fills it.
		pickTomorrow(detail, 1);
		GridView times = detail.findViewById(R.id.gvScheduleTime);
		assertEquals("10:00", ((TextView) times.getChildAt(1).findViewById(R.id.tvGridTime)).getText().toString());
		assertEquals("可预约", cell(times, 2));
		assertEquals("当前时间不可预约", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(detail, R.id.tvServiceTime));
		pickTime(detail, 2);
		assertEquals(TOMORROW + " 11:00", text(detail, R.id.tvServiceTime));

		click(detail, R.id.btnScheduleCustom);
		DatePickerDialog picker = (DatePickerDialog) detail.getSupportFragmentManager().findFragmentByTag(WorkDetailActivity.DATE_PICKER);
		LocalDate later = today.plusDays(10);
		assertTrue(picker.getMaxYear() >= later.getYear());
		// The picker takes a zero-based month, hence getMonthValue() - 1: month 3 is passed as 2.
		picker.onDayOfMonthSelected(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
		// The five buttons then restart at the picked day, which becomes checked. Its schedule has
		// 8 cells, and 10:00 is free there.
		waitFor(() -> later.toString().equals(text(detail, R.id.rbScheduleOne)));
		assertTrue(((RadioButton) detail.findViewById(R.id.rbScheduleOne)).isChecked());
		assertEquals(later.plusDays(4).toString(), text(detail, R.id.rbScheduleFive));
		click(detail, R.id.rlServiceTime);
		assertEquals(8, times.getChildCount());
		assertEquals("可预约", cell(times, 1));
	}

	@Test
	public void placesTheOrderAfterItsOwnChecksAndALoginAndItsDetailShowsIt() {
		ActivityController<WorkDetailActivity> controller = open("1");
		WorkDetailActivity detail = controller.get();
		// The checks run in order: the missing-time toast comes first, then the missing-address
		// toast. Without a login, tapping the address opens the login screen.
		click(detail, R.id.btnPlaceOrderButton);
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		pickTomorrow(detail, 2);
		click(detail, R.id.btnPlaceOrderButton);
		assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.rlServiceAddress);
		assertEquals(LoginAndRegisterActivity.class.getName(), started(detail).getComponent().getClassName());

		logInSeedUser();
		ChooseAddressActivity chooser = chooser(detail);
		ListView mine = chooser.findViewById(R.id.lvUsedAddress);
		waitFor(() -> mine.getCount() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		mine.getChildAt(1).performClick();
		controller.newIntent(started(chooser));
		assertEquals("北京市朝阳区阜通东大街6号", text(detail, R.id.tvServiceAddressInfo));
		// Replacing the user with a blank one logs out. Ordering then opens the login screen even
		// though time and address are set.
		MeiApplication.user = new User();
		click(detail, R.id.btnPlaceOrderButton);
		assertEquals(LoginAndRegisterActivity.class.getName(), started(detail).getComponent().getClassName());

		logInSeedUser();
		click(detail, R.id.btnPlaceOrderButton);
		Intent order = started(detail);
		// A placed order finishes the detail and opens the order detail. Its lines show the item,
		// the time, the chosen address and that address's contact.
		assertTrue(detail.isFinishing());
		OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
		waitFor(() -> shown.findViewById(R.id.rlLoadingState).getVisibility() == View.GONE);
		assertEquals("新娘跟妆 ×1  ¥288.00", text(shown, R.id.tvOrderItems));
		assertEquals("服务时间：" + TOMORROW + " 11:00", text(shown, R.id.tvOrderTime));
		assertEquals("服务地址：北京市朝阳区阜通东大街6号", text(shown, R.id.tvOrderAddress));
		assertEquals("联系人：王小美  13800000002", text(shown, R.id.tvOrderContact));
	}

	@Test
	public void aWorkWithoutAnArtistIsOrderedFromAnArtistOfItsShopFreeAtThatTime() {
		logInSeedUser();
		// A preset chooseAddress becomes the service address without going through the chooser.
		MeiApplication.chooseAddress = "北京市朝阳区建国门外大街1号";
		WorkDetailActivity detail = open("2").get();
		assertEquals("北京市朝阳区建国门外大街1号", text(detail, R.id.tvServiceAddressInfo));
		pickTomorrow(detail, 4);
		click(detail, R.id.btnPlaceOrderButton);
		// For a work without an artist, the order tap opens the artist chooser with the picked
		// time; position 4 is 14:00.
		Intent choose = started(detail);
		assertEquals(TOMORROW + " 14:00", choose.getStringExtra("SERVICE_TIME"));
		ChooseMakeupActivity chooser = Robolectric.buildActivity(ChooseMakeupActivity.class, choose).setup().get();
		ListView artists = Touch.list(chooser.findViewById(R.id.prlMakeups));
		waitFor(() -> artists.getCount() == 1);
		// Both sorts list only the one artist who is free at 14:00.
		click(chooser, R.id.rbPopularity);
		ListView popular = Touch.list(chooser.findViewById(R.id.prlMakeups));
		waitFor(() -> popular.getCount() == 1);
		assertEquals("化妆师Lily", WorksAndMakeupsActivityTest.shown(popular, R.id.tvMakeupNickname));

		popular.getChildAt(0).performClick();
		assertEquals(OrderDetailActivity.class.getName(), started(chooser).getComponent().getClassName());
		assertTrue(detail.isFinishing());
		// Index 3 is the fourth order row, the first after the three seeded rows that the
		// stale-login test counts.
		JSONObject order = server.table("orders").getJSONObject(3);
		assertEquals(103, order.getIntValue("merchantid"));
		assertEquals("日常淡妆", order.getString("productname"));
		assertEquals("14:00", order.getString("ordertime"));
	}

	@Test
	public void choosesTheServiceAddressFromMyAddressesOrAnOfflineServicePointOnTheMap() {
		logInSeedUser();
		ActivityController<WorkDetailActivity> controller = open("1");
		WorkDetailActivity detail = controller.get();
		pickTomorrow(detail, 2);
		ChooseAddressActivity chooser = chooser(detail);
		ListView mine = chooser.findViewById(R.id.lvUsedAddress);
		waitFor(() -> mine.getCount() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		mine.getChildAt(0).performClick();
		controller.newIntent(started(chooser));
		assertEquals("北京市朝阳区建国路81号", text(detail, R.id.tvServiceAddressInfo));

		ChooseAddressActivity again = chooser(detail);
		// The other tab shows offline service points from its own fragment: three points, the
		// first 0.7km away.
		click(again, R.id.rbAddressOnline);
		ListView points = Touch.list(again.getSupportFragmentManager().findFragmentByTag("OffLineAddressFragment")
				.getView().findViewById(R.id.lvUsedAddress));
		waitFor(() -> points.getCount() == 3);
		assertEquals("美颜工作室国贸店,丽人坊西单店,美颜工作室望京店", WorksAndMakeupsActivityTest.shown(points, R.id.tv_service_name));
		assertEquals("0.7km", ((TextView) points.getChildAt(0).findViewById(R.id.tv_service_mark)).getText().toString());
		// Tapping row 1 ticks its check box. Confirming returns that point's address, and its id 2
		// ends up in addrid.
		points.getChildAt(1).findViewById(R.id.rl_service_address).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((CheckBox) points.getChildAt(1).findViewById(R.id.cb)).isChecked());
		click(again, R.id.ib_confirm);
		controller.newIntent(started(again));
		assertEquals("北京市西城区西单北大街120号", text(detail, R.id.tvServiceAddressInfo));
		assertEquals("2", detail.addrid);
	}

	@Test
	public void searchesAPlaceAddsContactAndPhoneAndSavesItAsACommonAddressForTheDetail() {
		logInSeedUser();
		ActivityController<WorkDetailActivity> controller = open("1");
		WorkDetailActivity detail = controller.get();
		pickTomorrow(detail, 2);
		ChooseAddressActivity chooser = chooser(detail);
		click(chooser, R.id.btnAddNewAddress);
		SearchAddress search = Robolectric.buildActivity(SearchAddress.class, started(chooser)).setup().get();
		type(search, R.id.etSearchContent, "太古里");
		ListView places = search.findViewById(R.id.lv_address);
		// Typing alone runs the search. One place is found, and tapping it opens the address form
		// with the address filled in.
		waitFor(() -> places.getCount() == 1);
		places.performItemClick(places.getChildAt(0), 0, 0);
		ServiceAddressActivity form = Robolectric.buildActivity(ServiceAddressActivity.class, started(search)).setup().get();
		assertEquals("北京市朝阳区三里屯路19号", text(form, R.id.etAddress));
		type(form, R.id.etContact, "小美");
		type(form, R.id.etPhone, "13800000009");
		type(form, R.id.etLocation, "N3座");
		click(form, R.id.btnConfirm);
		// Confirming in the dialog saves the address as the third row (index 2) of the server's
		// addresses, after the two seeded ones.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		Intent back = started(form);
		// The latitude comes back as a string extra.
		assertEquals("39.9338", back.getStringExtra("SELECTED_LATITUDE"));
		controller.newIntent(back);
		assertEquals("北京市朝阳区三里屯路19号N3座", text(detail, R.id.tvServiceAddressInfo));
		JSONObject saved = server.table("addresses").getJSONObject(2);
		assertEquals("北京市朝阳区三里屯路19号N3座", saved.getString("address"));
		assertEquals("13800000009", saved.getString("mobile"));
	}

	@Test
	public void toTheShopTheOrderNeedsNoTimeNorAddressAndThePicturesDetailOpens() {
		logInSeedUser();
		WorkDetailActivity detail = open("1").get();
		// The pictures detail loads the server's product page with productid as a query parameter.
		click(detail, R.id.rlPicDetail);
		PicDetailActivity pictures = Robolectric.buildActivity(PicDetailActivity.class, started(detail)).setup().get();
		assertEquals(server.url() + "product/detail.html?productid=1",
				shadowOf((WebView) pictures.findViewById(R.id.wvPicDetail)).getLastLoadedUrl());
		// Going to the shop hides time and address. The order then takes the shop's address and an
		// empty ordertime.
		click(detail, R.id.llToshop);
		assertEquals(View.GONE, detail.findViewById(R.id.llTimeAddress).getVisibility());
		assertEquals("店铺地址:北京市朝阳区光华路9号", text(detail, R.id.tvShopAddress));
		click(detail, R.id.btnPlaceOrderButton);
		assertEquals(OrderDetailActivity.class.getName(), started(detail).getComponent().getClassName());
		JSONObject order = server.table("orders").getJSONObject(3);
		assertEquals("北京市朝阳区光华路9号", order.getString("address"));
		assertEquals("", order.getString("ordertime"));
	}

	@Test
	public void withoutALiveLoginMyAddressesTheChooserAndTheOrderOpenTheLogin() {
		// Sets a user id and a token that the server does not accept, without going through the
		// login.
		MeiApplication.user.userid = 1;
		MeiApplication.user.access_token = "stale-token";
		MeiApplication.chooseAddress = "北京市朝阳区建国门外大街1号";
		UsedAddressActivity used = Robolectric.setupActivity(UsedAddressActivity.class);
		// My addresses finishes itself and opens the login once the server refuses the token.
		waitFor(used::isFinishing);
		assertEquals(LoginAndRegisterActivity.class.getName(), started(used).getComponent().getClassName());
		WorkDetailActivity detail = open("1").get();
		pickTomorrow(detail, 2);
		ChooseAddressActivity chooser = chooser(detail);
		waitFor(chooser::isFinishing);
		assertEquals(LoginAndRegisterActivity.class.getName(), started(chooser).getComponent().getClassName());
		click(detail, R.id.btnPlaceOrderButton);
		waitForToast("登录信息已失效,请重新登录");
		assertEquals(LoginAndRegisterActivity.class.getName(), started(detail).getComponent().getClassName());
		// The refused order adds nothing, so the orders table keeps its three seeded rows.
		assertEquals(3, server.table("orders").size());
	}

	@Test
	public void thePicturesTurnEveryThreeSecondsUntilTheDetailCloses() {
		ActivityController<WorkDetailActivity> controller = open("1");
		ViewPager pictures = controller.get().findViewById(R.id.vpImages);
		// After 3 seconds the pager has turned once, to item 1. After destroy, another 3 seconds
		// leave it there, so the turning stops with the detail.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pictures.getCurrentItem());
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pictures.getCurrentItem());
	}

	@Test
	public void aWorkWithoutShopDataShowsItsDetail() {
		// The detail answer carries images, a price and an artist but no shop fields, and the
		// detail must still fill in the artist name and the price.
		server.breakCommand("UP_P_DETAIL", 200, "{\"result\":\"1001\",\"content\":{\"images\":[{\"url\":\"" + server.url() + "img/w.png\"}],\"prices\":[{\"price\":\"99\"}],"
				+ "\"merchant\":{\"merchantid\":101,\"merchantname\":\"化妆师小雅\"},\"workdate\":[],\"worktime\":[]}}");
		WorkDetailActivity detail = open("1").get();
		assertEquals("化妆师小雅", text(detail, R.id.tvWorkDetailMakeupName));
		assertEquals("99", text(detail, R.id.tvNowPrice));
	}

	@Test
	public void aTurnedChooserShowsItsCommonAddressesOnceAndHidesTheOfflineTab() {
		logInSeedUser();
		ActivityController<ChooseAddressActivity> controller = Robolectric.buildActivity(ChooseAddressActivity.class,
				new Intent().putExtra("FLAG", "WORK_DETAIL")).setup();
		click(controller.get(), R.id.rbAddressOnline);
		// The online tab is picked first, then recreate runs a configuration change. The new
		// chooser has exactly two tab views and shows the first one with its two addresses, not
		// doubled. Its address tab is checked again.
		controller.recreate();
		ViewGroup tabs = controller.get().findViewById(R.id.rlAddressContent);
		ListView mine = tabs.getChildAt(0).findViewById(R.id.lvUsedAddress);
		waitFor(() -> mine.getCount() == 2);
		assertEquals(2, tabs.getChildCount());
		assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
		assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
		assertTrue(((RadioButton) controller.get().findViewById(R.id.rbAddress)).isChecked());
	}

	@Test
	public void aStaleLoginAnsweredAfterTheChooserClosedStillOpensTheLogin() {
		MeiApplication.user.userid = 1;
		MeiApplication.user.access_token = "stale-token";
		ActivityController<ChooseAddressActivity> controller;
		synchronized (server) { // both tabs' lists are answered only once the chooser is closed
			controller = Robolectric.buildActivity(ChooseAddressActivity.class, new Intent().putExtra("FLAG", "WORK_DETAIL")).setup();
			click(controller.get(), R.id.rbAddressOnline);
			controller.pause().stop().destroy();
		}
		// Each of the two tabs' late answers opens the login, so two started intents are read in
		// turn.
		assertEquals(LoginAndRegisterActivity.class.getName(), started(controller.get()).getComponent().getClassName());
		assertEquals(LoginAndRegisterActivity.class.getName(), started(controller.get()).getComponent().getClassName());
	}
}
