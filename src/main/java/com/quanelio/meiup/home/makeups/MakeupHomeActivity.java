/*
 * Makeup artist home page. It reads the artist's ID and name from the starting Intent, shows the
 * name as the title, and routes three buttons: back, artist info, and customer evaluations. Both
 * the info and evaluation screens get the same ID, under MAKEUP_ID and SHOP_ID respectively.
 */
package com.quanelio.meiup.home.makeups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;

/**
 * 化妆师主页：标题为化妆师名称，进入化妆师简介和顾客评价（评价按商户ID查询，化妆师的ID即商户ID）
 */
public class MakeupHomeActivity extends BaseActivity implements View.OnClickListener {

	String makeupID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_home);
		// Saved for the click handlers; a missing extra leaves it null, and null is then passed on
		// to the next screen.
		makeupID = getIntent().getStringExtra("MAKEUP_ID");
		((TextView) findViewById(R.id.tvHomeTitle)).setText(getIntent().getStringExtra("MAKEUP_NAME"));
		findViewById(R.id.ibHomeBack).setOnClickListener(this);
		findViewById(R.id.tvHomeInfo).setOnClickListener(this);
		findViewById(R.id.tvHomeEvaluation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibHomeBack) {
			// Back is ignored when clicks come too fast, so a double tap does not finish the
			// activity twice.
			if (!MeiUtils.clickTooFast()) {
				finish();
				overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
			}
		} else if (v.getId() == R.id.tvHomeInfo) {
			Intent info = new Intent(this, MakeupInfoActivity.class);
			info.putExtra("MAKEUP_ID", makeupID);
			startActivity(info);
			overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
		} else {
			Intent evaluation = new Intent(this, CustomerEvaluationActivity.class);
			// The evaluation screen looks up reviews by shop ID, so the artist ID is sent under
			// that key.
			evaluation.putExtra("SHOP_ID", makeupID);
			startActivity(evaluation);
			overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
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
