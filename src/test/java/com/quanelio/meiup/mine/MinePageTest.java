/*
 * Tests the mine tab and the profile editor for the test server's seed user. The tests change that
 * user's server record through seedUser before opening screens. openMine saves the seed login,
 * starts the main screen and waits until the tab shows the account. openProfile, choices, choose
 * and shown drive the profile screen's pick-list dialogs and read its seven fields. Cases cover
 * showing the server profile, a replaced server token opening login, editing and re-reading the
 * profile, changing the head photo through the album screens, and the day list following the
 * month.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.album.PictureFoldersListActivity;
import com.quanelio.meiup.common.album.PicturesActivity;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.dialog.MineInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;

public class MinePageTest extends AppTestCase {

	static JSONObject seedUser() {
		// Edits made through the returned row show up in later server replies, which the tests
		// depend on.
		return server.table("users").getJSONObject(0);
	}

	/** The app as started with the seed user's saved login, on the mine tab once its profile is in. */
	static MainActivity openMine() {
		// The saved id and token let the app start already signed in as user 1 without going
		// through the login screen.
		MeiApplication.meiSharedPreferences.saveLong("USER_ID", 1L);
		MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", "seed-token-1");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainMine);
		waitFor(() -> "帐号:13800000001".equals(SettingActivityTest.text(main, R.id.tvAccount)));
		return main;
	}

	static ActivityController<IndividuationActivity> openProfile(MainActivity main) {
		click(main, R.id.ivHeadPhoto);
		return Robolectric.buildActivity(IndividuationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	static ListView choices(IndividuationActivity profile, int button) {
		click(profile, button);
		return ((MineInfoDialog) ShadowDialog.getLatestDialog()).lvInfo;
	}

	static void choose(IndividuationActivity profile, int button, String item) {
		ListView list = choices(profile, button);
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Reached only when no row equals the item, so a choice missing from the list fails with
		// that text as the message.
		fail(item);
	}

	static String[] shown(IndividuationActivity profile) {
		// Seven slots, one per id, in the order nickname, gender, year, month, day, skin, liking,
		// matching the expected array in editsTheProfileAndShowsItOnTheNextVisit.
		String[] texts = new String[7];
		int[] ids = {R.id.etInNickname, R.id.btnInGenderSelect, R.id.btnInYearSelect, R.id.btnInMonthSelect,
				R.id.btnInDaySelect, R.id.btnInSkinSelect, R.id.btnInLikeSelect};
		for (int i = 0; i < ids.length; i++) {
			texts[i] = SettingActivityTest.text(profile, ids[i]);
		}
		return texts;
	}

	@Test
	public void showsTheProfileFromTheServerAndAStaleLoginOpensLogin() {
		seedUser().put("headimage", server.url() + "img/head1.png");
		MainActivity main = openMine();
		assertEquals("昵称:小美", SettingActivityTest.text(main, R.id.tvNickname));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ivNewCoupon).getVisibility());
		waitFor(() -> ((ImageView) main.findViewById(R.id.ivHeadPhoto)).getDrawable() != null);

		// Changing the token on the server makes the saved one stale; leaving the tab and
		// returning reloads the profile and hits that.
		seedUser().put("access_token", "token-of-a-later-login");
		click(main, R.id.rbMainHomePage);
		click(main, R.id.rbMainMine);
		waitForToast("登录信息已失效,请重新登录");
		StaleLoginTest.assertOpensLogin(main);
	}

	@Test
	public void editsTheProfileAndShowsItOnTheNextVisit() {
		// An empty nickname must hide the nickname line rather than show an empty label.
		seedUser().put("nickname", "");
		MainActivity main = openMine();
		assertEquals(View.GONE, main.findViewById(R.id.tvNickname).getVisibility());
		IndividuationActivity profile = openProfile(main).get();
		type(profile, R.id.etInNickname, "阿美");
		choose(profile, R.id.btnInGenderSelect, "男");
		choose(profile, R.id.btnInYearSelect, "1993");
		choose(profile, R.id.btnInMonthSelect, "2");
		choose(profile, R.id.btnInDaySelect, "28");
		choose(profile, R.id.btnInSkinSelect, "干性");
		choose(profile, R.id.btnInLikeSelect, "新娘妆");
		click(profile, R.id.btnSave);
		waitFor(profile::isFinishing);

		waitFor(() -> "昵称:阿美".equals(SettingActivityTest.text(main, R.id.tvNickname)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvNickname).getVisibility());
		String[] expected = {"阿美", "男", "1993", "2", "28", "干性", "新娘妆"};
		// A fresh profile screen reads the saved values back, joined so one assertion compares all
		// seven.
		assertEquals(String.join(",", expected), String.join(",", shown(openProfile(main).get())));
	}

	@Test
	public void changesTheHeadPhotoFromThePhonesAlbum() throws IOException {
		// Reuses the review tests' setup to fill the picture store with two images and clear the
		// selections.
		new MakeupCommentActivityTest().emptyPhoneAndPicks();
		MainActivity main = openMine();
		ActivityController<IndividuationActivity> profile = openProfile(main);
		click(profile.get(), R.id.ivHeadPhoto);
		PictureFoldersListActivity folders = Robolectric.buildActivity(PictureFoldersListActivity.class,
				shadowOf(profile.get()).getNextStartedActivity()).setup().get();
		((ListView) folders.findViewById(R.id.lvPhotoAlbum)).performItemClick(null, 0, 0);
		PicturesActivity pictures = Robolectric.buildActivity(PicturesActivity.class,
				shadowOf(folders).getNextStartedActivity()).setup().get();
		GridView grid = pictures.findViewById(R.id.gvPictures);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		click(pictures, R.id.btnPicturesComplete);
		Intent back = shadowOf(pictures).getNextStartedActivity();
		// The picker returns with CLEAR_TOP, so the return is delivered to the existing profile
		// through newIntent.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		profile.newIntent(back);
		assertTrue(((ImageView) profile.get().findViewById(R.id.ivHeadPhoto)).getDrawable() != null);

		click(profile.get(), R.id.btnSave);
		waitFor(profile.get()::isFinishing);
		String head = seedUser().getString("headimage");
		// The saved head image must be a new upload on the test server that can be fetched back.
		assertTrue(head.startsWith(server.url() + "img/upload"));
		assertTrue(new URL(head).openStream().readAllBytes().length > 0);
		waitFor(() -> head.equals(MeiApplication.user.headimage)
				&& ((ImageView) main.findViewById(R.id.ivHeadPhoto)).getDrawable() != null);
	}

	@Test
	public void theDayListFollowsTheSavedOrChosenMonth() {
		seedUser().put("birthday", "1993-4-10");
		IndividuationActivity profile = openProfile(openMine()).get();
		// An April birthday gives 30 days; choosing month 2 resets the day to 1 and offers 28, as
		// 1993 is not a leap year.
		assertEquals(30, choices(profile, R.id.btnInDaySelect).getCount());
		ShadowDialog.getLatestDialog().dismiss();
		choose(profile, R.id.btnInMonthSelect, "2");
		assertEquals("1", SettingActivityTest.text(profile, R.id.btnInDaySelect));
		assertEquals(28, choices(profile, R.id.btnInDaySelect).getCount());
	}
}
