/*
 * Binds the full-screen pager into UrlFullScreenPagerActivity. inject looks the pager up by id and
 * fails if it is missing or of the wrong type, and reset clears the field.
 */
package com.quanelio.meiup.common.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class UrlFullScreenPagerActivity$$ViewInjector<T extends UrlFullScreenPagerActivity> implements ButterKnife.Injector<T>{
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.vpUrlViewPager, "field 'mVpUrlViewPager'");
		target.mVpUrlViewPager = finder.castView(view, R.id.vpUrlViewPager, "field 'mVpUrlViewPager'");
	}

	@Override public void reset(T target) {
		target.mVpUrlViewPager = null;
	}
}
