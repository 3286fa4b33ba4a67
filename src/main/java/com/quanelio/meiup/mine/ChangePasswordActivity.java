/*
 * Lets a logged-in user change the password by sending the old and new password to the server.
 * changePsd validates the three inputs in order and requires the new password and its repeat to
 * match and be at least six characters. It then posts a signed UP_U_MODIFYPSW request with the
 * user's access token while a progress dialog is shown. Depending on the response, the screen
 * closes, the user is sent to LoginAndRegisterActivity when the token is rejected, or the server's
 * message is shown.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.quanelio.meiup.common.vo.Result;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ChangePasswordActivity extends BaseActivity {

	@InjectView(R.id.ibChangePsdBack)
	ImageButton mIbChangePsdBack;
	@InjectView(R.id.etOldPsd)
	ClearEditText mEtOldPsd;
	@InjectView(R.id.etNewPsd)
	ClearEditText mEtNewPsd;
	@InjectView(R.id.etConfirmPsd)
	ClearEditText mEtConfirmPsd;
	@InjectView(R.id.btnConfirmChange)
	Button mBtnConfirmChange;
	//网络模块
	AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.inject(this);
		client = new AsyncHttpClient();
	}

	@OnClick(R.id.ibChangePsdBack)
	void back() {
		if (!MeiUtils.clickTooFast()) {
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
		}
	}

	@OnClick(R.id.btnConfirmChange)
	void changePsd() {
		// All three values are trimmed, so spaces at either end are neither compared nor sent, and
		// an input of only spaces counts as empty.
		String oldPsd = mEtOldPsd.getText().toString().trim();
		String psd = mEtNewPsd.getText().toString().trim();
		String psdAgain = mEtConfirmPsd.getText().toString().trim();
		// The first empty field, checked as old, then new, then repeat, plays editHintAnim and
		// nothing else happens. Matching is checked only after all three are filled.
		if (TextUtils.isEmpty(oldPsd)) {
			// 原密码必填
			mEtOldPsd.startAnimation(editHintAnim);
		} else if (TextUtils.isEmpty(psd)) {
			// 新密码必填
			mEtNewPsd.startAnimation(editHintAnim);
		} else if (TextUtils.isEmpty(psdAgain)) {
			// 密码再输入一次
			mEtConfirmPsd.startAnimation(editHintAnim);
		} else if (psd.equals(psdAgain)) {
			// 验证新密码长度
			if (psd.length() < 6) {
				// Length is measured after trimming: "abc12" (5 characters) is refused here, and
				// "abc123" (6) goes on to the network check.
				MeiUtils.showShortToast(this, "密码长度不能小于6位");
			} else {
				if (MeiUtils.isConnectNetWork(this)) {
					MeiUtils.showProgressDialog(this, "修改密码");
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("command", "UP_U_MODIFYPSW");
					params.put("version", "2.0");
					params.put("access_token", MeiApplication.user.access_token);
					params.put("userid", MeiApplication.user.userid + "");
					params.put("oldpassword", oldPsd);
					params.put("newpassword", psd);

					client.post(HostAddress.URL,
							MeiUtils.signParams(params),
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode, Header[] headers,
										byte[] responseBody) {
									String responseResult = new String(responseBody);
									Result result = JSON.parseObject(
											responseResult, Result.class);
									// Result.result is compared as a number with 1001 for success;
									// on success the server's own message is shown before the
									// screen closes.
									if (result.result == 1001) {
										// 修改成功
										MeiUtils.showShortToast(
												ChangePasswordActivity.this,
												result.message);
										finish();
										overridePendingTransition(
												R.anim.mei_activity_pop_enter,
												R.anim.mei_activity_pop_exit);
									} else {
										// A failure message containing "ACCESS_TOKEN" is taken as
										// an expired login. The login screen is opened, but this
										// activity is not finished and stays on the back stack.
										if (result.message.contains("ACCESS_TOKEN")) {
											// 密钥失效
											MeiUtils.showShortToast(ChangePasswordActivity.this, "登录信息已失效,请重新登录");
											startActivity(new Intent(ChangePasswordActivity.this, LoginAndRegisterActivity.class));
										} else {
											MeiUtils.showShortToast(ChangePasswordActivity.this, result.message);
										}
									}
								}

								@Override
								public void onFailure(int statusCode, Header[] headers,
										byte[] responseBody, Throwable error) {
									// 修改失败
									MeiUtils.showShortToast(
											ChangePasswordActivity.this,
											"修改密码失败");
								}

								// Runs after onSuccess or onFailure, so the progress dialog opened
								// before the post is dismissed on both paths.
								@Override
								public void onFinish() {
									super.onFinish();
									MeiUtils.dismissProgressDialog();
								}

							});
				} else {
					MeiUtils.showShortToast(this,
							getResources().getString(R.string.no_network));
				}
			}
		} else {
			// Reached when the new password and its repeat differ; no length or network check is
			// made.
			MeiUtils.showShortToast(this, "密码输入不一致");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
