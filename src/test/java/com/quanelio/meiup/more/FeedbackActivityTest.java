/*
 * Checks sending feedback: logged in, the text is sent and the screen finishes with a thank-you
 * toast; logged out, the send button starts login and sends no request, shown by the request count
 * taken before typing.
 */
package com.quanelio.meiup.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackActivityTest extends AppTestCase {

	@Test
	public void sendsFeedbackWhenLoggedIn() {
		logInSeedUser();
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		type(activity, R.id.etFeedbackContent, "预约时间能否更灵活");
		click(activity, R.id.ibSendMsg);
		waitFor(activity::isFinishing);
		// The toast stays readable after the screen has finished.
		assertEquals("提交成功,感谢您的反馈", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensLoginWhenLoggedOut() {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		int requests = server.requestCount();
		type(activity, R.id.etFeedbackContent, "预约时间能否更灵活");
		click(activity, R.id.ibSendMsg);
		assertEquals(LoginAndRegisterActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(requests, server.requestCount());
	}
}
