/*
 * Covers the login-and-register screen and the forgotten-password screen against the test server.
 * The cases are registering with the code the server recorded for a number, logging in with the
 * seed user's password, and input checks that reject bad numbers and short passwords before any
 * request. Others fill the code from a broadcast SMS and show that a password reset stops the old
 * password working. Success is checked by the activity finishing and by MeiApplication's user and
 * token matching the saved preferences.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class LoginAndRegisterActivityTest extends AppTestCase {

	@Test
	public void registersANewNumberWithTheCodeTheServerSent() {
		LoginAndRegisterActivity activity = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		click(activity, R.id.rbRegister);
		type(activity, R.id.etPhone, "13900000002");
		click(activity, R.id.tv_checkCode);
		waitForToast("验证码已发送");
		// codeSentTo returns the code the server recorded for this number, so the test never
		// hard-codes it.
		String code = server.codeSentTo("13900000002");
		assertEquals("重新获取(60)", ((TextView) activity.findViewById(R.id.tv_checkCode)).getText().toString());
		type(activity, R.id.etRegisterPsd, "abcdef");

		// Adding one modulo a million and padding to six digits gives a code that differs from the
		// real one: 483920 becomes 483921, and 999999 becomes 000000.
		type(activity, R.id.etRegisterPhone, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
		click(activity, R.id.btnRegister);
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());

		type(activity, R.id.etRegisterPhone, code);
		click(activity, R.id.btnRegister);
		waitFor(activity::isFinishing);
		assertTrue(MeiApplication.user.userid > 1);
		assertEquals("13900000002", MeiApplication.user.mobile);
		assertEquals(MeiApplication.user.userid, MeiApplication.meiSharedPreferences.getLong("USER_ID"));
		assertEquals(MeiApplication.user.access_token, MeiApplication.meiSharedPreferences.getStringValue("ACCESS_TOKEN"));
		assertEquals("13900000002", MeiApplication.meiSharedPreferences.getStringValue("USER_MOBILE"));
	}

	@Test
	public void logsInAndRefusesAWrongPassword() {
		LoginAndRegisterActivity activity = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		type(activity, R.id.etLoginAccount, "13800000001");
		type(activity, R.id.etLoginPassword, "654321");
		click(activity, R.id.btnLogin);
		waitForToast("用户名或密码错误");
		assertFalse(activity.isFinishing());

		type(activity, R.id.etLoginPassword, "123456");
		click(activity, R.id.btnLogin);
		waitFor(activity::isFinishing);
		assertEquals(1, MeiApplication.user.userid);
		assertEquals(MeiApplication.user.access_token, MeiApplication.meiSharedPreferences.getStringValue("ACCESS_TOKEN"));
	}

	@Test
	public void checksThePhoneNumberBeforeSendingAnything() {
		LoginAndRegisterActivity activity = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		click(activity, R.id.rbRegister);
		int requests = server.requestCount();

		click(activity, R.id.tv_checkCode);
		// With the phone field empty, pressing for a code only starts the hint animation.
		assertTrue(activity.editHintAnim.hasStarted());

		type(activity, R.id.etPhone, "1234567");
		click(activity, R.id.tv_checkCode);
		waitForToast("您输入的手机号码错误，请重新输入!");

		// The six-digit value here is a plausible code, so the number error on register must come
		// from etPhone still holding the seven digits typed above.
		type(activity, R.id.etRegisterPhone, "123456");
		type(activity, R.id.etRegisterPsd, "abcdef");
		click(activity, R.id.btnRegister);
		waitForToast("您输入的手机号码错误,请重新输入");

		type(activity, R.id.etPhone, "13900000003");
		type(activity, R.id.etRegisterPsd, "abc");
		click(activity, R.id.btnRegister);
		waitForToast("密码长度不能小于6位");
		assertEquals(requests, server.requestCount());
	}

	@Test
	public void fillsTheCodeFromAnIncomingSms() throws Exception {
		LoginAndRegisterActivity activity = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The pdus extra is an array with one PDU per message part; here a single part carries the
		// whole text.
		sms.putExtra("pdus", new Object[] {smsPdu("10690000", "您的验证码是483920,10分钟内有效")});
		activity.sendBroadcast(sms);
		waitFor(() -> "483920".equals(((TextView) activity.findViewById(R.id.etRegisterPhone)).getText().toString()));
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
	private static byte[] smsPdu(String from, String body) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// Fixed leading bytes and the sender's digit count go first, then the sender's digits.
		pdu.write(new byte[] {0x00, 0x04, (byte) from.length(), (byte) 0x81});
		// An odd-length number is padded with F so the digits fill whole bytes.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is written low digit first: "10690000" gives 0x01, 0x96, 0x00, 0x00.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(new byte[] {0x00, 0x08, 0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x23});
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The length is the body's byte count in UTF-16BE, two per character for this text, and
		// takes a single byte because write(int) keeps only the low eight bits.
		pdu.write(text.length);
		pdu.write(text);
		return pdu.toByteArray();
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeAndTheOldOneStopsWorking() {
		LoginAndRegisterActivity login = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		click(login, R.id.tvForgetPassword);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());

		ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
		type(activity, R.id.etPhone, "13800000001");
		click(activity, R.id.btnGetCheckCode);
		waitForToast("验证码已发送");
		type(activity, R.id.etCheckCode, server.codeSentTo("13800000001"));
		type(activity, R.id.etNewPsd, "newpass1");
		click(activity, R.id.btnConfirmPsd);
		waitFor(activity::isFinishing);
		// Finishing the reset also finishes the login screen that opened it.
		assertTrue(login.isFinishing());
		assertEquals(1, MeiApplication.user.userid);
		assertEquals(MeiApplication.user.access_token, MeiApplication.meiSharedPreferences.getStringValue("ACCESS_TOKEN"));

		LoginAndRegisterActivity again = Robolectric.setupActivity(LoginAndRegisterActivity.class);
		type(again, R.id.etLoginAccount, "13800000001");
		type(again, R.id.etLoginPassword, "123456");
		click(again, R.id.btnLogin);
		waitForToast("用户名或密码错误");
	}
}
