package com.quanelio.meiup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.meiup.welcome.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: the app as a phone starts it, from the launcher activity that the manifest names,
 * against the server's replacement. It plays the activity manager (each activity the app starts is
 * started in turn), prints the screen it reaches and writes a picture of it to target/start.png.
 * README: mvn -B test -Dtest=StartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestCase {

	@Test
	public void aFirstStartReachesTheGuide() throws IOException {
		Activity screen = start(Duration.ofSeconds(8));
		assertEquals(GuideActivity.class, screen.getClass());
		assertTrue(new File("target/start.png").length() > 0);
	}

	/** Starts the launcher activity and follows the app for this long of the phone's time. */
	static Activity start(Duration time) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (long ms = 0; ms < time.toMillis(); ms += 100) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				screen = show(next);
			}
		}
		System.out.println("[start] " + screen.getClass().getName() + ": " + texts(screen.getWindow().getDecorView()));
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return screen;
	}

	@SuppressWarnings("unchecked")
	private static Activity show(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String texts(View view) {
		if (view instanceof TextView && view.isShown()) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
