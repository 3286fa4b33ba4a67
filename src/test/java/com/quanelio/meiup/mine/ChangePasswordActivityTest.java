/*
 * Drives the change-password screen for the logged-in seed user. A helper types the old, new and
 * repeated passwords and presses confirm, and each test then waits for the resulting toast or for
 * the screen to finish. The cases are a wrong old password, a successful change, two input checks
 * that must reject locally, and an expired token that opens the login screen.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTestCase {

	private ChangePasswordActivity fill(String oldPassword, String newPassword, String again) {
		ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
		type(activity, R.id.etOldPsd, oldPassword);
		type(activity, R.id.etNewPsd, newPassword);
		type(activity, R.id.etConfirmPsd, again);
		click(activity, R.id.btnConfirmChange);
		return activity;
	}

	@Test
	public void changesThePasswordAndRefusesAWrongOldOne() {
		logInSeedUser();
		ChangePasswordActivity wrong = fill("000000", "abcdef", "abcdef");
		waitForToast("原密码错误");
		assertFalse(wrong.isFinishing());

		ChangePasswordActivity activity = fill("123456", "abcdef", "abcdef");
		waitFor(activity::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksTheInputsBeforeSending() {
		logInSeedUser();
		// The request count taken here must be unchanged after both bad inputs, which proves the
		// mismatch and short-password checks reject before anything is sent.
		int requests = server.requestCount();
		fill("123456", "abcdef", "abcdeg");
		waitForToast("密码输入不一致");
		fill("123456", "abc", "abc");
		waitForToast("密码长度不能小于6位");
		assertEquals(requests, server.requestCount());
	}

	@Test
	public void anExpiredLoginOpensTheLoginScreen() {
		logInSeedUser();
		MeiApplication.user.access_token = "expired";
		ChangePasswordActivity activity = fill("123456", "abcdef", "abcdef");
		waitForToast("登录信息已失效,请重新登录");
		assertEquals(LoginAndRegisterActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
