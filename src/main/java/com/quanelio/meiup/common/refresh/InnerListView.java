/*
 * Pull-to-refresh list that changes, while it intercepts touches, whether its parent may intercept
 * them, so that a vertical drag goes to the list or to the parent. A down event records the touch
 * y and, when MeiApplication.needMove is set, locks the parent out. A downward drag while the list
 * top sits at one of two fixed offsets, with couldMove set, gives scrolling back to the parent. Up
 * or cancel always gives it back.
 */
package com.quanelio.meiup.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanelio.meiup.common.MeiApplication;

public class InnerListView extends PullToRefreshListView {

	private float y_down = 0;
	/**
	 * Reused buffer for getLocationInWindow; index 1 holds the list's top edge in window pixels.
	 */
	int[] location = new int[2];

	public InnerListView(Context context) {
		super(context);
	}

	public InnerListView(Context context, Mode mode) {
		super(context, mode);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 解决头部悬浮和底部悬浮以及listview的滑动冲突
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y_down = ev.getY();
			if (MeiApplication.needMove) {
				setParentScrollAble(false);
			}
			// 继续执行ACTION_MOVE的检查
		case MotionEvent.ACTION_MOVE:
			this.getLocationInWindow(location);
			// Only an exact match counts: with oneDip 3.0 the top must be at 360 or 390 px, and
			// the drag must move down (y greater than the down y) before the parent may scroll
			// again.
			if (location[1] == (int) (120 * MeiApplication.oneDip)
					|| location[1] == (int) (130 * MeiApplication.oneDip)) {
				if (MeiApplication.couldMove && ev.getY() > y_down) {
					setParentScrollAble(true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			break;
		default:
			break;
		}

		// The list's own intercept decision is returned unchanged; this method only changes what
		// the parent is allowed to do.
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 设置父控件能否滑动
	 * @param scrollable
	 */
	private void setParentScrollAble(boolean scrollable) {
		// Passing !scrollable means false locks the parent and its ancestors out of intercepting
		// the current gesture.
		this.getParent().requestDisallowInterceptTouchEvent(!scrollable);
	}

}
