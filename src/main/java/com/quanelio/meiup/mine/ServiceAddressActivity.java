/*
 * Collects a contact name, phone, address and location for a service visit, optionally saves them
 * on the server as a common address, and then opens the next screen the caller chose. onCreate
 * reads the caller's FLAG, a preselected address and optional coordinates from the intent. confirm
 * validates the form and asks through a SelectDialog whether to save. Declining goes straight to
 * jumpActivity; accepting posts an UP_ADDR_SAVE request and jumps only when the server answers
 * with result "1001". jumpActivity uses flag to pick the destination and passes the address text
 * and coordinates along.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.common.vo.CommonResult;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.works.WorkDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ServiceAddressActivity extends BaseActivity {

	@InjectView(R.id.ibServiceAddressBack)ImageButton ibServiceAddressBack;
	@InjectView(R.id.etContact)ClearEditText etContact;
	@InjectView(R.id.etPhone)ClearEditText etPhone;
	@InjectView(R.id.etLocation)ClearEditText etLocation;
	@InjectView(R.id.etAddress)ClearEditText etAddress;
	@InjectView(R.id.btnServiceArea)Button btnServiceArea;
	/**
	 * flag must arrive through the "FLAG" extra, since jumpActivity calls flag.equals on it.
	 */
	public String flag,address;
	AsyncHttpClient client;
	/**
	 * Coordinates stay 0 unless the caller supplies them; this screen only passes them through.
	 */
	public double latitude=0,longitude=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_address);
		ButterKnife.inject(this);
		
		client = new AsyncHttpClient();
		
		flag = getIntent().getStringExtra("FLAG");
		address = getIntent().getStringExtra("CHOOSRADDRESS");
		// A missing or empty extra keeps the default 0; otherwise the text is parsed, e.g. "31.2"
		// becomes 31.2, and non-numeric text makes parseDouble throw NumberFormatException.
		if(getIntent().getStringExtra("LATITUDE")!=null && !"".equals(getIntent().getStringExtra("LATITUDE"))){
			latitude = Double.parseDouble(getIntent().getStringExtra("LATITUDE"));
		}
		if(getIntent().getStringExtra("LONGITUDE")!=null && !"".equals(getIntent().getStringExtra("LONGITUDE"))){
			longitude = Double.parseDouble(getIntent().getStringExtra("LONGITUDE"));
		}
		// Only a non-empty preselected address is copied into the address field.
		if(!"".equals(address) && address!=null){
			etAddress.setText(address);
		}
		
		// The service-area button is visible only when MeiApplication.cityName is exactly "上海市".
		if(!MeiApplication.cityName.equals("上海市")){
			btnServiceArea.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.ibServiceAddressBack)void back(){
		// Finishes only when MeiUtils.clickTooFast returns false.
		if(!MeiUtils.clickTooFast()){
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}
	
	@OnClick(R.id.btnServiceArea)void serviceArea(){
		startActivity(new Intent(this, ServiceAreaActivity.class));
		overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	
	@OnClick(R.id.btnConfirm)void confirm(){
		// Every value is trimmed, so a field holding only spaces counts as empty.
		final String contact = etContact.getText().toString().trim();
		final String phone = etPhone.getText().toString().trim();
		final String address = etAddress.getText().toString().trim();
		final String location = etLocation.getText().toString().trim();
		
		// Fields are checked in this order, and editHintAnim plays only on the first empty one.
		if(TextUtils.isEmpty(contact)){
			etContact.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(phone)){
			etPhone.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(address)){
			etAddress.startAnimation(editHintAnim);
		}else if(TextUtils.isEmpty(location)){
			etLocation.startAnimation(editHintAnim);
		}else{
			// The phone format is checked only after all four fields are filled.
			if(MeiUtils.isPhoneFormat(phone)){
				SelectDialog selectDialog = new SelectDialog(this, "提示", "是否保存为常用地址?", new SelectDialog.SelectDialogButtonListener(){
					@Override
					public void checkButton(int id) {
						switch (id) {
						case R.id.btnSelectDialogCancel:
							// Declining still continues, with address and location joined without
							// a separator, e.g. "Road 5" and "Room 2" give "Road 5Room 2".
							jumpActivity(address+location,contact,phone);
							break;
						case R.id.btnSelectDialogDetermine:
							if(MeiUtils.isConnectNetWork(ServiceAddressActivity.this)){
								MeiUtils.showProgressDialog(ServiceAddressActivity.this, "保存中");
								
								Map<String, Object> params = new HashMap<String, Object>();
								params.put("command", "UP_ADDR_SAVE");
								params.put("version", "2.0");
								params.put("access_token", MeiApplication.user.access_token);
								params.put("userid", MeiApplication.user.userid + "");
								params.put("addressid", "");
								params.put("linkman", contact);
								params.put("mobile", phone);
								params.put("address", address+location);
								params.put("linktag", "");
								params.put("isdefault", "");
								// The parameters are passed through MeiUtils.signParams before the
								// post.
								client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler(){

									@Override
									public void onSuccess(int statusCode,Header[] headers, byte[] responseBody) {
										String json = new String(responseBody);
										CommonResult commonResult = JSON.parseObject(json, CommonResult.class);
										// Only "1001" counts as success; any other result shows
										// the server's message and the user stays on this screen.
										if(commonResult.result.equals("1001")){
											jumpActivity(address+location,contact,phone);
										}else{
											MeiUtils.showShortToast(ServiceAddressActivity.this, commonResult.message);
										}
									}

									@Override
									public void onFailure(int statusCode,Header[] headers, byte[] responseBody,Throwable error) {
										MeiUtils.showShortToast(ServiceAddressActivity.this, "添加失败");
									}

									@Override
									public void onFinish() {
										// The library calls onFinish after either success or
										// failure, so the progress dialog opened before the post
										// is dismissed in both cases.
										super.onFinish();
										MeiUtils.dismissProgressDialog();
									}
								});
							}else{
								MeiUtils.showShortToast(ServiceAddressActivity.this, getResources().getString(R.string.no_network));
							}
							break;

						default:
							break;
						}
					}
				});
				selectDialog.setCanceledOnTouchOutside(false);
				selectDialog.show();
				/** 单选弹出框的宽度*/
				Window selectDialogWindow = selectDialog.getWindow();
				WindowManager.LayoutParams selectDialogParams = selectDialogWindow.getAttributes();
				// The dialog width comes from MeiApplication.dialogWidth and is set on the window
				// after show().
				selectDialogParams.width = MeiApplication.dialogWidth;
				selectDialogWindow.setAttributes(selectDialogParams);
				selectDialogWindow.setGravity(Gravity.CENTER);							
			}else{
				MeiUtils.showShortToast(this, "手机格式不正确");
			}
		}
	}
	
	void jumpActivity(String addr,String linkman,String mobile){
		// Any flag other than these three values opens nothing, and USED_ADDRESS passes none of
		// the form data.
		if(flag.equals("USED_ADDRESS")){
			startActivity(new Intent(this, UsedAddressActivity.class));
		}else if(flag.equals("WORK_DETAIL")){
			Intent intent = new Intent(this, WorkDetailActivity.class);
			intent.putExtra("SELECTED_ADDRESS", addr);
			intent.putExtra("SELECTED_LINKMAN", linkman);
			intent.putExtra("SELECTED_MOBILE", mobile);
			// Coordinates travel as strings, e.g. 31.2 becomes "31.2", and they read "0.0" when
			// the caller supplied none.
			intent.putExtra("SELECTED_LATITUDE", latitude + "");
			intent.putExtra("SELECTED_LONGITUDE", longitude + "");
			startActivity(intent);
		}else if(flag.equals("WORK_AND_MAKEUP")){
			Intent intent = new Intent(this, WorksAndMakeupsActivity.class);
			intent.putExtra("SELECTED_ADDRESS", addr);
			intent.putExtra("SELECTED_MOBILE", mobile);
			// This branch hands the coordinates over through the shared MeiApplication fields
			// instead of extras, and sends no linkman.
			MeiApplication.latitude = latitude;
			MeiApplication.longitude = longitude;
			startActivity(intent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so each visible period of the screen is reported.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
