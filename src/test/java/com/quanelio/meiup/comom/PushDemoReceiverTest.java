/*
 * Drives the push broadcast receiver with the same broadcast the push service sends, packing an
 * action code and a payload or client id into the extras. Notifications are read back from the
 * shadow notification manager under id 1000. One test follows a payload through ticker, content
 * view, click and the clear broadcast. The other stores a client id and checks that logging in
 * sends it to the server.
 */
package com.quanelio.meiup.comom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushDemoReceiverTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The push service's broadcast, as it reaches the app. */
	private void push(int action, String key, Object value) {
		Bundle extras = new Bundle();
		extras.putInt("action", action);
		// A byte array goes in as bytes and anything else is cast to String, so value must be one
		// of the two.
		if (value instanceof byte[]) {
			extras.putByteArray(key, (byte[]) value);
		} else {
			extras.putString(key, (String) value);
		}
		app.sendBroadcast(new Intent("com.igexin.sdk.action.com.quanelio.meiup").putExtras(extras));
		// Running the queued main-looper work lets the receiver handle the broadcast before the
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
	}

	@Test
	public void aPayloadShowsTheNotificationThatOpensTheMainScreenAndTheClearActionRemovesIt() {
		push(10001, "payload", "今晚8点限时折扣".getBytes());
		assertEquals("今晚8点限时折扣", shown().tickerText);

		// A JSON payload gives its msg field as the text. Its url field reaches MainActivity as
		// the notify_url extra when the notification is clicked.
		push(10001, "payload", "{\"msg\":\"新人礼包已到账\",\"url\":\"http://127.0.0.1/gift\"}".getBytes());
		Notification notification = shown();
		assertEquals("新人礼包已到账", notification.tickerText);
		// The notification's RemoteViews are inflated into a real view so the test can read its
		// text and click its root.
		View view = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals("新人礼包已到账", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
		view.findViewById(R.id.rlNotify).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://127.0.0.1/gift", opened.getStringExtra("notify_url"));

		app.sendBroadcast(new Intent("com.quanelio.meiup.receiver.CLEAR_NOTIFY_ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shown());
	}

	@Test
	public void aClientIdIsStoredAndSentOnceAUserLogsIn() {
		push(10002, "clientid", "cid-42");
		assertEquals("cid-42", MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"));

		LoginAndRegisterActivity login = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		type(login, R.id.etLoginAccount, "13800000001");
		type(login, R.id.etLoginPassword, "123456");
		click(login, R.id.btnLogin);
		// The client id has to be stored before the login. The test waits until the IS_SEND
		// preference reads ok, then checks the server's first user row.
		waitFor(() -> "ok".equals(MeiApplication.meiSharedPreferences.getStringValue("IS_SEND")));
		assertEquals("cid-42", server.table("users").getJSONObject(0).getString("clientid"));
	}
}
