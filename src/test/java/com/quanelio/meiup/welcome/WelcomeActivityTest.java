/*
 * Tests the start screen's timed jump to the main screen, the first-start guide, the ad with its
 * skip button, and back cancelling the jump. Time moves by idling the main looper for a given
 * number of milliseconds. next reads the application's next started activity, null while nothing
 * new has started. The IS_FIRST_IN preference picks the path: unset leads to the guide, false to
 * the ad. startWaitingToJump waits until the screen's handler holds message 1000 before a test
 * moves time.
 */
package com.quanelio.meiup.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestCase {

	private static Intent next() {
		// Read from the application, so activities started by any screen are seen.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void passes(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	private static void assertOpensTheMainScreen() {
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
	}

	/** A start whose jump to the main screen is waiting. */
	private static WelcomeActivity startWaitingToJump() {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		// mHandler is private, so it is read by reflection.
		Handler handler = ReflectionHelpers.getField(welcome, "mHandler");
		waitFor(() -> handler.hasMessages(1000));
		return welcome;
	}

	private static boolean focused(View dot) {
		// Compares the resource the dot's background was built from with the focused dot drawable.
		return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.mei_start_dot_focused;
	}

	@Test
	public void aFirstStartShowsTheGuideWhoseDotsFollowThePageAndSkipOpensTheMainScreenForGood() {
		Robolectric.setupActivity(WelcomeActivity.class);
		passes(500);
		assertNull(next());
		// Nothing after 500 ms, the guide after 1100 ms in all: the first jump waits about one
		// second.
		passes(600);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next()).setup().get();
		ViewGroup dots = guide.findViewById(R.id.llGuideDots);
		assertEquals(3, dots.getChildCount());
		((ViewPager) guide.findViewById(R.id.vpGuide)).setCurrentItem(2, false);
		assertTrue(focused(dots.getChildAt(2)));
		assertFalse(focused(dots.getChildAt(0)));

		click(guide, R.id.tvGuideSkip);
		assertOpensTheMainScreen();
		assertTrue(guide.isFinishing());
		// Skipping stores IS_FIRST_IN as false, so the next start takes the ad path: after five
		// seconds the main screen opens once, and nothing follows.
		assertFalse(MeiApplication.meiSharedPreferences.getBooleanValue("IS_FIRST_IN", true));

		startWaitingToJump();
		passes(5000);
		assertOpensTheMainScreen();
		assertNull(next());
	}

	@Test
	public void aLaterStartShowsTheAdAndItsSkipOpensTheMainScreenAtOnceElseAfterFiveSeconds() {
		MeiApplication.meiSharedPreferences.saveBoolean("IS_FIRST_IN", false);
		WelcomeActivity welcome = startWaitingToJump();
		assertTrue(((ImageView) welcome.findViewById(R.id.iv_advertise)).getDrawable() != null);
		// The jump button shows only once the ad has loaded.
		waitFor(() -> welcome.findViewById(R.id.btnJump).getVisibility() == View.VISIBLE);
		click(welcome, R.id.btnJump);
		assertOpensTheMainScreen();
		// After a skip, the timed jump must not fire as well.
		passes(5000);
		assertNull(next());

		startWaitingToJump();
		// 4000 ms is too early; by 5100 ms the five-second jump has fired.
		passes(4000);
		assertNull(next());
		passes(1100);
		assertOpensTheMainScreen();
	}

	@Test
	public void withoutAnAdOrWhenItFailsToLoadTheMainScreenOpensAfterASecond() {
		MeiApplication.meiSharedPreferences.saveBoolean("IS_FIRST_IN", false);
		// Round one points every ad at a missing image, round two has no ads; both hide the jump
		// button and open the main screen after about one second.
		for (Object ad : server.table("ads")) {
			((JSONObject) ad).put("pictureurl", server.url() + "missing.png");
		}
		for (int round = 0; round < 2; round++) {
			WelcomeActivity welcome = startWaitingToJump();
			assertEquals(View.GONE, welcome.findViewById(R.id.btnJump).getVisibility());
			passes(500);
			assertNull(next());
			passes(600);
			assertOpensTheMainScreen();
			server.table("ads").clear();
		}
		// An HTML answer to the ad command ends in the same one-second jump.
		server.breakCommand("UP_C_AD", 200, "<html>");
		startWaitingToJump();
		passes(1100);
		assertOpensTheMainScreen();
	}

	@Test
	public void backCancelsTheJump() {
		MeiApplication.meiSharedPreferences.saveBoolean("IS_FIRST_IN", false);
		WelcomeActivity welcome = startWaitingToJump();
		// Back finishes the screen; six seconds later nothing has started.
		welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(welcome.isFinishing());
		passes(6000);
		assertNull(next());
	}

	@Test
	public void backBeforeTheAdArrivesCancelsTheJumpToo() {
		MeiApplication.meiSharedPreferences.saveBoolean("IS_FIRST_IN", false);
		WelcomeActivity welcome;
		synchronized (server) { // the ad comes only once the user has pressed back
			welcome = Robolectric.setupActivity(WelcomeActivity.class);
			welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		// The ad still arrives after back, yet it must not restart the jump.
		waitFor(() -> ((ImageView) welcome.findViewById(R.id.iv_advertise)).getDrawable() != null);
		passes(6000);
		assertNull(next());
	}
}
