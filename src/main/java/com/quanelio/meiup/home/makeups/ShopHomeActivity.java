/*
 * Shop home page. It shows the shop name and opens the shop info or evaluation screens with the
 * shop ID. A later delivery through onNewIntent marks the favorite as changed. When the page was
 * opened from the collection list (FLAG "Collection"), leaving it reopens that list so it can
 * refresh. Both the back button and the hardware back key go through back().
 */
package com.quanelio.meiup.home.makeups;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.CollectionActivity;

/**
 * 商家主页：标题为商家名称，进入商家简介和顾客评价。
 * 商家简介里收藏改变后用不带参数的Intent重新启动本页（singleTask），本页保留原来的商家；
 * 从我的收藏进来（FLAG为Collection）时，返回时重新启动我的收藏，让它刷新。
 */
public class ShopHomeActivity extends BaseActivity implements View.OnClickListener {

	String shopID;
	/**
	 * Set from the FLAG extra; only the value "Collection" changes how back() behaves.
	 */
	String flag;
	// 收藏状态是否在商家简介里改变过
	boolean favoriteChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_home);
		shopID = getIntent().getStringExtra("SHOP_ID");
		flag = getIntent().getStringExtra("FLAG");
		((TextView) findViewById(R.id.tvHomeTitle)).setText(getIntent().getStringExtra("SHOP_NAME"));
		findViewById(R.id.ibHomeBack).setOnClickListener(this);
		findViewById(R.id.tvHomeInfo).setOnClickListener(this);
		findViewById(R.id.tvHomeEvaluation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibHomeBack) {
			back();
			return;
		}
		// Info opens ShopInfoActivity, and any other non-back click opens the evaluations; both
		// receive the same SHOP_ID.
		Intent intent = new Intent(this, v.getId() == R.id.tvHomeInfo ? ShopInfoActivity.class
				: CustomerEvaluationActivity.class);
		intent.putExtra("SHOP_ID", shopID);
		startActivity(intent);
		overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}

	/**
	 * 商家发生改变（收藏状态改变）
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The incoming Intent is not read, so shopID and the title stay as they were when the page
		// was first created.
		favoriteChanged = true;
	}

	void back() {
		if (!MeiUtils.clickTooFast()) {
			finish();
			// The collection list is reopened only when both conditions hold; a visit from
			// elsewhere, or one with no favorite change, just finishes.
			if (favoriteChanged && "Collection".equals(flag)) {
				// 通知我的收藏刷新
				startActivity(new Intent(this, CollectionActivity.class));
			}
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it takes the same path as the on-screen back button,
		// including the collection refresh and the pop animation.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
