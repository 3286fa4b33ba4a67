/*
 * Screen where the user picks a makeup artist and places an order. onCreate copies the order
 * details from the launching Intent, then shows one of two fragments, switched by two radio
 * buttons, in a shared container. placeOrder sends the stored details plus the chosen artist id as
 * a signed POST. When the server returns result "1001", it opens the order detail screen and
 * closes both this screen and the work detail screen. The public static field exposes the live
 * instance so other classes can call placeOrder.
 */
package com.quanelio.meiup.home.makeups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.makeups.fragment.ComprehensiveMakeupFragment;
import com.quanelio.meiup.home.makeups.fragment.PopularityMakeupFragment;
import com.quanelio.meiup.home.vo.PlaceOrderResult;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ChooseMakeupActivity extends BaseActivity{
	@InjectView(R.id.ibChooseMakeupBack)ImageButton ibChooseMakeupBack;
	@InjectView(R.id.rbComprehensive)RadioButton rbComprehensive;
	@InjectView(R.id.rbPopularity)RadioButton rbPopularity;
	@InjectView(R.id.rlChooseMakeupContent)RelativeLayout rlChooseMakeupContent;

	/**
	 * Static reference to the last created instance, set in onCreate and cleared in onDestroy.
	 */
	public static ChooseMakeupActivity chooseMakeupActivity;
	public String chooseState;
	/**
	 * Order details copied from the launching Intent's extras in onCreate; each is null when its
	 * extra is absent, and placeOrder sends them as request parameters.
	 */
	public String latitude;
	public String longitude;	
	public String serTime;
	public String address;
	public String mobile;
	public String linkman;
	public String priceID;
	public String shopID;
	public String productID;
	ComprehensiveMakeupFragment comprehensiveMakeupFragment;
	PopularityMakeupFragment popularityMakeupFragment;
	FragmentManager fragmentManager;
	Fragment fromFragment;
	/**
	 * The tab currently checked; chooseComprehensive and choosePopularity compare against it to
	 * skip re-selecting the shown tab.
	 */
	RadioButton fromRadioButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_makeup);
		// Injection must run before initWidget, because chooseComprehensive reads rbComprehensive.
		ButterKnife.inject(this);
		chooseMakeupActivity = this;
		shopID = getIntent().getStringExtra("SHOP_ID");
		chooseState = getIntent().getStringExtra("CHOOSE_MAKEUP");
		latitude = getIntent().getStringExtra("SELECTED_LATITUDE");
		longitude = getIntent().getStringExtra("SELECTED_LONGITUDE");
		serTime = getIntent().getStringExtra("SERVICE_TIME");
		productID = getIntent().getStringExtra("PRODUCT_ID");
		priceID = getIntent().getStringExtra("SELECTED_PRICE_ID");
		mobile = getIntent().getStringExtra("SELECTED_MOBILE");
		linkman = getIntent().getStringExtra("SELECTED_LINKMAN");
		address = getIntent().getStringExtra("SELECTED_ADDRESS");
		initWidget();
	}
	
	void initWidget(){
		fragmentManager = getSupportFragmentManager();
		comprehensiveMakeupFragment = new ComprehensiveMakeupFragment();
		fromFragment = new Fragment();
		// A detached placeholder button, so the first chooseComprehensive call sees a different
		// button and actually shows its fragment.
		fromRadioButton = new RadioButton(this);
		chooseComprehensive(); // 默认选中化妆师全面
		// Created after the default tab is shown; only choosePopularity uses it.
		popularityMakeupFragment = new PopularityMakeupFragment();
	}

	@OnClick(R.id.ibChooseMakeupBack)
	void back(){
		// Rapid repeat taps are ignored, so finish and its exit animation run once.
		if(!MeiUtils.clickTooFast()){
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}
	
	@OnClick(R.id.rbComprehensive)
	void chooseComprehensive(){
		// RadioButton does not override equals, so this is an identity check: tapping the already
		// shown tab does nothing.
		if(!fromRadioButton.equals(rbComprehensive)){
			fromRadioButton.setChecked(false);
			rbComprehensive.setChecked(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.rlChooseMakeupContent,comprehensiveMakeupFragment,"ComprehensiveMakeupFragment");
			// Allows the swap even after the activity state has been saved; such a commit may be
			// lost if the activity is later restored.
			transaction.commitAllowingStateLoss();
			fromRadioButton = rbComprehensive;
		}
	}
	@OnClick(R.id.rbPopularity)
	void choosePopularity(){		
		if(!fromRadioButton.equals(rbPopularity)){
			fromRadioButton.setChecked(false);
			rbPopularity.setChecked(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.rlChooseMakeupContent,popularityMakeupFragment,"PopularityMakeupFragment");
			transaction.commitAllowingStateLoss();
			fromRadioButton = rbPopularity;
		}
	}
	
	/**
	 * place the comfirm order
	 * @param makeupID makeuperID
	 */
	public void placeOrder(String makeupID){
		// Order of checks: without a network only a toast is shown; without a logged-in user
		// (userid not positive) the login screen opens; only otherwise is a request sent.
		if(MeiUtils.isConnectNetWork(this)){
			if(MeiApplication.user.userid>0){
					// Dismissed in onFinish, which runs after either success or failure.
					MeiUtils.showProgressDialog(this, "下单中");
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("command", "UP_O_SAVE");
					params.put("version", "2.0");
					params.put("productid", productID);
					params.put("access_token", MeiApplication.user.access_token);
					params.put("userid", "" + MeiApplication.user.userid);
					params.put("citydomainid", ""+MeiApplication.cityID);
					params.put("priceid", priceID);
					params.put("merchantid", makeupID);
					params.put("address", address);
					params.put("cityarea", "");
					// An absent or empty contact number falls back to the logged-in user's own
					// mobile.
					if(mobile == null || "".equals(mobile)){
						params.put("mobile", MeiApplication.user.mobile);
					}else{
						params.put("mobile", mobile);
					}
					params.put("linkman", linkman);
					params.put("svctime", serTime);
					params.put("vouchercode", "");
					params.put("orderfrom", Constants.SOURCE_FROM);
					params.put("shopid", shopID);
					AsyncHttpClient client = new AsyncHttpClient();
					client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler(){

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							// Decodes with the platform default charset before parsing into
							// PlaceOrderResult.
							String json = new String(responseBody);
							PlaceOrderResult placeOrderResult = MeiUtils.parseReply(json, PlaceOrderResult.class);
							// Result code "1001" is treated as success. A body that is empty or not
							// JSON, or a refusal without a message, is shown as a failed order.
							if(placeOrderResult == null || placeOrderResult.message == null && !"1001".equals(placeOrderResult.result)){
								// Calling onFailure directly reuses its "order failed" toast;
								// onFinish still runs afterwards and closes the dialog.
								onFailure(statusCode, headers, responseBody, null);
							}else if("1001".equals(placeOrderResult.result)){
								Intent orderDetail = new Intent(ChooseMakeupActivity.this, OrderDetailActivity.class);
								orderDetail.putExtra("ORDER_ID", ""+placeOrderResult.content.orderid);
								orderDetail.putExtra("ORDER_CODE", placeOrderResult.content.ordercode);
								startActivity(orderDetail);
								ChooseMakeupActivity.this.finish();
								// Also closes the work detail screen through its static field, so
								// it is not left open beneath the new order detail screen.
								WorkDetailActivity.workDetailActivity.finish();
								
								
							} else if(placeOrderResult.message.contains("ACCESS_TOKEN")){
								// This branch is reached only when result is not "1001", so the
								// first check guarantees message is non-null here. A message
								// naming ACCESS_TOKEN is treated as an expired login, and the
								// login screen opens on top of this one.
								MeiUtils.showShortToast(ChooseMakeupActivity.this,"登录信息已失效,请重新登录");
								Intent login = new Intent(ChooseMakeupActivity.this,LoginAndRegisterActivity.class); // 登录界面
								startActivity(login);
							}else{
								// Any other refusal shows the server's own message.
								MeiUtils.showShortToast(ChooseMakeupActivity.this,placeOrderResult.message);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							MeiUtils.showShortToast(ChooseMakeupActivity.this,"下单失败");
						}
						
						@Override
						public void onFinish() {
							super.onFinish();
							MeiUtils.dismissProgressDialog();
						}
						
					});
			}else{
				startActivity(new Intent(this,LoginAndRegisterActivity.class)); // 登录界面	
			}
		}else{
			MeiUtils.showShortToast(this, getResources().getString(R.string.no_network));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; the paired onPause call below ends the span.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService .onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, since a newer instance may already have replaced
		// the static reference.
		if(chooseMakeupActivity == this){
			chooseMakeupActivity = null;
		}
	}
	
}
