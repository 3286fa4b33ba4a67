/*
 * ViewPager used for full-screen image viewing that ignores the IllegalArgumentException its own
 * touch interception can throw during multi-finger zoom.
 */
package com.quanelio.meiup.common.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 全屏看图的ViewPager：双指缩放图片时ViewPager拦截触摸会抛出pointerIndex越界，这时不拦截，交给图片处理
 */
public class UrlFullScreenViewPager extends ViewPager {

	public UrlFullScreenViewPager(Context context) {
		super(context);
	}

	public UrlFullScreenViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child, so the zoom gesture on the image
			// carries on.
			return false;
		}
	}
}
