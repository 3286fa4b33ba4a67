/*
 * Pages through a fixed list of views built in advance. Each page's object is its View itself,
 * which is added to the pager when shown and removed when destroyed.
 */
package com.quanelio.meiup.welcome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器，每页一个View
 */
public class GuideAdapter extends PagerAdapter {

	/**
	 * The views are reused, not recreated, so a page keeps its state between visits.
	 */
	private List<View> pageViewList;

	public GuideAdapter(List<View> pageViewList, Context context) {
		this.pageViewList = pageViewList;
	}

	@Override
	public int getCount() {
		return pageViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the very View it adds to the container.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A View can have only one parent, so a page is added only after destroyItem has removed
		// it.
		container.addView(pageViewList.get(position));
		return pageViewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view at this position from the list, not the object argument. Both refer to
		// the same View here.
		container.removeView(pageViewList.get(position));
	}
}
