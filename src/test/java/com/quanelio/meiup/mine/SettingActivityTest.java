/*
 * Tests the settings screen: the cache size label and its clearing, the screens its rows open,
 * logging out, and the update check with its download. Several tests touch shared static state:
 * the cache folder, MeiApplication's preferences and user, and MoreFragment.clearProgressDialog.
 * Each test sets that state up itself before building the activity. clickOpens reads the next
 * started activity right after its own click, so each call must follow one click only.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.main.fragment.MoreFragment;
import com.quanelio.meiup.main.service.DownloadService;
import com.quanelio.meiup.more.AboutMeiUpActivity;
import com.quanelio.meiup.more.BusinessJoinActivity;
import com.quanelio.meiup.more.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipFile;

public class SettingActivityTest extends AppTestCase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String clickOpens(Activity activity, int id) {
		click(activity, id);
		// Throws a NullPointerException when the click started nothing.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheCacheSizeAndClearingEmptiesIt() throws IOException {
		File cache = new File(MeiApplication.DEFAULT_CACHE_FOLDER);
		cache.mkdirs();
		// Emptying the folder first makes the label reflect only the file written below.
		for (File file : cache.listFiles()) {
			file.delete();
		}
		// 2048 bytes over 1024 gives the 2.0K shown.
		Files.write(new File(cache, "picture").toPath(), new byte[2048]);
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("2.0K", text(activity, R.id.tvCacheSize));

		click(activity, R.id.rlCleanCache);
		// The clean is done when the label reads zero and the progress dialog field is cleared, so
		// the wait checks both.
		waitFor(() -> "0.00 B".equals(text(activity, R.id.tvCacheSize)) && MoreFragment.clearProgressDialog == null);
		assertEquals(0, cache.listFiles().length);
		// A second clean on an empty cache shows a toast instead of clearing.
		click(activity, R.id.rlCleanCache);
		waitForToast("无需清理缓存");
	}

	@Test
	public void leavingDuringTheCleanStillEmptiesTheCache() throws IOException {
		File cache = new File(MeiApplication.DEFAULT_CACHE_FOLDER);
		cache.mkdirs();
		Files.write(new File(cache, "picture").toPath(), new byte[2048]);
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		click(controller.get(), R.id.rlCleanCache);
		// The activity is destroyed while the clean runs; the cache must still end up empty.
		controller.pause().stop().destroy();
		waitFor(() -> MoreFragment.clearProgressDialog == null);
		assertEquals(0, cache.listFiles().length);
	}

	@Test
	public void aboutBusinessJoinAndFeedbackOpen() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals(AboutMeiUpActivity.class.getName(), clickOpens(activity, R.id.rlAboutUs));
		assertEquals(BusinessJoinActivity.class.getName(), clickOpens(activity, R.id.rlBusinessJoin));
		assertEquals(FeedbackActivity.class.getName(), clickOpens(activity, R.id.rlFeedback));
	}

	@Test
	public void logOutClearsTheSavedLoginAndOpensLogin() {
		logInSeedUser();
		// Saved id and token are written first so the checks below show that logging out clears
		// them.
		MeiApplication.meiSharedPreferences.saveLong("USER_ID", 1L);
		MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", "seed-token-1");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		click(activity, R.id.rlLogOut);
		// Logging out asks first; the confirm button of the dialog does it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		assertEquals(0, MeiApplication.meiSharedPreferences.getLong("USER_ID"));
		assertEquals("", MeiApplication.meiSharedPreferences.getStringValue("ACCESS_TOKEN"));
		assertEquals(0, MeiApplication.user.userid);
		assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The log out row is hidden once no one is logged in.
		assertEquals(View.GONE, activity.findViewById(R.id.rlLogOut).getVisibility());
	}

	@Test
	public void updateCheckOffersOnlyANewerVersionAndDownloadsIt() throws IOException {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		click(activity, R.id.rlUpdate);
		waitForToast("当前已是最新版本");
		// With only the seeded versions, the check reports up to date and shows no SelectDialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);

		JSONObject newer = new JSONObject();
		newer.put("version", "2.1");
		newer.put("changelog", "新增我的活动");
		// A 2.1 version with a changelog makes the check offer it, showing that changelog in the
		// dialog.
		server.table("versions").add(newer);
		click(activity, R.id.rlUpdate);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog);
		assertEquals("新增我的活动", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectDialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		Intent service = shadowOf(activity).getNextStartedService();
		// Confirming starts DownloadService rather than an activity.
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

		// The service is run by hand with flags 0 and start id 1.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// A one-element array lets the lambda keep the intent it polls for from the application's
		// started activities.
		waitFor(() -> (install[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The downloaded file is a zip whose version.txt holds 2.1.
		try (ZipFile apk = new ZipFile(install[0].getData().getPath())) {
			assertEquals("2.1", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
		}

		// The update check now gets an HTML body with status 200, which the app reports as a
		// failed check.
		server.breakCommand("UP_V_CHECK", 200, "<html>");
		click(activity, R.id.rlUpdate);
		waitForToast("检测更新失败");
	}
}
