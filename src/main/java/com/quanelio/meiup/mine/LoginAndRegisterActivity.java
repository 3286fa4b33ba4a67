/*
 * Drives one screen that either logs a user in or registers one, switching between two layouts
 * with radio buttons. onCreate injects the views, creates the shared AsyncHttpClient and a
 * 60-second countdown, and registers an SMS receiver that onDestroy unregisters. For registration,
 * getCheckCode asks for a verification code and, on result "1001", starts the countdown that locks
 * the code button. Incoming SMS bodies are scanned for a six-digit code, which the main-thread
 * handler writes into the code field. login and register validate input, post signed parameters to
 * HostAddress.URL, and on result 1001 store the user in MeiApplication and shared preferences
 * before finishing.
 */
package com.quanelio.meiup.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.mine.vo.LoginRegisterResult;
import com.quanelio.meiup.mine.vo.SendResult;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 登录注册
 */
public class LoginAndRegisterActivity extends BaseActivity {
	@InjectView(R.id.tvLoginRegisterTitle)
	TextView mTvLoginRegisterTitle;
	@InjectView(R.id.rbLogin)
	RadioButton mRbLogin;
	@InjectView(R.id.rbRegister)
	RadioButton mRbRegister;
	@InjectView(R.id.etLoginAccount)
	ClearEditText mEtLoginAccount;
	@InjectView(R.id.etLoginPassword)
	ClearEditText mEtLoginPassword;
	@InjectView(R.id.btnLogin)
	Button mBtnLogin;
	@InjectView(R.id.llLogin)
	LinearLayout mLlLogin;
	@InjectView(R.id.etRegisterPhone)
	ClearEditText mEtRegisterPhone;
	@InjectView(R.id.etRegisterPsd)
	EditText mEtRegisterPsd;
	@InjectView(R.id.btnRegister)
	Button mBtnRegister;
	@InjectView(R.id.llRegister)
	LinearLayout mLlRegister;
	@InjectView(R.id.ibLoginRegisterBack)
	ImageButton mIbLoginRegisterBack;
	@InjectView(R.id.tbPassword)
	ToggleButton mTbPassword;
	@InjectView(R.id.tvRegisterDiscount)
	TextView mTvRegisterDiscount;
	@InjectView(R.id.tv_checkCode)
	TextView tv_checkCode;
	@InjectView(R.id.etPhone)
	EditText etPhone;
	@InjectView(R.id.tvForgetPassword)
	TextView mTvForgetPassword;

	/**
	 * Created once in onCreate with 60000 ms and 1000 ms ticks; only getCheckCode starts it.
	 */
	TimeCount waitTime;
	private IntentFilter filter;
	private mBroadcastReceiver smsReceiver;

	/**
	 * Matches a run of exactly six digits with no digit on either side. In "code 123456." it finds
	 * 123456, while "1234567" yields no match.
	 */
	private String patternCoder = "(?<!\\d)\\d{6}(?!\\d)";

	AsyncHttpClient client;

	/**
	 * Written by the SMS receiver and read by mHandler, which carries it over to the UI thread.
	 */
	private String smsCode;

	/**
	 * Built on the main thread during field setup, so handleMessage runs there and may touch
	 * views. The message itself is ignored and smsCode is read instead, so only the latest code
	 * stored before handling appears. mEtRegisterPhone is the field register reads the
	 * verification code from.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mEtRegisterPhone.setText(smsCode);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_and_register);
		ButterKnife.inject(this);
		client = new AsyncHttpClient();
		// A 60000 ms total with a tick every 1000 ms makes the code button count down from about
		// 60 seconds.
		waitTime = new TimeCount(60000, 1000);
		// Static reference that getCheckCode and its callbacks use as the Context for the progress
		// dialog and toasts.
		loginAndRegisterActivity = this;

		//注册优惠券文字
		if(!TextUtils.isEmpty(MeiApplication.systemParameters)){
			mTvRegisterDiscount.setText(MeiApplication.systemParameters);
		}

		mTbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the registration password in plain text and unchecked masks it.
				// loginView unchecks the toggle, so the field is masked again on the next visit.
				if(isChecked){
					mEtRegisterPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					mEtRegisterPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		// The receiver registered here is the one onDestroy unregisters, so the two must stay
		// paired.
		registerBroadcast();

	}

	void registerBroadcast(){
		filter = new IntentFilter();
		//获取短信
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority places this receiver first when the SMS broadcast is delivered in
		// order.
		filter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new mBroadcastReceiver();
		registerReceiver(smsReceiver, filter);
	}

	/**
	 * Returns the first six-digit code in patternContent, or null when the text is empty or holds
	 * none. The pattern is compiled anew on each call.
	 */
	private String patternCode(String patternContent){
		String code = null;
		if(!TextUtils.isEmpty(patternContent)){
			Pattern p = Pattern.compile(patternCoder);
			Matcher m = p.matcher(patternContent);
			if (m.find()) {
				code = m.group();
			}
		}
		return code;
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.ibLoginRegisterBack)
	void back() {
		// A tap is ignored when MeiUtils.clickTooFast() returns true; otherwise the activity
		// closes with the pop animations.
		if(!MeiUtils.clickTooFast()){
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}
	
	/**
	 * 忘记密码
	 */
	@OnClick(R.id.tvForgetPassword)
	void forgetPsd(){
		startActivity(new Intent(this, ForgetPasswordActivity.class));
		overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	
	/**
	 * 登录
	 */
	@OnClick(R.id.rbLogin)
	void loginView(){
		// Switching to login clears the registration password and code fields and resets the
		// toggle, so nothing typed in register mode carries over. etPhone is left as it is.
		mTvLoginRegisterTitle.setText(getResources().getString(R.string.login));
		mLlLogin.setVisibility(View.VISIBLE);
		mLlRegister.setVisibility(View.GONE);
		mEtRegisterPhone.setText("");
		mEtRegisterPsd.setText("");
		mTbPassword.setChecked(false);
	}
	
	/**
	 * 注册
	 */
	@OnClick(R.id.rbRegister)
	void registerView(){
		mTvLoginRegisterTitle.setText(getResources().getString(R.string.register));
		mLlLogin.setVisibility(View.GONE);
		mLlRegister.setVisibility(View.VISIBLE);
		// Only the two login fields are cleared here. The registration fields were already cleared
		// when login mode was shown.
		mEtLoginAccount.setText("");
		mEtLoginPassword.setText("");
	}
	
	/**
	 * 登录
	 */
	@OnClick(R.id.btnLogin)
	void login(){
		final String phone = mEtLoginAccount.getText().toString().trim();
		final String psd = mEtLoginPassword.getText().toString().trim();
		// The account is checked first, then the password. The first empty one plays editHintAnim
		// and nothing is sent.
		if(TextUtils.isEmpty(phone)){
			mEtLoginAccount.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(psd)){
			mEtLoginPassword.startAnimation(editHintAnim);
		}else{
			if(MeiUtils.isConnectNetWork(LoginAndRegisterActivity.this)){
				MeiUtils.showProgressDialog(LoginAndRegisterActivity.this, "登录中");
				
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("command", "UP_U_LOGIN");
				params.put("version", "2.0");
				params.put("username", phone);
				params.put("password", psd);
				// Login sends an empty verifycode; only register sends a code the user entered.
				params.put("verifycode", "");
				
				client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset and parsed by
						// fastjson into LoginRegisterResult.
						String result = new String(responseBody);
						LoginRegisterResult loginResult = JSON.parseObject(result, LoginRegisterResult.class);
						// Only result 1001 stores the user. Any other value toasts the server's
						// message and keeps the screen open.
						if(loginResult.result == 1001){
							//设置用户信息到Application中
							MeiApplication.user.userid = loginResult.userid;
							MeiApplication.user.access_token = loginResult.access_token;
							MeiApplication.user.mobile = phone;
							MeiApplication.user.headimage = loginResult.headimage;
							
							//保存用户信息到SharedPreferences中
							MeiApplication.meiSharedPreferences.saveLong("USER_ID", loginResult.userid);
							MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", loginResult.access_token);
							MeiApplication.meiSharedPreferences.saveString("USER_MOBILE", phone);
							MeiApplication.meiSharedPreferences.saveString("HEAD_PHOTO_URL", loginResult.headimage);

							//发送推送ClientId
							if(!MeiApplication.meiSharedPreferences.getStringValue("IS_SEND").equals("ok")&&
									!TextUtils.isEmpty(MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"))){
								MeiUtils.sendClientId(""+MeiApplication.user.userid,MeiApplication.user.access_token,
										MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"));
							}

							// finish runs only after both the in-memory user and the preferences
							// are written.
							finish();
							overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
						}else{
							MeiUtils.showShortToast(LoginAndRegisterActivity.this, loginResult.message);
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						MeiUtils.showShortToast(LoginAndRegisterActivity.this, "登录失败");
					}
					
					@Override
					public void onFinish() {
						// onFinish follows both onSuccess and onFailure, so the progress dialog is
						// dismissed on every outcome.
						super.onFinish();
						MeiUtils.dismissProgressDialog();
					}
					
				});
				
			}else{
				MeiUtils.showShortToast(LoginAndRegisterActivity.this, getResources().getString(R.string.no_network));
			}
		}
		
	}
	
	/**
	 * 注册
	 */
	@OnClick(R.id.btnRegister)
	void register(){
		final String phone = etPhone.getText().toString().trim();
		final String checkCode = mEtRegisterPhone.getText().toString().trim();
		final String psd = mEtRegisterPsd.getText().toString().trim();
		// Checks run phone, code, password, and the first empty field animates and stops. Then the
		// phone format is checked, then a password of at least 6 characters. For example, "abc12"
		// (5 characters) gets a toast, while "abc123" passes.
		if(TextUtils.isEmpty(phone)){
			etPhone.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(checkCode)){
			mEtRegisterPhone.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(psd)){
			mEtRegisterPsd.startAnimation(editHintAnim);
		}else{
			if(MeiUtils.isPhoneFormat(phone)){
				if(psd.length()<6){
					MeiUtils.showShortToast(LoginAndRegisterActivity.this, "密码长度不能小于6位");
				}else{
					if(MeiUtils.isConnectNetWork(LoginAndRegisterActivity.this)){
						MeiUtils.showProgressDialog(LoginAndRegisterActivity.this, "注册中");
						
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("command", "UP_U_VERIFYREG");
						params.put("version", "2.0");
						params.put("username", phone);
						params.put("password", psd);
						params.put("usertype", "1");
						params.put("userfrom", Constants.SOURCE_FROM);
						params.put("verifycode", checkCode);
						
						client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
							
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								String result = new String(responseBody);
								LoginRegisterResult loginResult = JSON.parseObject(result, LoginRegisterResult.class);
								// Unlike login, success here stores no head image and sends no
								// push client id before finishing.
								if(loginResult.result == 1001){
									//设置用户信息到Application中
									MeiApplication.user.userid = loginResult.userid;
									MeiApplication.user.access_token = loginResult.access_token;
									MeiApplication.user.mobile = phone;
									
									//保存用户信息到SharedPreferences中
									MeiApplication.meiSharedPreferences.saveLong("USER_ID", loginResult.userid);
									MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", loginResult.access_token);
									MeiApplication.meiSharedPreferences.saveString("USER_MOBILE", phone);
									
                                    finish();
                                    overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
								}else{
									MeiUtils.showShortToast(LoginAndRegisterActivity.this, loginResult.message);
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								MeiUtils.showShortToast(LoginAndRegisterActivity.this, "注册失败");
							}

							@Override
							public void onFinish() {
								super.onFinish();
								MeiUtils.dismissProgressDialog();
							}
							
						});
					}
					else{
						MeiUtils.showShortToast(LoginAndRegisterActivity.this, getResources().getString(R.string.no_network));
					}
				}
			}
			else{
				MeiUtils.showShortToast(LoginAndRegisterActivity.this, "您输入的手机号码错误,请重新输入");
			}
		}
		
	}
	
	/**
	 * 获取验证码
	 */
	@OnClick(R.id.tv_checkCode)
	void getCheckCode(){
		final String phone = etPhone.getText().toString().trim();
		// An empty phone animates etPhone and a badly formatted one shows a toast. Only a valid
		// number posts the UP_U_VERIFY request.
		if(!TextUtils.isEmpty(phone)){
			if(MeiUtils.isPhoneFormat(phone)){
				MeiUtils.showProgressDialog(loginAndRegisterActivity, "获取验证码");
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("command", "UP_U_VERIFY");
				params.put("version", "2.0");
				params.put("mobile", ""+phone);
				params.put("verifytype", "1");
				client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String result = new String(responseBody);
						SendResult sendResult = JSON.parseObject(result, SendResult.class);
						// Here result is compared as the string "1001", not as an int. The
						// countdown starts only on that value, while the server message is toasted
						// on every successful response.
						if(sendResult.result.equals("1001")){
							waitTime.start();
						}
						MeiUtils.showShortToast(loginAndRegisterActivity, sendResult.message);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						MeiUtils.showShortToast(loginAndRegisterActivity, "获取失败");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						MeiUtils.dismissProgressDialog();
					}
				});
			}else{
				MeiUtils.showShortToast(loginAndRegisterActivity, "您输入的手机号码错误，请重新输入!");
			}
		}else{
			etPhone.startAnimation(editHintAnim);
		}
	}
	
	/**
	 * Locks tv_checkCode during the countdown, then restores its label and clickability when the
	 * countdown ends.
	 */
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_checkCode.setText("获取验证码");
			tv_checkCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_checkCode.setClickable(false);
			// Integer division truncates, so 42500 ms left shows 42.
			tv_checkCode.setText("重新获取("+ millisUntilFinished / 1000 + ")");
		}
	}

	public class mBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each pdus entry is one raw message part, and each is parsed and scanned on its own.
			Object[] objs = (Object[]) intent.getExtras().get("pdus");
			for (Object obj : objs) {
				byte[] pdu = (byte[]) obj;
				SmsMessage message = SmsMessage.createFromPdu(pdu);
				String content = message.getMessageBody();
				String phone = message.getOriginatingAddress();
				// Parts with an empty sender address are skipped. For the rest, a six-digit code
				// in the body is stored and posted to mHandler, and a later part overwrites an
				// earlier code.
				if(!TextUtils.isEmpty(phone)){
					String code = patternCode(content);
					if(!TextUtils.isEmpty(code)){
						smsCode = code;
						mHandler.sendEmptyMessage(1);
					}
				}
			}
		}

	}

	public static LoginAndRegisterActivity loginAndRegisterActivity;
	
	@Override
	protected void onResume() {
		super.onResume();
		// StatService.onResume and onPause bracket the time this screen is visible for Baidu
		// statistics, so they must stay paired.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcast in onCreate; after this, SMS broadcasts no longer reach the
		// receiver.
		unregisterReceiver(smsReceiver);
	}
}
