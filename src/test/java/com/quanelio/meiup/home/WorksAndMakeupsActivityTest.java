/*
 * Tests the city list screen in two modes, driving it with taps, drop-down picks, pull-ups and
 * searches against the test server. In works mode it shows a grid that switches to a list; in
 * nearby mode it shows artists or shops. Every test starts from the city state that beijing() sets
 * and a location fix passed in the meiup.location system property, which noFix clears afterwards.
 * The static helpers open, shown and pick are shared with other test classes. The 1000dp-tall
 * screen lets more rows be laid out for shown to read.
 */
package com.quanelio.meiup.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.home.works.ChooseAddressActivity;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.home.works.WorkDetailActivityTest;
import com.quanelio.meiup.mine.ServiceAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quanelio.meiup.home.works.WorkDetailActivityTest.started;
import static com.quanelio.meiup.home.works.WorkDetailActivityTest.text;

@Config(qualifiers = "h1000dp")
public class WorksAndMakeupsActivityTest extends AppTestCase {

	@Before
	public void inBeijing() {
		beijing();
		System.setProperty("meiup.location", "39.9087,116.4605,北京市"); // the phone's fix there, with no address
	}

	/** The city the home page leaves chosen: Beijing, at the China World Trade Center. */
	public static void beijing() {
		// Sets the city id, name and coordinates. It clears chooseAddress so that no chosen
		// address is in effect.
		MeiApplication.cityID = 1;
		MeiApplication.cityName = "北京市";
		MeiApplication.latitude = 39.9087;
		MeiApplication.longitude = 116.4605;
		MeiApplication.chooseAddress = null;
	}

	@After
	public void noFix() {
		// Clears the fix so that the value set in inBeijing, or by a test, does not carry into
		// later tests.
		System.clearProperty("meiup.location");
	}

	/**
	 * Sets the mode in FLAG, the nearby list kind in NEARTYPE and the category id. MAKEUP_TYPE is
	 * always the same label. setup runs create, start and resume before the activity is returned.
	 */
	static WorksAndMakeupsActivity open(String flag, String type, int cate) {
		return Robolectric.buildActivity(WorksAndMakeupsActivity.class, new Intent().putExtra("FLAG", flag)
				.putExtra("NEARTYPE", type).putExtra("MAKEUP_TYPE", "化妆师").putExtra("CATE_ID", cate)).setup().get();
	}

	/** The texts a list shows in the rows' field of this id, from its top down. */
	public static String shown(AbsListView list, int id) {
		// Scrolls to the top and drains the main looper so the list lays out from row 0. Only rows
		// attached as children are read, so a long list yields just its first screenful, e.g.
		// "a,b,c" for three visible rows. For that reason callers check long lists with
		// startsWith.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
		}
		return texts.toString();
	}

	/** Picks the row of the drop-down list that is open. */
	static void pick(int position) {
		// The latest popup the app showed is taken to be the open drop-down. The click passes a
		// fresh row view from the adapter and uses the position as both position and id.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(R.id.lvChooseCondition);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void browsesTheCitysWorksByCategoryAndPriceInAGridOrAListLoadsMoreAndOpensOne() {
		WorksAndMakeupsActivity activity = open("HOME", null, 1);
		View pull = activity.findViewById(R.id.prgWorks);
		AbsListView grid = pull.findViewById(android.R.id.list);
		// 20 works make the first page. Selecting the last one and pulling up by 300 loads the
		// next page, which here adds one more work.
		waitFor(() -> grid.getCount() == 20);
		assertEquals("全部", ((TextView) activity.findViewById(R.id.tvCategory)).getText().toString());
		assertTrue(shown(grid, R.id.tvWorkName).startsWith("复古妆,面试妆,"));
		grid.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(pull, -300);
		waitFor(() -> grid.getCount() == 21);

		// A first and a second tap on the price header give two different orders of the same
		// works. The first order puts a ¥128 work on top.
		click(activity, R.id.llPrice);
		waitFor(() -> shown(grid, R.id.tvWorkName).startsWith("日常淡妆,中式新娘妆,"));
		assertEquals("￥128", ((TextView) grid.getChildAt(0).findViewById(R.id.tvWorkPrice)).getText().toString());
		click(activity, R.id.llPrice);
		waitFor(() -> shown(grid, R.id.tvWorkName).startsWith("新娘跟妆,主持人妆,"));

		click(activity, R.id.llCategory);
		// Row 2 of the category drop-down narrows the grid to 8 works and puts that category's
		// name in the header.
		pick(2);
		waitFor(() -> grid.getCount() == 8);
		assertEquals("日常妆", ((TextView) activity.findViewById(R.id.tvCategory)).getText().toString());
		assertTrue(shown(grid, R.id.tvWorkName).startsWith("毕业照妆,商务妆,"));

		// Switching to the list hides the grid's pull view. A list row opens the work detail with
		// that work's PRODUCT_ID and a WORK_TYPE of 1.
		click(activity, R.id.ibToTheShop);
		AbsListView list = Touch.list(activity.findViewById(R.id.prlWorks));
		waitFor(() -> list.getCount() == 3);
		assertEquals(View.GONE, pull.getVisibility());
		assertEquals("商务妆,裸妆,约会妆", shown(list, R.id.tv_work_name));
		assertEquals("丽人坊", ((TextView) list.getChildAt(0).findViewById(R.id.tv_work_address)).getText().toString());
		list.getChildAt(0).findViewById(R.id.rlWorkInfo).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("19", detail.getStringExtra("PRODUCT_ID"));
		assertEquals("1", detail.getStringExtra("WORK_TYPE"));
	}

	@Test
	public void browsesArtistsAndShopsByCategoryAndSortAndSearchesThemByName() {
		// Nearby mode with NearMakeup starts on the three artists. The priority button reorders
		// them, swapping the first two.
		WorksAndMakeupsActivity activity = open("NEAR", "NearMakeup", 0);
		ListView list = Touch.list(activity.findViewById(R.id.prlShopMakeup));
		waitFor(() -> list.getCount() == 3);
		assertEquals("化妆师小雅,化妆师Lily,造型师阿杰", shown(list, R.id.tvMakeupNickname));
		assertEquals("与您相距1.3公里", ((TextView) list.getChildAt(0).findViewById(R.id.tvMakeupDistance)).getText().toString());
		click(activity, R.id.btnPriority);
		waitFor(() -> shown(list, R.id.tvMakeupNickname).equals("化妆师Lily,化妆师小雅,造型师阿杰"));

		// Category row 2 leaves one artist, and the category's name replaces the text of the
		// artists tab.
		click(activity, R.id.llCategory);
		pick(2);
		waitFor(() -> list.getCount() == 1);
		assertEquals("造型师阿杰", shown(list, R.id.tvMakeupNickname));
		assertEquals("造型师", activity.rbMakeups.getText().toString());

		// After switching to shops, a search for part of a name leaves one shop, empties the
		// search field and hides the search bar. Tapping the row's top part starts a screen with
		// that shop's SHOP_ID.
		click(activity, R.id.ibShopOrMakeup);
		waitFor(() -> shown(list, R.id.tvShopName).equals("丽人坊,美颜工作室"));
		click(activity, R.id.ibMakeupSearch);
		type(activity, R.id.etSearchContent, "美颜");
		click(activity, R.id.btnSearchOrCancel);
		waitFor(() -> list.getCount() == 1);
		assertEquals("美颜工作室", shown(list, R.id.tvShopName));
		assertEquals("", activity.etSearchContent.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.rlSearchPart).getVisibility());
		list.getChildAt(0).findViewById(R.id.rlShopMakeupTop).performClick();
		assertEquals("1", started(activity).getStringExtra("SHOP_ID"));
	}

	@Test
	public void aSearchWithNoHitsEmptiesTheListOfArtistsOrShopsAndSaysSo() {
		// A search without hits clears the rows instead of keeping the earlier ones. The toast
		// text differs between the artist list and the shop list.
		WorksAndMakeupsActivity activity = open("NEAR", "NearMakeup", 0);
		ListView list = Touch.list(activity.findViewById(R.id.prlShopMakeup));
		waitFor(() -> list.getCount() == 3);
		click(activity, R.id.ibMakeupSearch);
		type(activity, R.id.etSearchContent, "小王");
		click(activity, R.id.btnSearchOrCancel);
		waitForToast("没有搜索到指定的技师...");
		assertEquals(0, list.getCount());
		click(activity, R.id.ibShopOrMakeup);
		waitFor(() -> list.getCount() == 2);
		click(activity, R.id.ibMakeupSearch);
		type(activity, R.id.etSearchContent, "小王");
		click(activity, R.id.btnSearchOrCancel);
		waitForToast("没有更多了...");
		assertEquals(0, list.getCount());
	}

	@Test
	public void thePlaceChosenOnTheListsBarKeepsItsHouseNumberAndPlaceAndIsTheWorksServiceAddress() {
		logInSeedUser();
		// Here the fix carries a fourth part, a street address, which the location bar shows once
		// it has been resolved.
		System.setProperty("meiup.location", "39.9087,116.4605,北京市,北京市朝阳区建国门外大街1号");
		ActivityController<WorksAndMakeupsActivity> controller = Robolectric.buildActivity(WorksAndMakeupsActivity.class,
				new Intent().putExtra("FLAG", "NEAR").putExtra("NEARTYPE", "NearMakeup").putExtra("CATE_ID", 0)).setup();
		waitFor(() -> "北京市朝阳区建国门外大街1号".equals(text(controller.get(), R.id.tvLocationAddress)));
		click(controller.get(), R.id.tvLocationAddress);
		ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class, started(controller.get())).setup().get();
		click(chooser, R.id.rl_address);
		ServiceAddressActivity form = Robolectric.buildActivity(ServiceAddressActivity.class, started(chooser)).setup().get();
		type(form, R.id.etContact, "小美");
		type(form, R.id.etPhone, "13800000001");
		type(form, R.id.etLocation, "5号楼");
		click(form, R.id.btnConfirm);
		// Cancelling the dialog after confirming leaves the server's address table at its two
		// rows. The form still hands the place back to the list screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogCancel).performClick();
		// Delivers the form's result intent to the running list screen instead of building a new
		// one.
		controller.newIntent(started(form));
		// The shown place joins the street address and the house number, and the latitude stays at
		// the fix. A freshly opened work detail then shows the same text as its service address.
		assertEquals("北京市朝阳区建国门外大街1号5号楼", text(controller.get(), R.id.tvLocationAddress));
		assertEquals(39.9087, MeiApplication.latitude, 0);
		assertEquals(2, server.table("addresses").size());
		assertEquals("北京市朝阳区建国门外大街1号5号楼", text(WorkDetailActivityTest.open("1").get(), R.id.tvServiceAddressInfo));
	}
}
