/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits the code with a new password. getCheckCode and confirmPsd validate the fields in
 * turn and post signed parameter maps to HostAddress.URL through the single AsyncHttpClient made
 * in onCreate. An accepted reset chains a login request with the new password, stores the returned
 * user id and token in MeiApplication and its preferences, and closes this screen. The TimeCount
 * timer, also made in onCreate, locks the get-code button for sixty seconds after each code
 * request.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.mine.vo.LoginRegisterResult;
import com.quanelio.meiup.mine.vo.SendResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ForgetPasswordActivity extends BaseActivity {

	@InjectView(R.id.ibForgetBack)
	ImageButton mIbForgetBack;// 回退按钮
	@InjectView(R.id.etPhone)
	ClearEditText mEtPhone;// 手机号码
	@InjectView(R.id.btnGetCheckCode)
	Button mBtnGetCheckCode;// 获取验证码按钮
	@InjectView(R.id.etCheckCode)
	ClearEditText mEtCheckCode;// 验证码
	@InjectView(R.id.etNewPsd)
	ClearEditText mEtNewPsd;// 输入新密码
	@InjectView(R.id.btnConfirmPsd)
	Button mBtnConfirmPsd;// 确认密码

	/**
	 * Shared by every request on this screen, including the login posted from inside the reset
	 * callback; it is null until onCreate runs.
	 */
	AsyncHttpClient client;
	TimeCount waitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		// Must follow setContentView, because the lookup searches the layout that call inflated.
		ButterKnife.inject(this);

		client = new AsyncHttpClient();// 网络请求对象实例化
		// 60000 ms counted down in 1000 ms steps, so onTick fires about once a second for one
		// minute.
		waitTime = new TimeCount(60000, 1000);
	}

	@OnClick(R.id.ibForgetBack)
	void back() {
		// Finishes only when clickTooFast returns false; the pop animations are set right after
		// finish so the exit uses them.
		if (!MeiUtils.clickTooFast()) {
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
		}
	}

	@OnClick(R.id.btnGetCheckCode)
	void getCheckCode() {
		// An empty number animates the phone field with editHintAnim, which is not declared here
		// and so comes from BaseActivity; a non-empty number that fails isPhoneFormat gets a
		// toast; only a valid number reaches the request.
		String phoneNum = mEtPhone.getText().toString().trim();

		if (!TextUtils.isEmpty(phoneNum)) {

			if (MeiUtils.isPhoneFormat(phoneNum)) {
				// The countdown starts before the request is sent, so the button stays locked for
				// the full minute whatever the request's outcome.
				waitTime.start();
				MeiUtils.showProgressDialog(this, "获取验证码");
				Map<String, Object> params = new HashMap<>();
				params.put("command", "UP_U_VERIFY");
				// This request sends a fixed version of 2.0, while the reset and login requests
				// below send MeiApplication.versionName.
				params.put("version", "2.0");
				params.put("mobile", phoneNum);

				client.post(
						HostAddress.URL,
						MeiUtils.signParams(params),
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {

								// The body is decoded with the platform default charset, and the
								// server's message is shown whatever the result code.
								String result = new String(responseBody);

								SendResult sendResult = JSON.parseObject(
										result, SendResult.class);

								MeiUtils.showShortToast(
										ForgetPasswordActivity.this,
										sendResult.message);
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								MeiUtils.showShortToast(
										ForgetPasswordActivity.this, "获取失败!");
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// onFinish runs after both success and failure, so the dialog is
								// closed here for either outcome.
								MeiUtils.dismissProgressDialog();
							}

						});
			} else {
				MeiUtils.showShortToast(this, "您输入的手机号码错误,请重新输入!");
			}
		} else {
			mEtPhone.startAnimation(editHintAnim);
		}
	}

	@OnClick(R.id.btnConfirmPsd)
	void confirmPsd() {
		// Checks run in order: phone empty, phone format, code empty, password empty, password
		// length, network; the first failure animates a field or shows a toast and nothing is
		// sent.
		String phoneNum = mEtPhone.getText().toString().trim();
		String checkCode = mEtCheckCode.getText().toString().trim();
		String newPsd = mEtNewPsd.getText().toString().trim();

		if (!TextUtils.isEmpty(phoneNum)) {

			if (MeiUtils.isPhoneFormat(phoneNum)) {

				if (!TextUtils.isEmpty(checkCode)) {

					if (!TextUtils.isEmpty(newPsd)) {

						// Length is measured after trim, so an input of "  abc12 " becomes
						// "abc12", counts as 5 and is rejected.
						if (newPsd.length() < 6) {
							MeiUtils.showShortToast(this, "密码长度不能小于6位!");
						} else {
							boolean isNetWorkConnected = MeiUtils
									.isConnectNetWork(this);

							if (isNetWorkConnected) {
								MeiUtils.showProgressDialog(this,
										"重置密码中");
								Map<String, Object> params = new HashMap<>();
								params.put("command",
										"UP_U_FINDPSW");
								params.put("version", MeiApplication.versionName);
								params.put("verifycode", checkCode);
								params.put("mobile", phoneNum);
								params.put("newpassword", newPsd);

								client.post(HostAddress.URL,
										MeiUtils.signParams(params),
										new AsyncHttpResponseHandler() {

											@Override
											public void onSuccess(int statusCode,
													Header[] headers, byte[] responseBody) {

												String result = new String(responseBody);

												SendResult sendResult = JSON
														.parseObject(
																result,
																SendResult.class);
												// Only a string result of 1001 moves on to login;
												// the progress dialog then stays up across both
												// requests and is closed by the login handler.
												if (sendResult.result
														.equals("1001")) {// 修改密码成功，用新密码自动登录

													// phoneNum and newPsd are captured from confirmPsd;
													// this login sends an empty verifycode, relying on
													// the password alone.
													Map<String, Object> params = new HashMap<>();
													params.put(
															"command",
															"UP_U_LOGIN");
													params.put("version",
															MeiApplication.versionName);
													params.put("username",
															phoneNum);
													params.put("password",
															newPsd);
													params.put("verifycode", "");

													client.post(
															HostAddress.URL,
															MeiUtils.signParams(params),
															new AsyncHttpResponseHandler() {

																@Override
																public void onSuccess(
																		int statusCode,
																		Header[] headers,
																		byte[] responseBody) {
																	String result = new String(
																			responseBody);

																	LoginRegisterResult loginRegisterResult = JSON
																			.parseObject(
																					result,
																					LoginRegisterResult.class);

																	// Here result is compared as a number, whereas the
																	// reset response's result above is compared as a
																	// string.
																	if (loginRegisterResult.result == 1001) {
																		// 成功后设置用户信息
																		MeiApplication.user.userid = loginRegisterResult.userid;
																		MeiApplication.user.access_token = loginRegisterResult.access_token;
																		MeiApplication.user.mobile = phoneNum;

																		// 存入sp
																		MeiApplication.meiSharedPreferences
																				.saveLong(
																						"USER_ID",
																						loginRegisterResult.userid);
																		// Saving the id, token and mobile to preferences as
																		// well as to MeiApplication.user keeps the login
																		// available beyond this process's memory.
																		MeiApplication.meiSharedPreferences
																				.saveString(
																						"ACCESS_TOKEN",
																						loginRegisterResult.access_token);
																		MeiApplication.meiSharedPreferences
																				.saveString(
																						"USER_MOBILE",
																						phoneNum);

																		// The login screen is reached through a static
																		// reference and closed too when set, so finishing
																		// this one does not land the user back on it.
																		if (null != LoginAndRegisterActivity.loginAndRegisterActivity) {
																			LoginAndRegisterActivity.loginAndRegisterActivity
																					.finish();
																		}

																		finish();
																		overridePendingTransition(
																				R.anim.mei_activity_pop_enter,
																				R.anim.mei_activity_pop_exit);

																	} else {//使用新密码登录失败

																		// A failed login still leaves the password already
																		// reset on the server; only the server's message is
																		// shown.
																		MeiUtils.showShortToast(
																				ForgetPasswordActivity.this,
																				loginRegisterResult.message);
																	}
																}

																@Override
																public void onFailure(
																		int statusCode,
																		Header[] headers,
																		byte[] responseBody,
																		Throwable error) {
																	MeiUtils.dismissProgressDialog();
																	MeiUtils.showShortToast(
																			ForgetPasswordActivity.this,
																			"重置密码失败!");
																}
																
																@Override
																public void onFinish() {
																	super.onFinish();
																	MeiUtils.dismissProgressDialog();
																}

															});

												} else {
													// This handler has no onFinish override, so each of
													// its branches must close the dialog itself.
													MeiUtils.dismissProgressDialog();
													// 修改密码失败，显示服务器返回的信息
													MeiUtils.showShortToast(
															ForgetPasswordActivity.this,
															sendResult.message);
												}

											}

											@Override
											public void onFailure(int statusCode,
													Header[] headers,
													byte[] responseBody,
													Throwable error) {
												// Covers a failed reset request; success paths are
												// handled in onSuccess above.
												MeiUtils.dismissProgressDialog();
												// 修改密码请求失败
												MeiUtils.showShortToast(
														ForgetPasswordActivity.this,
														"重置密码失败!");
											}
										});

							} else {
								MeiUtils.showShortToast(this, getResources()
										.getString(R.string.no_network));
							}
						}
					} else {
						mEtNewPsd.startAnimation(editHintAnim);
					}
				} else {
					mEtCheckCode.startAnimation(editHintAnim);
				}
			} else {
				MeiUtils.showShortToast(this, "您输入的手机号码错误,请重新输入!");
			}

		} else {
			mEtPhone.startAnimation(editHintAnim);
		}
	}

	/**
	 * Drives the get-code button's label and clickability; it writes mBtnGetCheckCode directly, so
	 * the views must be injected before start is called.
	 */
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the original label and re-enables clicks once the minute ends.
			mBtnGetCheckCode.setText("获取验证码");
			mBtnGetCheckCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mBtnGetCheckCode.setClickable(false);
			// Integer division floors the remaining time, e.g. 45500 ms left gives 45500 / 1000 =
			// 45 in the label.
			mBtnGetCheckCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the statistics library can measure the time
		// spent on this screen.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
