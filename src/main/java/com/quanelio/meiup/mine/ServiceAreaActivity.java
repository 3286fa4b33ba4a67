/*
 * Shows a fixed map drawable of the service area, zoomable through PhotoViewAttacher, with a back
 * button that closes the screen. ButterKnife.inject must run in onCreate before the image view is
 * given its drawable and attacher.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.photo.PhotoViewAttacher;

public class ServiceAreaActivity extends BaseActivity {
	
	@InjectView(R.id.ibServiceAreaBack)ImageButton mIbServiceAreaBack;
	@InjectView(R.id.ivServiceArea)ImageView mIvServiceArea;
	PhotoViewAttacher mAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_area);
		ButterKnife.inject(this);
		mIvServiceArea.setImageDrawable(getResources().getDrawable(R.drawable.map));
		// Held in a field so the attacher stays referenced for the life of the activity.
		mAttacher = new PhotoViewAttacher(mIvServiceArea);
	}
	
	@OnClick(R.id.ibServiceAreaBack)void back(){
		// Finishes only when MeiUtils.clickTooFast returns false.
		if(!MeiUtils.clickTooFast()){
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause so each visible period is reported.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
