/*
 * Runs the app's main screen: a bottom bar of five tabs that swap fragments inside one container,
 * plus a set of startup network calls. onCreate binds the views, reads banner and product lists
 * from the launching intent, and restores the signed-in user from preferences. It then checks for
 * a new version, fetches system parameters, uploads the client id and registers a login receiver.
 * Every tab method reads and updates the shared fromFragment and fromRadioButton to hide the
 * previous page and uncheck the previous button. The order and mine tabs need a signed-in user;
 * otherwise they open the login screen.
 */
package com.quanelio.meiup.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.common.vo.Result;
import com.quanelio.meiup.home.vo.BannerList;
import com.quanelio.meiup.main.animator.MoreWindow;
import com.quanelio.meiup.main.fragment.BeautyCommunityFragment;
import com.quanelio.meiup.main.fragment.BeautyEncyclopediasFragment;
import com.quanelio.meiup.main.fragment.HomePageFragment;
import com.quanelio.meiup.main.fragment.MineFragment;
import com.quanelio.meiup.main.fragment.MoreFragment;
import com.quanelio.meiup.main.fragment.MyOrderFragment;
import com.quanelio.meiup.main.fragment.NearFragment;
import com.quanelio.meiup.main.service.DownloadService;
import com.quanelio.meiup.main.vo.SystemParameters;
import com.quanelio.meiup.main.vo.UserInfo;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class MainActivity extends BaseActivity {

	/**
	 * Read in onResume. The flag is not reset there, so while it is true every resume returns to
	 * the home tab.
	 */
	public boolean isShowHome = false;

	@InjectView(R.id.rbMainHomePage)
	RadioButton rbMainHomePage;
	@InjectView(R.id.rbMainNear)
	RadioButton rbMainNear;
	@InjectView(R.id.rbMainMine)
	RadioButton rbMainMine;
	@InjectView(R.id.rbMainMore)
	RadioButton rbMainMore;
	@InjectView(R.id.rbMainBeauty)
	RadioButton rbMainBeauty;

	@InjectView(R.id.rlMainContent)
	RelativeLayout rlMainContent;

	@InjectView(R.id.rgMainBottom)
	RadioGroup rgMainBottom;

	@InjectView(R.id.neworder)
	ImageView neworder;
	
	/**
	 * Assigned in onCreate, so it refers to the most recently created instance.
	 */
	public static MainActivity mainActivity;
	/**
	 * Page currently shown in rlMainContent. It starts as a bare Fragment that was never added, so
	 * the first tab switch hides that placeholder and adds the real page.
	 */
	Fragment fromFragment;

	FragmentManager fragmentManager;

	HomePageFragment homePageFragment;
	NearFragment nearFragment;
	MyOrderFragment myOrderFragment;
	public MineFragment mineFragment;
	BeautyEncyclopediasFragment beautyEncyclopediasFragment;
	public MoreFragment moreFragment;
	BeautyCommunityFragment beautyCommunityFragment;
	MoreWindow mMoreWindow;

	/**
	 * Back-press window in milliseconds, and the time of the last counted press; see onKeyDown.
	 */
	long mWaitTime = 2000;
	long mTouchTime = 0;
	
	AsyncHttpClient client;

	BannerList bannerList = null;
	BannerList productList = null;

	/**
	 * Tab button currently checked. It starts as a RadioButton outside the layout, so the first
	 * chooseHomePage call never matches it and always proceeds.
	 */
	RadioButton fromRadioButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);
		// Sets the bottom bar background alpha to 240 of 255, so it is slightly see-through.
		rgMainBottom.getBackground().setAlpha(240);
		client = new AsyncHttpClient();
		mainActivity = this;
		// getSerializableExtra returns null for an absent extra, so getBannerList and
		// getProductList can return null.
		bannerList = (BannerList) getIntent().getSerializableExtra("BANNERLIST");
		productList = (BannerList) getIntent().getSerializableExtra("PRODUCTLIST");
		// initUserInfo runs before sendClientID, because sendClientID reads MeiApplication.user.
		// The client created above must exist before the three network calls that follow.
		initWidget();
		initUserInfo();
		checkUpdate();
		getSystemParameters();
		sendClientID();
		registerBroadcast();
	}

	/**
     * 注册广播
     */
    private void registerBroadcast() {
    	loginBroadcastReceiver = new LoginBroadcastReceiver();
    	// Any broadcast with this action sends the user to the home tab. The receiver is
    	// unregistered in onDestroy.
    	IntentFilter filter = new IntentFilter("com.quanelio.meiup.login");
		registerReceiver(loginBroadcastReceiver, filter);
	}

	/**
	 * 
	 * 上传clientId
	 * 
	 */
	private void sendClientID() {

		// Sends only while the IS_SEND preference does not read ok. It also needs a non-empty
		// saved access token and CLIENT_ID.
		if (!MeiApplication.meiSharedPreferences.getStringValue("IS_SEND")
				.equals("ok")) {
			if (!TextUtils.isEmpty("" + MeiApplication.user.userid)
					&& !TextUtils
							.isEmpty(MeiApplication.user.access_token)
					&& !TextUtils
							.isEmpty(MeiApplication.meiSharedPreferences
									.getStringValue("CLIENT_ID"))) {
				MeiUtils.sendClientId(
						"" + MeiApplication.user.userid,
						MeiApplication.user.access_token,
						MeiApplication.meiSharedPreferences
								.getStringValue("CLIENT_ID"));
			}
		}
	}

	/**
	 * 初始化控件
	 */
	void initWidget() {
		fragmentManager = getSupportFragmentManager();
		// 恢复重建时先移除恢复出的旧页签，再像首次启动那样新建，免得新旧页签叠在一起
		FragmentTransaction restored = fragmentManager.beginTransaction();
		for (String tag : new String[] {"HomePageFragment", "NearFragment", "BeautyEncyclopediasFragment", "MyOrderFragment", "MineFragment"}) {
			Fragment old = fragmentManager.findFragmentByTag(tag);
			if (old != null) {
				restored.remove(old);
			}
		}
		// commitAllowingStateLoss lets this run even after state has been saved. This removal is
		// committed before chooseHomePage's own transaction, so it takes effect first.
		restored.commitAllowingStateLoss();
		homePageFragment = new HomePageFragment();
		// homePageFragment must exist before chooseHomePage adds it. The other four pages are
		// needed only on later clicks, so they are built afterwards.
		fromFragment = new Fragment();

		fromRadioButton = new RadioButton(this);
		chooseHomePage();

		beautyEncyclopediasFragment = new BeautyEncyclopediasFragment();
		mineFragment = new MineFragment();
		moreFragment = new MoreFragment();
		myOrderFragment = new MyOrderFragment();
		nearFragment = new NearFragment();
	}

	/**
	 * 获取用户信息
	 */
	void initUserInfo() {
		// A stored USER_ID above zero counts as a signed-in user; otherwise MeiApplication.user is
		// left as it is.
		if (MeiApplication.meiSharedPreferences.getLong("USER_ID") > 0) {
			MeiApplication.user.userid = MeiApplication.meiSharedPreferences.getLong("USER_ID");
			MeiApplication.user.access_token = MeiApplication.meiSharedPreferences
					.getStringValue("ACCESS_TOKEN");
			MeiApplication.user.mobile = MeiApplication.meiSharedPreferences
					.getStringValue("USER_MOBILE");
			MeiApplication.cityName = MeiApplication.meiSharedPreferences
					.getStringValue("CITYNAME");
			// The prefixed 0 leaves the number unchanged: a stored "12" becomes "012" and parses
			// to 12.
			MeiApplication.cityID = Long.parseLong("0" + MeiApplication.meiSharedPreferences.getStringValue("CITYID"));
		}
	}

	/**
	 * 获取广告信息
	 */
	public BannerList getBannerList() {
		return bannerList;
	}

	public BannerList getProductList() {
		return productList;
	}

	/**
	 * 检查更新
	 */
	void checkUpdate() {
		// Without a network only a toast is shown, and the check is not retried.
		if (MeiUtils.isConnectNetWork(this)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("command", "UP_V_CHECK");
			map.put("version", MeiApplication.versionName);
			map.put("apptype", "U");
			map.put("source", Constants.SOURCE_FROM);
			map.put("phonemodel", Build.MODEL);
			map.put("systemversion", Build.VERSION.RELEASE);
			map.put("kernelversion", MeiUtils.getKernelVersion());
			// The parameters are signed by MeiUtils.signParams before posting. The callbacks run
			// on the main thread that made the request, so the dialog can be built directly.
			client.post(HostAddress.URL, MeiUtils.signParams(map) , new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers , byte[] responseBody) {
					String string = new String(responseBody);
					Result result = MeiUtils.parseReply(string, Result.class);
					// Only a reply whose result is 1001 opens the dialog. Any other result, a null
					// parse or a failed request ends with nothing shown.
					if (result != null && result.result == 1001) {
						SelectDialog selectDialog = new SelectDialog(MainActivity.this, "发现新版本,是否更新",
								result.changelog,
								new SelectDialog.SelectDialogButtonListener() {

									@Override
									public void checkButton(int buttonId) {
										// Only the confirm button starts DownloadService; any
										// other button id does nothing here.
										switch (buttonId) {
										case R.id.btnSelectDialogDetermine:
											startService(new Intent(
													MainActivity.this,
													DownloadService.class));
											break;
										}
									}
								});
						// Touching outside cannot dismiss the dialog. Its width is taken from
						// MeiApplication.dialogWidth and applied after show().
						selectDialog.setCanceledOnTouchOutside(false);
						selectDialog.show();
						Window window = selectDialog.getWindow();
						WindowManager.LayoutParams layoutParams = window
								.getAttributes();
						layoutParams.width = MeiApplication.dialogWidth;
						window.setAttributes(layoutParams);
						window.setGravity(Gravity.CENTER);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
			});
		} else {
			MeiUtils.showShortToast(MainActivity.this,
					getResources().getString(R.string.no_network));
		}
	}

	/**
	 * 获取系统参数
	 */
	void getSystemParameters() {
		if (MeiUtils.isConnectNetWork(this)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("command", "UP_S_PARAM");
			map.put("version", "2.0");
			// The reply's values list is read by position in the order of these keys: index 0 goes
			// to systemParameters, 1 to leftTime and 2 to couponCount.
			map.put("keys", "APP_FORM_REG_CP,ORDER_CANCEL_TIME,SHARE_COUPON_AMOUNT");
			client.post(HostAddress.URL, MeiUtils.signParams(map) , new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers , byte[] responseBody) {
					String string = new String(responseBody);
					SystemParameters systemParameters = MeiUtils.parseReply(string, SystemParameters.class);
					if (systemParameters != null && systemParameters.result == 1001) {
						MeiApplication.systemParameters = systemParameters.values.get(0);
						// If the second value is not an integer, the exception is swallowed and
						// leftTime keeps its earlier value. The third value is still stored.
						try {
							MeiApplication.leftTime = Integer
									.parseInt(systemParameters.values.get(1));
						} catch (Exception e) {
						}
						MeiApplication.couponCount = systemParameters.values.get(2);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

				}
			});

		} else {
			MeiUtils.showShortToast(MainActivity.this,
					getResources().getString(R.string.no_network));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a non-empty CHOOSE_CITY extra updates the home page. It displays the city name, but
		// reloads products with MeiApplication.cityID rather than with the name.
		String city = intent.getStringExtra("CHOOSE_CITY");
		if (city != null && !"".equals(city)) {
			homePageFragment.tvCityChoose.setText(city);
			homePageFragment.showProduct("" + MeiApplication.cityID);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isShowHome) {
			chooseHomePage();
		}
		StatService.onResume(this);
		// Runs on every resume, so the new-order badge is refreshed after returning from any other
		// screen.
		initOrderInfo();
	}
	
	private void initOrderInfo() {
		// A signed-out user gets no request and the badge is hidden. For a signed-in user the
		// badge shows only when isneworder is 1, and a failed request leaves it as it was.
		if (MeiApplication.user.userid > 0) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("command", "UP_U_INFO");
			map.put("version", "2.0");
			map.put("access_token", MeiApplication.user.access_token);
			map.put("userid", "" + MeiApplication.user.userid);
			client.post(HostAddress.URL , MeiUtils.signParams(map) , new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers , byte[] responseBody) {
					String string = new String(responseBody);
					UserInfo userInfo = MeiUtils.parseReply(string, UserInfo.class);
					if (userInfo != null && userInfo.result == 1001) {

						if (userInfo.isneworder == 1) {
							neworder.setVisibility(View.VISIBLE);
						} else {
							neworder.setVisibility(View.GONE);
						}
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers , byte[] responseBody, Throwable error) {

				}
			});
		} else {
			neworder.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves the shared image cache under IMAGE_CACHE. Then it unregisters the receiver that
		// registerBroadcast added.
		MeiApplication.IMAGE_CACHE
				.saveDataToDb(MainActivity.this, "IMAGE_CACHE");
		unregisterReceiver(loginBroadcastReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back exits only on a second press within mWaitTime. The first press at time t shows a
		// toast and records t. A press at t+1500 finishes, since 1500 < 2000. A press at t+2500
		// shows the toast again and restarts the window.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - mTouchTime) >= mWaitTime) {
				MeiUtils.showShortToast(MainActivity.this, "再按一次 退出应用");
				mTouchTime = currentTime;
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Every tab method follows the same steps. It returns if its button is already current,
	 * unchecks the previous button and checks its own. It then hides fromFragment, adds its page
	 * under a tag on first use or shows it again, and records both as current. The fromFragment
	 * comparison keeps an already visible page from being hidden and re-added.
	 */
	@OnClick(R.id.rbMainHomePage) void chooseHomePage() {
		if (!fromRadioButton.equals(rbMainHomePage)) {
			fromRadioButton.setChecked(false);
			rbMainHomePage.setChecked(true);
			FragmentTransaction t = fragmentManager.beginTransaction();
			if (fromFragment != homePageFragment) {
				if (!homePageFragment.isAdded()) {
					// initWidget removes restored pages by this same tag, so the two must stay in
					// step.
					t.hide(fromFragment)
							.add(R.id.rlMainContent, homePageFragment,
									"HomePageFragment").commitAllowingStateLoss();
				} else {
					t.hide(fromFragment).show(homePageFragment).commitAllowingStateLoss();
				}
				fromFragment = homePageFragment;
			}
			fromRadioButton = rbMainHomePage;
		}
	}

	@OnClick(R.id.rbMainNear) void chooseNear() {
		if (!fromRadioButton.equals(rbMainNear)) {
			fromRadioButton.setChecked(false);
			rbMainNear.setChecked(true);
			FragmentTransaction t = fragmentManager.beginTransaction();
			if (fromFragment != nearFragment) {
				if (!nearFragment.isAdded()) {
					t.hide(fromFragment)
							.add(R.id.rlMainContent, nearFragment,
									"NearFragment").commitAllowingStateLoss();
				} else {
					t.hide(fromFragment).show(nearFragment).commitAllowingStateLoss();
				}
				fromFragment = nearFragment;
			}
			fromRadioButton = rbMainNear;
		}
	}

	@OnClick(R.id.rbMainBeauty) void chooseBeauty() {
		if (!fromRadioButton.equals(rbMainBeauty)) {
			fromRadioButton.setChecked(false);
			rbMainBeauty.setChecked(true);
			FragmentTransaction t = fragmentManager.beginTransaction();
			if (fromFragment != beautyEncyclopediasFragment) {
				if (!beautyEncyclopediasFragment.isAdded()) {
					t.hide(fromFragment)
							.add(R.id.rlMainContent, beautyEncyclopediasFragment,
									"BeautyEncyclopediasFragment").commitAllowingStateLoss();
				} else {
					t.hide(fromFragment).show(beautyEncyclopediasFragment).commitAllowingStateLoss();
				}
				fromFragment = beautyEncyclopediasFragment;
			}
			fromRadioButton = rbMainBeauty;
		}
	}
	
	/**
	 * The MoreWindow is built and initialised on first use and reused after that.
	 */
	private void showMoreWindow(View view) {
		if (mMoreWindow == null) {
			mMoreWindow = new MoreWindow(this);
			mMoreWindow.init();
		}
		mMoreWindow.showMoreWindow(view, 100);
	}

	/**
	 * rbMainMore opens the order page, and only for a signed-in user.
	 */
	@OnClick(R.id.rbMainMore) void chooseOrder() {
		if (MeiApplication.user.userid > 0) {
			if (!fromRadioButton.equals(rbMainMore)) {
				fromRadioButton.setChecked(false);
				rbMainMore.setChecked(true);
				FragmentTransaction t = fragmentManager.beginTransaction();
				if (fromFragment != myOrderFragment) {
					if (!myOrderFragment.isAdded()) {
						t.hide(fromFragment)
								.add(R.id.rlMainContent, myOrderFragment,
										"MyOrderFragment").commitAllowingStateLoss();
					} else {
						t.hide(fromFragment).show(myOrderFragment).commitAllowingStateLoss();
						// refresh runs only when the order page is shown again, not when it is
						// first added.
						myOrderFragment.refresh();
					}
					fromFragment = myOrderFragment;
				}
				fromRadioButton = rbMainMore;
			}
		} else {
			// Opening login leaves the current tab in place. The click has already checked
			// rbMainMore, so the previous button is rechecked and this one unchecked.
			startActivity(new Intent(this, LoginAndRegisterActivity.class));
			fromRadioButton.setChecked(true);
			rbMainMore.setChecked(false);
		}
	}

	@OnClick(R.id.rbMainMine) void chooseMine() {
		// Follows the same login gate and check-state restore as chooseOrder, but shows the mine
		// page and does not refresh it.
		if (MeiApplication.user.userid > 0) {
			if (!fromRadioButton.equals(rbMainMine)) {
				fromRadioButton.setChecked(false);
				rbMainMine.setChecked(true);
				FragmentTransaction t = fragmentManager.beginTransaction();
				if (fromFragment != mineFragment) {
					if (!mineFragment.isAdded()) {
						t.hide(fromFragment)
								.add(R.id.rlMainContent, mineFragment,
										"MineFragment").commitAllowingStateLoss();
					} else {
						t.hide(fromFragment).show(mineFragment).commitAllowingStateLoss();
					}
					fromFragment = mineFragment;
				}
				fromRadioButton = rbMainMine;
			}
		} else {
			startActivity(new Intent(this, LoginAndRegisterActivity.class));
			fromRadioButton.setChecked(true);
			rbMainMine.setChecked(false);
		}
	}
	
	LoginBroadcastReceiver loginBroadcastReceiver;
	/**
	 * On a login broadcast it switches to home. chooseHomePage does nothing if home is already the
	 * current tab.
	 */
	private class LoginBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			chooseHomePage();
		}
		
	}

}
