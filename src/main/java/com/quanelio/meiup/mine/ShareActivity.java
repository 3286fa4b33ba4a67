/*
 * Shows the share title and description from the ShareResultContent passed under "shareComent" and
 * lets the user send them through the system share chooser. Leaving the screen by the on-screen
 * back button or the hardware back key goes through back(), which starts OrderDetailActivity again
 * for the same ORDER_ID and finishes this screen.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.vo.ShareResultContent;

/**
 * 评价成功后的分享页：显示服务器给的分享内容(shareComent)，可分享给好友；返回时回到订单详情并刷新
 */
public class ShareActivity extends BaseActivity {

	ShareResultContent shareContent;
	String orderID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// The key is spelled "shareComent", which must match the key the caller used. A missing
		// extra leaves shareContent null.
		shareContent = (ShareResultContent) getIntent().getSerializableExtra("shareComent");
		orderID = getIntent().getStringExtra("ORDER_ID");
		((TextView) findViewById(R.id.tvShareTitle)).setText(shareContent.sharetitle);
		((TextView) findViewById(R.id.tvShareDesc)).setText(shareContent.sharedesc);
		findViewById(R.id.ibShareBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, shareContent.sharetitle);
				// The shared text is the description, a space and the URL, so a description "Nice"
				// with URL u gives "Nice u".
				send.putExtra(Intent.EXTRA_TEXT, shareContent.sharedesc + " " + shareContent.shareurl);
				startActivity(Intent.createChooser(send, "分享到"));
			}
		});
	}

	/**
	 * Starts a fresh OrderDetailActivity with the saved ORDER_ID rather than only popping this
	 * screen. It does nothing when MeiUtils.clickTooFast() returns true.
	 */
	void back() {
		if (!MeiUtils.clickTooFast()) {
			Intent orderDetail = new Intent(this, OrderDetailActivity.class);
			orderDetail.putExtra("ORDER_ID", orderID);
			startActivity(orderDetail);
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key and returning true stops the default finish, so back() alone
		// decides where the user goes.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
