/*
 * Shows a banner's web page. The Intent supplies a "url;title" string, optional serialized banner
 * and product lists, and a type. The title goes into the header, and the url loads in a WebView
 * while a progress dialog stays up until loading reaches 100. The back button and the back key
 * both go through toMainActivity: for the welcome type it first starts MainActivity with the two
 * lists, then it finishes. Resume and pause are reported to Baidu StatService.
 */
package com.quanelio.meiup.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.vo.BannerList;
import com.quanelio.meiup.main.MainActivity;

public class BannerDetailActivity extends BaseActivity {

	@InjectView(R.id.ibBannerDetailBack)
	ImageButton mIbBannerDetailBack;
	@InjectView(R.id.wvBannerDetail)
	WebView mWvBannerDetail;
	@InjectView(R.id.tvBannerDetailTitle)
	TextView mTvBannerDetailTitle;

	/**
	 * Kept only to forward to MainActivity when the screen was opened from the welcome flow; may
	 * be null.
	 */
	BannerList bannerList = null;
	BannerList product = null;
	/**
	 * 类型：欢迎页为welcome
	 */
	private String type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_detail);
		ButterKnife.inject(this);
		String detail = getIntent().getStringExtra("BANNER_URL");
		bannerList = (BannerList) getIntent().getSerializableExtra("BANNERLIST");
		product = (BannerList) getIntent().getSerializableExtra("PRODUCTLIST");
		type = getIntent().getStringExtra("BANNER_TYPE");
		// 欢迎页进入
		if ("welcome".equals(type)) {
			mIbBannerDetailBack.setImageResource(R.drawable.city_back);
		}
		// The BANNER_URL extra must be present and contain ';': "page;Sale" shows the title "Sale"
		// and loads "page".
		mTvBannerDetailTitle.setText(detail.split(";")[1]);
		initBannerDetail(detail.split(";")[0]);
	}

	@OnClick(R.id.ibBannerDetailBack)
	void back() {
		if (!MeiUtils.clickTooFast()) {
			toMainActivity();
		}
	}

	void initBannerDetail(String url) {
		// JavaScript and DOM storage are turned on before any load, so the page's scripts and
		// storage work from the first request.
		mWvBannerDetail.getSettings().setJavaScriptEnabled(true);
		mWvBannerDetail.getSettings().setDomStorageEnabled(true);
		// The dialog is dismissed only in onProgressChanged below, when progress equals 100.
		MeiUtils.showProgressDialog(this, "加载页面");
		mWvBannerDetail.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					MeiUtils.dismissProgressDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		mWvBannerDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading each followed link here and returning true keeps navigation inside this
				// WebView rather than handing it to an external browser.
				view.loadUrl(url);
				return true;
			}
		});
		mWvBannerDetail.loadUrl(url);
	}

	/**
	 * 当点击Android自带的返回键时执行
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only key-down is handled; returning true consumes the key, so the default back handling
		// does not also run.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back leaves the screen at once instead of stepping back through the WebView's
				// history.
				toMainActivity();
				return true;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 返回到MainActivity
	 */
	private void toMainActivity() {
		// Only the welcome flow starts MainActivity; in every other case, finishing returns to the
		// activity underneath.
		if ("welcome".equals(type)) {
			Intent intent = new Intent(BannerDetailActivity.this, MainActivity.class);
			intent.putExtra("BANNERLIST", bannerList);
			intent.putExtra("PRODUCTLIST", product);
			startActivity(intent);
		}
		finish();
		// Called right after finish so that the pop animation applies to this screen's exit.
		overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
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
