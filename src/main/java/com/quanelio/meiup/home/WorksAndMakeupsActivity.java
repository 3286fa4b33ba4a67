/*
 * Hosts a two-tab screen that swaps a works fragment and a makeups fragment in one container, with
 * a location bar, a search panel and back handling. onCreate reads the MAKEUP_TYPE, CATE_ID, FLAG
 * and NEARTYPE extras to decide which bars and which starting tab show, then starts a location
 * request. fromRadioButton records the current tab and decides which fragment the location, search
 * and onNewIntent handlers reload. Location fixes and picked addresses go into the MeiApplication
 * statics and the address bar, and button_state, kept by the search text watcher, decides whether
 * the search button searches or cancels.
 */
package com.quanelio.meiup.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.quanelio.meiup.home.makeups.fragment.ShopMakeupsFragment;
import com.quanelio.meiup.home.works.ChooseAddressActivity;
import com.quanelio.meiup.home.works.fragment.ShopWorksFragment;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.ServiceAddressActivity;
import com.quanelio.meiup.mine.UsedAddressActivity;
import com.quanelio.meiup.mine.vo.UsedAddressList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class WorksAndMakeupsActivity extends BaseActivity implements
		BDLocationListener {

	/**
	 * Holds the most recently created instance, which onCreate sets and its onDestroy clears.
	 */
	public static WorksAndMakeupsActivity worksAndMakeupsActivity;

	@InjectView(R.id.ibWorksAndMakeupsBack)
	ImageButton ibWorksAndMakeupsBack;
	@InjectView(R.id.rbWorks)
	public RadioButton rbWorks;
	@InjectView(R.id.rbMakeups)
	public RadioButton rbMakeups;
	@InjectView(R.id.rlWorksAndMakeupsContent)
	RelativeLayout rlWorksAndMakeupsContent;
	@InjectView(R.id.ibWorksAndMakeupsLocation)
	ImageButton ibWorksAndMakeupsLocation;
	@InjectView(R.id.tvLocationAddress)
	TextView tvLocationAddress;
	@InjectView(R.id.rgWorkAndMakeup)
	public RadioGroup rgWorkAndMakeup;
	@InjectView(R.id.ibMakeupSearch)
	ImageButton ibMakeupSearch;
	@InjectView(R.id.rlWorksAndMakeupsTop)
	RelativeLayout rlWorksAndMakeupsTop;
	@InjectView(R.id.btnSearchOrCancel)
	Button btnSearchOrCancel;
	@InjectView(R.id.etSearchContent)
	public ClearEditText etSearchContent;
	@InjectView(R.id.rlMakeupSearch)
	RelativeLayout rlMakeupSearch;
	@InjectView(R.id.rlListPart)
	RelativeLayout rlListPart;
	@InjectView(R.id.rlSearchPart)
	RelativeLayout rlSearchPart;
	@InjectView(R.id.rlLocationInfo)
	RelativeLayout rlLocationInfo;
	@InjectView(R.id.tv_near_shop)
	TextView tv_near_shop;

	/**
	 * Both fragments are created once in onCreate and reused on every tab swap, so the filter
	 * state the handlers read from them (currentState, comState, pouState, currentCateID and the
	 * like) survives switching tabs.
	 */
	FragmentManager fragmentManager;
	ShopWorksFragment shopWorksFragment;
	ShopMakeupsFragment shopMakeupsFragment;
	Fragment fromFragment;

	/**
	 * From the CATE_ID extra, 0 when it is absent.
	 */
	public int cateID;
	/**
	 * 0 makes the search button only close the panel and 1 makes it search; the text watcher sets
	 * it from whether the box is empty, and a successful search sets it back to 0.
	 */
	public int button_state;
	public List<Long> cateIdList;

	/**
	 * From the FLAG extra and required: onCreate calls flag.equals on it. "HOME" hides the
	 * location bar and starts on works; "NEAR" shows it and starts on makeups.
	 */
	public String flag;
	/**
	 * Stays "NearMakeup" unless the NEARTYPE extra is non-empty; with FLAG "NEAR", the value
	 * "NearShop" hides the tab group and shows tv_near_shop instead.
	 */
	public String type = "NearMakeup";
	public List<String> cateList;
	public List<String> sortList;
	public List<String> typeList;

	public String chooseAddress;
	public String chooseMobile;

	/**
	 * Starts as a detached RadioButton that equals neither tab, since View compares by identity,
	 * so the first chooseWorks or chooseMakeups call always performs its swap; afterwards it holds
	 * the current tab.
	 */
	RadioButton fromRadioButton;

	/**
	 * Null until initLocation first runs, which happens in onCreate.
	 */
	LocationClient mLocationClient = null;

	AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_works_and_makeups);
		// Must follow setContentView, because the views are looked up in the content view that
		// call installs.
		ButterKnife.inject(this);

		worksAndMakeupsActivity = this;
		client = new AsyncHttpClient();

		rbMakeups.setText(this.getIntent().getStringExtra("MAKEUP_TYPE"));
		cateID = this.getIntent().getIntExtra("CATE_ID", 0);
		flag = this.getIntent().getStringExtra("FLAG");
		// Null or empty NEARTYPE keeps the default type.
		if (this.getIntent().getStringExtra("NEARTYPE") != null
				&& !"".equals(this.getIntent().getStringExtra("NEARTYPE"))) {
			type = this.getIntent().getStringExtra("NEARTYPE");
		}

		// Any other FLAG value leaves rlLocationInfo as the layout declares it.
		if ("HOME".equals(flag)) {
			rlLocationInfo.setVisibility(View.GONE);
		} else if ("NEAR".equals(flag)) {
			rlLocationInfo.setVisibility(View.VISIBLE);
		}

		cateList = new ArrayList<String>();
		sortList = new ArrayList<String>();
		typeList = new ArrayList<String>();
		cateIdList = new ArrayList<Long>();

		fragmentManager = this.getSupportFragmentManager();
		shopWorksFragment = new ShopWorksFragment();
		shopMakeupsFragment = new ShopMakeupsFragment();
		fromFragment = new Fragment();
		fromRadioButton = new RadioButton(this);

		// The fix arrives later through onReceiveLocation, so the tab below is chosen without
		// waiting for it.
		initLocation();
		etSearchContent.addTextChangedListener(new EditTextChangedListener());

		// Example: FLAG "NEAR" with NEARTYPE "NearShop" hides the tab group, shows tv_near_shop
		// and opens makeups; FLAG "HOME" shows the tab group and opens works.
		if (flag.equals("NEAR")) {
			if (type.equals("NearShop")) {
				rgWorkAndMakeup.setVisibility(View.GONE);
				tv_near_shop.setVisibility(View.VISIBLE);
			}
			chooseMakeups();
		} else {
			rgWorkAndMakeup.setVisibility(View.VISIBLE);
			chooseWorks();
		}
	}

	@OnClick(R.id.ibWorksAndMakeupsBack)
	void back() {
		// The close and its reverse animation are skipped whenever MeiUtils.clickTooFast reports
		// true.
		if (!MeiUtils.clickTooFast()) {
			this.finish();
			this.overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
		}
	}

	@OnClick(R.id.ibMakeupSearch)
	void search() {
		// Only reveals the panel; the search itself runs from searchOrCancel.
		rlSearchPart.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.btnSearchOrCancel)
	void searchOrCancel() {
		if (button_state == 0) {
			rlSearchPart.setVisibility(View.GONE);
		} else if (button_state == 1) {
			// Searching needs network. Without it a toast shows, and the panel and button_state
			// stay unchanged.
			if (MeiUtils.isConnectNetWork(this)) {
				rlSearchPart.setVisibility(View.GONE);

				// Resetting to 0 while the text stays means a second press with the same text only
				// closes the panel, until an edit sets it to 1 again.
				button_state = 0;
				// When the works tab is showing, the search switches to the makeups tab instead of
				// reloading it directly.
				if (!fromRadioButton.equals(rbMakeups)) {
					chooseMakeups();
				} else {

					// currentState 0 reloads through showMakeup, which takes an extra trailing 0,
					// and any other value through showShopMakeup; both ask for page 1 with
					// Constants.REFRESH and the fragment's current filters.
					if (shopMakeupsFragment.currentState == 0) {
						MeiUtils.showProgressDialog(
								WorksAndMakeupsActivity.this, "搜索中");
						shopMakeupsFragment
								.showMakeup(
										1,
										shopMakeupsFragment.comState,
										shopMakeupsFragment.pouState,
										shopMakeupsFragment.currentCateID, Constants.REFRESH, 0);
					} else {
						MeiUtils.showProgressDialog(
								WorksAndMakeupsActivity.this, "搜索中");
						shopMakeupsFragment.showShopMakeup(1,
								shopMakeupsFragment.comState,
								shopMakeupsFragment.pouState,
								shopMakeupsFragment.currentCateID, Constants.REFRESH);
					}
				}
			} else {
				MeiUtils.showShortToast(WorksAndMakeupsActivity.this,
						WorksAndMakeupsActivity.this.getResources().getString(
								R.string.no_network));
			}
		}
	}

	@OnClick(R.id.ibWorksAndMakeupsLocation)
	void location() {
		if (MeiUtils.isConnectNetWork(this)) {
			tvLocationAddress.setText("定位中,请稍等...");
			// Restarts location, but the reload below starts at once rather than after the new fix
			// arrives; the placeholder text above is replaced only if that fix carries an address.
			initLocation();
			if (fromRadioButton.equals(rbWorks)) {
				MeiUtils.showProgressDialog(this, "刷新中");
				shopWorksFragment.showAllWorks(1,
						shopWorksFragment.currentSubCateID,
						shopWorksFragment.currentSort,
						shopWorksFragment.currentDir, Constants.REFRESH,
						shopWorksFragment.currentState);
			} else if (fromRadioButton.equals(rbMakeups)) {
				if (shopMakeupsFragment.currentState == 0) {
					MeiUtils.showProgressDialog(this, "刷新中");
					shopMakeupsFragment
							.showMakeup(1,
									shopMakeupsFragment.comState,
									shopMakeupsFragment.pouState,
									shopMakeupsFragment.currentCateID, Constants.REFRESH, 0);
				} else {
					MeiUtils.showProgressDialog(this, "刷新中");
					shopMakeupsFragment.showShopMakeup(1,
							shopMakeupsFragment.comState,
							shopMakeupsFragment.pouState,
							shopMakeupsFragment.currentCateID, Constants.REFRESH);
				}
			}
		} else {
			MeiUtils.showShortToast(this, this.getResources().getString(
					R.string.no_network));
		}
	}

	@OnClick(R.id.tvLocationAddress)
	void chooseAddress() {
		// A positive userid counts as logged in; otherwise the login screen opens instead of the
		// picker.
		if (MeiApplication.user.userid > 0) {
			initAddress();
		} else {
			this.startActivity(new Intent(this, LoginAndRegisterActivity.class));
			this.overridePendingTransition(R.anim.mei_activity_enter,
					R.anim.mei_activity_exit);
		}
	}

	/**
	 * The picked address comes back through onNewIntent as the SELECTED_ADDRESS and
	 * SELECTED_MOBILE extras; FLAG tells the picker which screen asked.
	 */
	void initAddress() {
		Intent intent = new Intent(this, ChooseAddressActivity.class);
		intent.putExtra("FLAG", "WORK_AND_MAKEUP");
		this.startActivity(intent);
		this.overridePendingTransition(R.anim.mei_activity_enter,
				R.anim.mei_activity_exit);
	}

	void initAddressList() {
		if (MeiUtils.isConnectNetWork(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("command", "UP_ADDR_LIST");
			params.put("version", "2.0");
			params.put("access_token", MeiApplication.user.access_token);
			params.put("userid", MeiApplication.user.userid + "");
			// The parameter map is signed by MeiUtils.signParams before posting, so every key must
			// be in it by then.
			client.post(HostAddress.URL,
					MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// Decodes with the platform default charset.
							String json = new String(responseBody);
							UsedAddressList usedAddressList = JSON.parseObject(
									json, UsedAddressList.class);
							// "1001" counts as success: a non-empty list opens the used-address
							// list, while a null or empty list opens the screen for adding a
							// service address.
							if (usedAddressList.result.equals("1001")) {
								if (usedAddressList.content != null
										&& usedAddressList.content.size() > 0) {
									Intent intent = new Intent(
											WorksAndMakeupsActivity.this,
											UsedAddressActivity.class);
									intent.putExtra("FLAG", "WORK_AND_MAKEUP");
									WorksAndMakeupsActivity.this
											.startActivity(intent);
									WorksAndMakeupsActivity.this
											.overridePendingTransition(
													R.anim.mei_activity_enter,
													R.anim.mei_activity_exit);
								} else {
									Intent intent = new Intent(
											WorksAndMakeupsActivity.this,
											ServiceAddressActivity.class);
									intent.putExtra("FLAG", "WORK_AND_MAKEUP");
									WorksAndMakeupsActivity.this
											.startActivity(intent);
									WorksAndMakeupsActivity.this
											.overridePendingTransition(
													R.anim.mei_activity_enter,
													R.anim.mei_activity_exit);
								}
							} else {
								// A message mentioning ACCESS_TOKEN means the login is stale, so
								// the user is sent to log in again; any other message is shown as
								// is.
								if (usedAddressList.message
										.contains("ACCESS_TOKEN")) {
									MeiUtils.showShortToast(
											WorksAndMakeupsActivity.this,
											"登录信息已失效,请重新登录");
									WorksAndMakeupsActivity.this
											.startActivity(new Intent(
													WorksAndMakeupsActivity.this,
													LoginAndRegisterActivity.class));
								} else {
									MeiUtils.showShortToast(
											WorksAndMakeupsActivity.this,
											usedAddressList.message);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							MeiUtils.showShortToast(
									WorksAndMakeupsActivity.this, "获取地址失败");
						}
					});
		} else {
			MeiUtils.showShortToast(this, this.getResources().getString(
					R.string.no_network));
		}
	}

	@OnClick(R.id.rbWorks)
	void chooseWorks() {
		// Tapping the tab already shown does nothing, so the fragment is not replaced and reloaded
		// again.
		if (!fromRadioButton.equals(rbWorks)) {
			fromRadioButton.setChecked(false);
			rbWorks.setChecked(true);

			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// replace rather than add keeps only one fragment in the container;
			// commitAllowingStateLoss lets the swap commit even after the state has been saved, at
			// the cost of the change possibly being lost on restore.
			fragmentTransaction.replace(R.id.rlWorksAndMakeupsContent,
					shopWorksFragment, "WorksFragment");
			fragmentTransaction.commitAllowingStateLoss();
			fromRadioButton = rbWorks;
		}
	}

	@OnClick(R.id.rbMakeups)
	void chooseMakeups() {
		if (!fromRadioButton.equals(rbMakeups)) {
			fromRadioButton.setChecked(false);
			rbMakeups.setChecked(true);

			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.rlWorksAndMakeupsContent,
					shopMakeupsFragment, "MakeupsFragment");
			fragmentTransaction.commitAllowingStateLoss();
			fromRadioButton = rbMakeups;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Empty extras leave the current address and mobile in place, so an intent without them
		// only triggers the reload below.
		if (!TextUtils.isEmpty(intent.getStringExtra("SELECTED_ADDRESS"))) {
			tvLocationAddress.setText(intent.getStringExtra("SELECTED_ADDRESS"));
			MeiApplication.chooseAddress = intent.getStringExtra("SELECTED_ADDRESS");
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("SELECTED_MOBILE"))) {
			chooseMobile = intent.getStringExtra("SELECTED_MOBILE");
		}
		// Only the makeups tab reloads here; on the works tab a new address only updates the text.
		if (fromRadioButton.equals(rbMakeups)) {
			if (shopMakeupsFragment.currentState == 0) {
				MeiUtils.showProgressDialog(this, "刷新中");
				shopMakeupsFragment.showMakeup(1,
						shopMakeupsFragment.comState,
						shopMakeupsFragment.pouState,
						shopMakeupsFragment.currentCateID, Constants.REFRESH, 0);
			} else {
				MeiUtils.showProgressDialog(this, "刷新中");
				shopMakeupsFragment.showShopMakeup(1,
						shopMakeupsFragment.comState,
						shopMakeupsFragment.pouState,
						shopMakeupsFragment.currentCateID, Constants.REFRESH);
			}
		}
	}

	private class EditTextChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Example: typing "a" sets the button to 搜索 and button_state to 1; clearing the box
			// sets 取消 and 0.
			if (s.toString().length() > 0) {
				btnSearchOrCancel.setText("搜索");
				button_state = 1;
			} else {
				btnSearchOrCancel.setText("取消");
				button_state = 0;
			}
		}
	}

	/**
	 * 初始化地图定位
	 */
	void initLocation() {
		// Each call stops the earlier client, then builds and registers a new one, and only the
		// latest is kept in mLocationClient. An address is requested so getAddrStr can fill the
		// location bar. Coordinates are bd09ll.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
		option.setCoorType("bd09ll");// 百度加密
		option.setIsNeedAddress(true);
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(this);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// Asks for a fix right after start; the result comes to onReceiveLocation, since this
		// activity is the registered listener.
		mLocationClient.requestLocation();
	}

	/**
	 * 定位后回调
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location is ignored and the client keeps running. Coordinates are saved even when
		// the fix has no address.
		if (location != null) {
			MeiApplication.latitude = location.getLatitude();
			MeiApplication.longitude = location.getLongitude();
			if (!TextUtils.isEmpty(location.getAddrStr())) {
				tvLocationAddress.setText(location.getAddrStr());
				MeiApplication.chooseAddress = location.getAddrStr();
			}

			// Stopping after the first fix makes each initLocation call a single-fix request.
			mLocationClient.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the statistics SDK can time this page.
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
		// A fix still awaited goes nowhere once the page is closed.
		mLocationClient.stop();
		// Clears the static only if it still points here, so a newer instance set in its own
		// onCreate is not wiped when an older one is destroyed.
		if (worksAndMakeupsActivity == this) {
			worksAndMakeupsActivity = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open search panel and closes the page only when the panel is
		// hidden; the key counts as handled even when clickTooFast swallows it.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			if (!MeiUtils.clickTooFast()) {
				if (rlSearchPart.getVisibility()==View.VISIBLE) {
					rlSearchPart.setVisibility(View.GONE);
				} else {
					this.finish();
					this.overridePendingTransition(R.anim.mei_activity_pop_enter,
									R.anim.mei_activity_pop_exit);
				}
			}
			return true;
		} else {
			// Other keys and key-up events get the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}
}
