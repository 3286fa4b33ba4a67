/*
 * Settings page. It wires the back button and hosts MoreFragment in flSettingContent, which
 * provides the setting entries.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.view.View;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.main.fragment.MoreFragment;

/**
 * 设置：缓存清理、检查更新、关于、意见反馈、商家加盟、联系客服、退出登录（MoreFragment）
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.ibSettingBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MeiUtils.clickTooFast()) {
					finish();
					overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				}
			}
		});
		// The fragment is added only on first creation; after a recreation the FragmentManager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.flSettingContent, new MoreFragment()).commit();
		}
	}
}
