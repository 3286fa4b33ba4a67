/*
 * Hosts a page from the app's server inside the main activity and links page script with the app
 * in both directions. After view binding, it configures the WebView, registers two script bridge
 * objects, shows a progress dialog until loading reaches 100, and loads HOST plus ACTIVITY. Each
 * time a page with the same scheme and host finishes, it calls the page's loginbyapp with the
 * current user's token and id. The page can call android_login.login() to open the login screen.
 */
package com.quanelio.meiup.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;

public class BeautyEncyclopediasFragment extends Fragment{
	@InjectView(R.id.wvBeautyEncyclopedias)
	WebView wvBeautyEncyclopedias;
	MainActivity parentActivity;
	/**
	 * Appended to HostAddress.HOST; it is public, static and mutable, so a change made before
	 * onCreateView changes the loaded page.
	 */
	public static String ACTIVITY = "market/bbsindex.action";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View beautyView = inflater.inflate(R.layout.activity_beauty_encyclopedias, container, false);
		ButterKnife.inject(this, beautyView);
		parentActivity =  (MainActivity)getActivity();
		// Runs after injection and after parentActivity is set, because the setup uses both.
		initBeautyEncyclopedias(HostAddress.HOST+ACTIVITY);
		return beautyView;
	}

	@SuppressLint("JavascriptInterface")
	void initBeautyEncyclopedias(String url) {
		WebSettings webSettings = wvBeautyEncyclopedias.getSettings();
		//支持js脚本
		webSettings.setJavaScriptEnabled(true);
		//支持本地存储
		webSettings.setDomStorageEnabled(true);
		//不使用宽视口
		webSettings.setUseWideViewPort(false);
		//设置排版引擎
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		//支持文件读取协议
		webSettings.setAllowFileAccess(true);
		//支持通过JS打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//设置是否加载图片
		webSettings.setLoadsImagesAutomatically(true);
		//查询是否支持多窗体（结果未使用）
		webSettings.supportMultipleWindows();
		webSettings.setNeedInitialFocus(true);
		//js调用app中的接口
		wvBeautyEncyclopedias.addJavascriptInterface(new myObject(), "android_login");
		wvBeautyEncyclopedias.addJavascriptInterface(new backObject(), "android_back");
		// Dismissed only from onProgressChanged once progress reaches 100.
		MeiUtils.showProgressDialog(parentActivity, "加载页面");
		final String homeHost = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
		wvBeautyEncyclopedias.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Lower progress values leave the dialog showing.
				if (newProgress == 100) {
					MeiUtils.dismissProgressDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		wvBeautyEncyclopedias.setWebViewClient(new WebViewClient() {
			// Loads every followed link in this same WebView; returning true tells the WebView the
			// load is already handled.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Reduced the same way as homeHost; a null url gives null, which equalsIgnoreCase
				// never matches.
				String pageHost = url == null ? null : Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
				if (homeHost != null && homeHost.equalsIgnoreCase(pageHost)) {
					// Runs on every finished page from the home host, passing the token and the id
					// as quoted script strings; MeiApplication.user must be non-null here.
					wvBeautyEncyclopedias.loadUrl("javascript:loginbyapp('" + MeiApplication.user.access_token + "','" + MeiApplication.user.userid + "')");
				}
			}
		});
		wvBeautyEncyclopedias.loadUrl(url);
	}
	/**
	 * Reached from page script as android_login; login() starts LoginAndRegisterActivity through
	 * the fragment, which must still be attached.
	 */
	public class myObject{
		@SuppressLint("JavascriptInterface")
		@JavascriptInterface
		public void login(){
			Intent login = new Intent(parentActivity, LoginAndRegisterActivity.class);
			startActivity(login);
		}
	}
	/**
	 * Reached from page script as android_back; its back() does nothing.
	 */
	public class backObject{
		@SuppressLint("JavascriptInterface")
		@JavascriptInterface
		public void back() {

		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause below to time this page.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
