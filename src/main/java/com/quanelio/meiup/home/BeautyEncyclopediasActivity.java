/*
 * Hosts a web page, loaded from HostAddress.HOST plus a fixed path, in a WebView with JavaScript
 * on and two Java objects exposed to the page. Each page that finishes loading from the same
 * scheme and host as the start page gets a call to its loginbyapp function with the current user's
 * token and id. Through the exposed objects, the page can open the login screen or close this one.
 * The back key steps back through the WebView's history before it leaves the screen.
 */
package com.quanelio.meiup.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

/**
 * 百科
 * 
 */
public class BeautyEncyclopediasActivity extends BaseActivity {

	@InjectView(R.id.wvBeautyEncyclopedias)
	WebView wvBeautyEncyclopedias;
	/**
	 * Path appended to HostAddress.HOST in onCreate, so any change must be made before the screen
	 * is created.
	 */
	public static String ACTIVITY = "market/bbsindex.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty_encyclopedias);
		ButterKnife.inject(this);

		String url = HostAddress.HOST + ACTIVITY;
		initBeautyEncyclopedias(url);
	}

	/**
	 * 初始化百科页面
	 */
	@SuppressLint("JavascriptInterface")
	void initBeautyEncyclopedias(String url) {

		WebSettings webSettings = wvBeautyEncyclopedias.getSettings();
		webSettings.setJavaScriptEnabled(true);// 是否允许执行Js
		webSettings.setDomStorageEnabled(true);// 开启DOM storage API功能
		webSettings.setUseWideViewPort(false);// 是否支持viewport
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置布局模式
		webSettings.setAllowFileAccess(true);// 启用或禁止WebView访问文件数据
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 提示是否允许JavaScript弹出窗口
		webSettings.setLoadsImagesAutomatically(true);// 设置WebView是否加载图像资源。
		webSettings.supportMultipleWindows();// 是否支持多窗口
		webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点

		// The page's scripts reach these objects by these names, for example
		// android_login.login(); only methods marked @JavascriptInterface can be called.
		wvBeautyEncyclopedias.addJavascriptInterface(new myObject(),
				"android_login");
		wvBeautyEncyclopedias.addJavascriptInterface(new backObject(),
				"android_back");
		MeiUtils.showProgressDialog(this, "加载页面");

		wvBeautyEncyclopedias.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					MeiUtils.dismissProgressDialog();
				}
				super.onProgressChanged(view, newProgress);
			}

		});

		final String homeHost = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
		wvBeautyEncyclopedias.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			// Runs after every finished load, including pages reached by links, which is why the
			// origin is checked before the user's credentials are passed in.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// A null url gives a null host, and equalsIgnoreCase treats that as no match.
				String host = url == null ? null : Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
				if (homeHost != null && homeHost.equalsIgnoreCase(host)) {
					// MeiApplication.user must be set, since its token and id are read directly,
					// and the page must define loginbyapp(token, userid) for this call to do
					// anything.
					wvBeautyEncyclopedias.loadUrl("javascript:loginbyapp('"
							+ MeiApplication.user.access_token + "','"
							+ MeiApplication.user.userid + "')");
				}
			}
		});
		wvBeautyEncyclopedias.loadUrl(url);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open while the WebView goes back
		// one page.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& wvBeautyEncyclopedias.canGoBack()) {
			wvBeautyEncyclopedias.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/***************************************
	 * JS调用登陆接口
	 */
	public class myObject {

		/**
		 * Called from the page's script; it starts the login screen on top of this one without
		 * waiting for a result.
		 */
		@JavascriptInterface
		public void login() {
			Intent login = new Intent(BeautyEncyclopediasActivity.this,
					LoginAndRegisterActivity.class);
			startActivity(login);
		}

	}

	public class backObject {

		/**
		 * Called from the page's script on a WebView background thread; it closes this screen with
		 * the pop transition.
		 */
		@JavascriptInterface
		public void back() {
			BeautyEncyclopediasActivity.this.finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter,
					R.anim.mei_activity_pop_exit);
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
