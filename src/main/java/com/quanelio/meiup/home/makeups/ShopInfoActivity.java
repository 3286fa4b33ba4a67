/*
 * Shows one merchant's profile (photo, name, star rating, introduction and up to three gallery
 * thumbnails) and lets the user favorite or unfavorite it. onCreate binds the views, reads SHOP_ID
 * and calls initShopInfo, which posts a signed request and then either fills the views or shows
 * the error panel. collect chooses collectShop or cancelCollectShop based on the favorite value
 * from that reply, and each of those updates favorite and leave_favorite when the server confirms.
 * When the screen is left by the back button or the back key, a mismatch between load_favorite and
 * leave_favorite starts ShopHomeActivity. imageList is built from the gallery and feeds the
 * full-screen viewer.
 */
package com.quanelio.meiup.home.makeups;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.makeramen.RoundedImageView;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.pager.UrlFullScreenPagerActivity;
import com.quanelio.meiup.common.vo.CommonResult;
import com.quanelio.meiup.home.vo.InfoContent;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * @Description: 商家简介页面
 */
public class ShopInfoActivity extends BaseActivity {

	@InjectView(R.id.ibShopInfoBack)
	ImageButton mIbShopInfoBack;
	@InjectView(R.id.ibShopCollect)
	ImageButton mIbShopCollect;
	@InjectView(R.id.ivShopPhoto)
	RoundedImageView mIvShopPhoto;
	@InjectView(R.id.tvShopName)
	TextView mTvShopName;
	@InjectView(R.id.rbShopStar)
	RatingBar mRbShopStar;
	@InjectView(R.id.tvShopIntroduce)
	TextView mTvShopIntroduce;
	@InjectView(R.id.ivShopPhotoOne)
	ImageView mIvShopPhotoOne;
	@InjectView(R.id.ivShopPhotoTwo)
	ImageView mIvShopPhotoTwo;
	@InjectView(R.id.ivShopPhotoThree)
	ImageView mIvShopPhotoThree;
	@InjectView(R.id.llLoadingData)
	LinearLayout mLlLoadingData;
	@InjectView(R.id.llLoadingWithOutNet)
	LinearLayout mLlLoadingWithOutNet;
	@InjectView(R.id.llLoadingError)
	LinearLayout mLlLoadingError;
	@InjectView(R.id.rlLoadingState)
	RelativeLayout mRlLoadingState;

	/**
	 * Taken from the SHOP_ID extra and sent as merchantid in every request.
	 */
	String merchantID;
	/**
	 * One client shared by all three requests on this screen; it is created in onCreate before
	 * initShopInfo first uses it.
	 */
	AsyncHttpClient client;
	/**
	 * A favorite of 0 selects collectShop and the collect icon; any other value selects the cancel
	 * path. load_favorite holds the value from the latest info reply, and leave_favorite tracks
	 * the latest confirmed change. All three stay 0 until a reply arrives.
	 */
	int favorite, load_favorite, leave_favorite;
	/**
	 * Gallery URLs in reply order, handed whole to the full-screen viewer. Every successful info
	 * reply appends to this list.
	 */
	ArrayList<String> imageList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_info);
		// Must follow setContentView so the required lookups find their views.
		ButterKnife.inject(this);
		client = new AsyncHttpClient();
		merchantID = getIntent().getStringExtra("SHOP_ID");

		// Runs last because initShopInfo reads both client and merchantID.
		initShopInfo();
	}

	@OnClick(R.id.ibShopInfoBack)
	void back() {
		// Returns early when MeiUtils.clickTooFast reports true, so a quick repeat tap is ignored.
		if (MeiUtils.clickTooFast()) {
			return;
		} else {
			finish();

			// ShopHomeActivity is started after finish only when the favorite state changed on
			// this screen. If no reply arrived, both values are still 0 and this step is skipped.
			if (load_favorite != leave_favorite) {
				// 通知商家发生改变
				startActivity(new Intent(this, ShopHomeActivity.class));
			}

			overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
		}
	}

	/**
	 * 收藏
	 */
	@OnClick(R.id.ibShopCollect)
	void collect() {
		// Without a network connection this only shows a toast and leaves the button clickable.
		if (!MeiUtils.isConnectNetWork(this)) {
			MeiUtils.showShortToast(this, getResources().getString(R.string.no_network));
			return;
		} else {
			// The button is disabled before either request. collectShop and cancelCollectShop
			// re-enable it in onFinish, or right away when no user is logged in.
			if (favorite == 0) {
				mIbShopCollect.setClickable(false);
				collectShop();
			} else {
				mIbShopCollect.setClickable(false);
				cancelCollectShop();
			}
		}
	}

	/**
	 * 点击后重新加载
	 */
	@OnClick(R.id.llLoadingError)
	void reload() {
		initShopInfo();
	}

	@OnClick(R.id.llLoadingWithOutNet)
	void withOutNet() {
		// The same retry as reload, bound to the no-network panel.
		initShopInfo();
	}

	/**
	 * 查看大图
	 */
	@OnClick(R.id.ivShopPhotoOne)
	void showBigOne() {
		// Each thumbnail opens the viewer at its own index (0, 1 or 2) over the whole imageList.
		Intent intent = new Intent(ShopInfoActivity.this,
				UrlFullScreenPagerActivity.class);
		intent.putExtra("CURRENT_POSITION", 0);
		intent.putStringArrayListExtra("URL_PHOTO_LIST", imageList);
		startActivity(intent);

	}

	@OnClick(R.id.ivShopPhotoTwo)
	void showBigTwo() {
		Intent intent = new Intent(ShopInfoActivity.this,
				UrlFullScreenPagerActivity.class);
		intent.putExtra("CURRENT_POSITION", 1);
		intent.putStringArrayListExtra("URL_PHOTO_LIST", imageList);
		startActivity(intent);
	}

	@OnClick(R.id.ivShopPhotoThree)
	void showBigThree() {
		Intent intent = new Intent(ShopInfoActivity.this,
				UrlFullScreenPagerActivity.class);
		intent.putExtra("CURRENT_POSITION", 2);
		intent.putStringArrayListExtra("URL_PHOTO_LIST", imageList);
		startActivity(intent);
	}

	/**
	 * 初始化商家简介数据
	 */
	void initShopInfo() {
		// Shows the progress panel before posting. The response then either hides mRlLoadingState
		// or switches to the error panel.
		showProgressLayout(mRlLoadingState, mLlLoadingData,
				mLlLoadingWithOutNet, mLlLoadingError);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("command", "UP_M_BRIEF");
		params.put("version", "2.0");
		params.put("userid", "" + MeiApplication.user.userid);
		params.put("merchantid", merchantID);

		// The parameters go through MeiUtils.signParams before being posted. The callbacks then
		// update views directly.
		client.post(HostAddress.URL,
				MeiUtils.signParams(params),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						InfoContent infoContent = MeiUtils.parseReply(json, InfoContent.class);
						// Only a parsed reply whose result is "1001" fills the screen. A null
						// parse or any other code shows the error layout instead.
						if (infoContent != null && "1001".equals(infoContent.result)) {
							hideProgressLayout(mRlLoadingState);

							ImageLoader.getInstance().displayImage(
									infoContent.content.image, mIvShopPhoto);
							mTvShopName.setText(infoContent.content.merchantname);
							mRbShopStar.setRating(infoContent.content.intescore);
							mTvShopIntroduce
									.setText(infoContent.content.introduction);

							// 收藏部分
							favorite = infoContent.content.favorite;
							// All three favorite fields are set from the reply, so a reload makes
							// load_favorite and leave_favorite equal again.
							load_favorite = infoContent.content.favorite;
							leave_favorite = infoContent.content.favorite;
							if (favorite == 0) {
								mIbShopCollect.setImageResource(R.drawable.collect);
							} else {
								mIbShopCollect
										.setImageResource(R.drawable.collected);
							}

							// Thumbnails fill in order. For example, with a gallery of 2, images 0
							// and 1 are loaded and mIvShopPhotoThree is left untouched.
							if (infoContent.content.gallery != null
									&& infoContent.content.gallery.size() > 0) {

								ImageLoader.getInstance().displayImage(
										infoContent.content.gallery.get(0).url,
										mIvShopPhotoOne);

								if (infoContent.content.gallery.size() > 1) {
									ImageLoader.getInstance().displayImage(
											infoContent.content.gallery.get(1).url,
											mIvShopPhotoTwo);

									if (infoContent.content.gallery.size() > 2) {
										ImageLoader.getInstance().displayImage(
												infoContent.content.gallery.get(2).url,
												mIvShopPhotoThree);
									}
								}

								// Every gallery URL is appended, not only the first three, so the
								// viewer can page past the thumbnails.
								for (int i = 0; i < infoContent.content.gallery.size(); i++) {
									imageList.add(infoContent.content.gallery.get(i).url);
								}

							}
						} else {
							showErrorLayout(mRlLoadingState, mLlLoadingData,
									mLlLoadingWithOutNet, mLlLoadingError);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable throwable) {
						// A transport failure leads to the same error layout as a bad result code.
						showErrorLayout(mRlLoadingState, mLlLoadingData,
								mLlLoadingWithOutNet, mLlLoadingError);
					}
				});

	}

	/**
	 * 商户收藏
	 */
	void collectShop() {

		// A userid of 0 or less sends the user to login instead. The button is re-enabled first,
		// because no onFinish will run in that case.
		if (MeiApplication.user.userid > 0) {

			MeiUtils.showProgressDialog(this, "收藏中...");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("command", "UP_FAV_SAVE");
			params.put("version", "2.0");
			params.put("userid", "" + MeiApplication.user.userid);
			params.put("access_token", MeiApplication.user.access_token);
			params.put("favtype", "1");
			params.put("merchantid", merchantID);

			client.post(HostAddress.URL,
					MeiUtils.signParams(params),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String json = new String(responseBody);
							CommonResult commonResult = MeiUtils.parseReply(json, CommonResult.class);
							// 返回为空、不是JSON或失败却没有message时，按请求失败提示
							if (commonResult == null || commonResult.message == null && !"1001".equals(commonResult.result)) {
								onFailure(statusCode, headers, responseBody, null);
							} else if ("1001".equals(commonResult.result)) {
								favorite = 1;
								leave_favorite = 1;
								mIbShopCollect.setImageResource(R.drawable.collected);
							} else if (commonResult.message.contains("ACCESS_TOKEN")) {
								MeiUtils.showShortToast(ShopInfoActivity.this,
										"登录信息已失效,请重新登录");
								Intent login = new Intent(ShopInfoActivity.this,
										LoginAndRegisterActivity.class);
								startActivity(login);
							} else {
								MeiUtils.showShortToast(ShopInfoActivity.this,
										commonResult.message);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable throwable) {
							MeiUtils.showShortToast(ShopInfoActivity.this, "收藏失败");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mIbShopCollect.setClickable(true);
							MeiUtils.dismissProgressDialog();
						}
					});
		} else {
			mIbShopCollect.setClickable(true);
			startActivity(new Intent(this, LoginAndRegisterActivity.class));
		}
	}

	/**
	 * 取消商户收藏
	 */
	void cancelCollectShop() {
		// Mirrors collectShop but sends UP_FAV_DELETE. On "1001" it returns favorite and
		// leave_favorite to 0.
		if (MeiApplication.user.userid > 0) {

			MeiUtils.showProgressDialog(this, "取消收藏中...");

			Map<String, Object> params = new HashMap<String, Object>();

			params.put("command", "UP_FAV_DELETE");
			params.put("version", "2.0");
			params.put("userid", "" + MeiApplication.user.userid);
			params.put("access_token", MeiApplication.user.access_token);
			params.put("favtype", "1");
			params.put("merchantid", merchantID);

			client.post(HostAddress.URL,
					MeiUtils.signParams(params),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String json = new String(responseBody);
							CommonResult commonResult = MeiUtils.parseReply(json, CommonResult.class);
							// 返回为空、不是JSON或失败却没有message时，按请求失败提示
							if (commonResult == null || commonResult.message == null && !"1001".equals(commonResult.result)) {
								onFailure(statusCode, headers, responseBody, null);
							} else if ("1001".equals(commonResult.result)) {
								favorite = 0;
								leave_favorite = 0;
								mIbShopCollect.setImageResource(R.drawable.collect);
							} else if (commonResult.message.contains("ACCESS_TOKEN")) {
								MeiUtils.showShortToast(ShopInfoActivity.this,
										"登录信息已失效,请重新登录");
								Intent login = new Intent(ShopInfoActivity.this,
										LoginAndRegisterActivity.class);
								startActivity(login);
							} else {
								MeiUtils.showShortToast(ShopInfoActivity.this,
										commonResult.message);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
								Throwable throwable) {
							MeiUtils.showShortToast(ShopInfoActivity.this, "取消失败");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Re-enables the button that collect disabled before this request.
							mIbShopCollect.setClickable(true);
							MeiUtils.dismissProgressDialog();
						}
					});
		} else {
			mIbShopCollect.setClickable(true);
			startActivity(new Intent(this, LoginAndRegisterActivity.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode
				&& load_favorite != leave_favorite) {
			// 通知商家发生改变
			startActivity(new Intent(this, ShopHomeActivity.class));
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService receives paired onResume and onPause calls covering the time this activity
		// is in the foreground.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
