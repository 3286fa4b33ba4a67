/*
 * Lets the user change the contact name and phone number of an order, then sends the change to the
 * server. onCreate binds the views, creates the HTTP client, reads the order id and current phone
 * from the launching intent and fills the phone field with that phone. confirm checks the two
 * fields in order, then posts a signed UP_O_MOBILE_UPDATE request. A progress dialog stays up
 * until the request finishes, and on success OrderDetailActivity opens and this screen closes.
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
import com.quanelio.meiup.common.vo.CommonResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ChangeContactActivity extends BaseActivity {

	@InjectView(R.id.ibChangeContactBack)
	ImageButton ibChangeContactBack;
	@InjectView(R.id.etContact)
	ClearEditText etContact;
	@InjectView(R.id.etPhone)
	ClearEditText etPhone;
	@InjectView(R.id.btnConfirm)
	Button btnConfirm;
	//网络模块
	AsyncHttpClient client;
	//订单id
	String orderID;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_contact);
		ButterKnife.inject(this);
		client = new AsyncHttpClient();
		//获取订单id
		orderID = getIntent().getStringExtra("ORDER_ID");
		etPhone.setText(getIntent().getStringExtra("PHONE"));
	}

	@OnClick(R.id.ibChangeContactBack)
	void back() {
		// finish and the pop transition run only when MeiUtils.clickTooFast() returns false;
		// otherwise the tap is ignored.
		if (!MeiUtils.clickTooFast()) {
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
		}
	}

	@OnClick(R.id.btnConfirm)
	void confirm() {
		String contact = etContact.getText().toString().trim();
		// Both inputs are trimmed, so a field holding only spaces counts as empty and fails the
		// checks below; the phone sent is the field's content at tap time, not the prefilled
		// intent value.
		String phone = etPhone.getText().toString().trim();
		// Checks run in a fixed order and stop at the first failure: empty contact, empty phone,
		// then phone format. Only input that passes all three reaches the network check.
		if (TextUtils.isEmpty(contact)) {
			// 联系人必填
			etContact.startAnimation(editHintAnim);
		} else if (TextUtils.isEmpty(phone)) {
			// 电话必填
			etPhone.startAnimation(editHintAnim);
		} else if (MeiUtils.isPhoneFormat(phone)) {
			if (MeiUtils.isConnectNetWork(this)) {
				// 有网络
				MeiUtils.showProgressDialog(this, "修改中");
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("command", "UP_O_MOBILE_UPDATE");
				params.put("version", "2.0");
				params.put("access_token", MeiApplication.user.access_token);
				// userid is concatenated with an empty string so that it goes in as text. orderID
				// is null if the intent carried no ORDER_ID extra. The whole map is signed by
				// MeiUtils.signParams before posting.
				params.put("userid", MeiApplication.user.userid + "");
				params.put("orderid", orderID);
				params.put("mobile", phone);
				params.put("linkman", contact);

				client.post(HostAddress.URL,
						MeiUtils.signParams(params),
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								String responseResult = new String(responseBody);
								CommonResult commonResult = JSON
										.parseObject(responseResult,
												CommonResult.class);
								// Only a result of "1001" is handled as a successful update. It
								// starts a new OrderDetailActivity with no extras before this
								// screen finishes; any other value shows the server's message in a
								// toast.
								if (commonResult.result.equals("1001")) {
									// 修改成功
									startActivity(new Intent(
											ChangeContactActivity.this,
											OrderDetailActivity.class));
									finish();
									overridePendingTransition(
											R.anim.mei_activity_pop_enter,
											R.anim.mei_activity_pop_exit);
								} else {
									// 修改失败
									MeiUtils.showShortToast(
											ChangeContactActivity.this,
											commonResult.message);
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								MeiUtils.showShortToast(
										ChangeContactActivity.this, "修改失败");
							}

							// onFinish runs after onSuccess or onFailure, so the progress dialog
							// shown before the post is dismissed on both paths.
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
		} else {
			MeiUtils.showShortToast(this, "手机格式不正确");
		}
	}

	/**
	 * StatService.onResume here and StatService.onPause below are paired around the time this
	 * screen is in front.
	 */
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
