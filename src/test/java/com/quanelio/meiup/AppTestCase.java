package com.quanelio.meiup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.vo.User;
import com.quanelio.meiup.server.MeiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server replacement, started once in-process on a free
 * loopback port with meiup.host pointed at it, and reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static MeiServer server;

	@Before
	public void startServer() throws IOException {
		if (server == null) {
			server = new MeiServer(0);
			System.setProperty("meiup.host", server.url());
		}
		server.reset();
		MeiApplication.user = new User();
		ReflectionHelpers.setStaticField(MeiUtils.class, "lastClickTime", -1000L);
		ReflectionHelpers.setStaticField(MeiUtils.class, "progressDialog", null);
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
	}

	/** Runs the main looper until the condition holds, as replies from the server come in. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits for a toast with this text. */
	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The seeded user as a login leaves it, with the token the seed gives. */
	protected static void logInSeedUser() {
		MeiApplication.user.userid = 1;
		MeiApplication.user.mobile = "13800000001";
		MeiApplication.user.access_token = "seed-token-1";
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
