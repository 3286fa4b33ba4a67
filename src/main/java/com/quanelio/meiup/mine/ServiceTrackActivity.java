/*
 * Shows an order's tracking page from the server in an in-app WebView. onCreate takes the order id
 * from the ORDER_ID extra and builds the page address on HostAddress.HOST. initServiceTrack
 * enables JavaScript and DOM storage, shows a progress dialog, hides it once loading reaches 100
 * percent, and keeps followed links inside the same view.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

public class ServiceTrackActivity extends BaseActivity {

	@InjectView(R.id.ibServiceTrackBack)ImageButton ibServiceTrackBack;
	@InjectView(R.id.wvServiceTrack)WebView wvServiceTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_track);
		ButterKnife.inject(this);
		String orderID = getIntent().getStringExtra("ORDER_ID");
		// A missing ORDER_ID extra makes the query read "orderId=null", because string
		// concatenation prints null.
		initServiceTrack(HostAddress.HOST + "order/trackForApp.action?orderId="+orderID);
	}
	
	@OnClick(R.id.ibServiceTrackBack)void back(){
		// Finishes only when MeiUtils.clickTooFast returns false.
		if(!MeiUtils.clickTooFast()){
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}
	
	void initServiceTrack(String url){
		wvServiceTrack.getSettings().setJavaScriptEnabled(true);
		wvServiceTrack.getSettings().setDomStorageEnabled(true);
			
			// Shown before any loading starts and dismissed only by the progress callback at 100.
			MeiUtils.showProgressDialog(ServiceTrackActivity.this, "加载页面");
		wvServiceTrack.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view,int newProgress) {
				if(newProgress==100){
					MeiUtils.dismissProgressDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
			
		});
		
		wvServiceTrack.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url) {
				//调用此方法后不会有系统自带的网页代开方式，而是用本身的webview打开 
				view.loadUrl(url);
				// Returning true tells the WebView the link is handled, since loadUrl above has
				// already started it.
				return true; 
			} 
		});
		
		// Both clients are set before this first load, so its progress and any links it follows go
		// through them.
		wvServiceTrack.loadUrl(url);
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
