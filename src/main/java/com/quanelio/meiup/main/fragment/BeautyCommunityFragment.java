/*
 * Shows a grid of fixed names and a list of fixed title and content pairs, all taken from
 * in-memory arrays, inside the main activity. When the view is created, the views are bound by
 * ButterKnife injection and both adapters are built around the parent MainActivity. Resume and
 * pause are reported to StatService for page statistics.
 */
package com.quanelio.meiup.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.main.adapter.BeautyCommunityAdapter;
import com.quanelio.meiup.main.adapter.OurCircleAdapter;

public class BeautyCommunityFragment extends Fragment {

	@InjectView(R.id.pgBeauty)
	GridView pgBeauty;
	@InjectView(R.id.slCircle)
	ListView slCircle;
	/**
	 * Assigned by casting getActivity(), so the fragment works only when hosted by MainActivity.
	 */
	MainActivity parentActivity;
	private BeautyCommunityAdapter beautyCommunityAdapter;
	private OurCircleAdapter ourCircleAdapter;
	/**
	 * Eight labels, one per grid cell.
	 */
	private String[] names = { "爱淘宝", "东方财富", "美团", "大众点评", "携程旅行网",
			"亚马逊", "世纪佳缘", "当当网" };
	/**
	 * Twelve titles and sixteen contents, passed together to OurCircleAdapter.
	 */
	private String[] titles = { "好友动态","特别关心", "好友动态","特别关心", "好友动态","特别关心", "好友动态","特别关心", "好友动态","特别关心", "好友动态","特别关心" };
	private String[] contents = { "人生路上甜苦和喜忧","青山不改，绿水长流", "最暖的陪伴总在回头时消散","天若有情天亦老",
			"人生路上甜苦和喜忧","青山不改，绿水长流", "最暖的陪伴总在回头时消散","天若有情天亦老",
			"人生路上甜苦和喜忧","青山不改，绿水长流", "最暖的陪伴总在回头时消散","天若有情天亦老",
			"人生路上甜苦和喜忧","青山不改，绿水长流", "最暖的陪伴总在回头时消散","天若有情天亦老" };
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View beautyView = inflater.inflate(R.layout.fragment_beauty_community,
				container, false);
		// Must come before the adapters are set, because pgBeauty and slCircle stay null until
		// injection.
		ButterKnife.inject(this, beautyView);
		parentActivity =  (MainActivity)getActivity();
		beautyCommunityAdapter = new BeautyCommunityAdapter(names,parentActivity);
		pgBeauty.setAdapter(beautyCommunityAdapter);
		ourCircleAdapter = new OurCircleAdapter(titles,contents,parentActivity);
		slCircle.setAdapter(ourCircleAdapter);
		return beautyView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the statistics service can time the visible
		// page.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
