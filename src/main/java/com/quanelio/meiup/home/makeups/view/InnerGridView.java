/*
 * Pull-to-refresh grid that decides, on each touch, whether its parent may intercept the gesture.
 * On touch down it blocks the parent when MeiApplication.needMove is set; on up or cancel it gives
 * control back. On a move it also gives control back, but only for a downward drag while the
 * grid's top edge sits exactly at one of two window positions and couldMove is set.
 */
package com.quanelio.meiup.home.makeups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.refresh.PullToRefreshBase;
import com.quanelio.meiup.common.refresh.PullToRefreshGridView;

public class InnerGridView extends PullToRefreshGridView {

	// 点击时候的Y坐标
	private float y_down = 0;

	/**
	 * Reused buffer for getLocationInWindow; index 1 holds the grid's top y in window pixels.
	 */
	int[] location = new int[2];

	public InnerGridView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public InnerGridView(Context context) {
		super(context);
	}

	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y_down = ev.getY();
			if (MeiApplication.needMove) {
				setParentScrollAble(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			break;
		case MotionEvent.ACTION_MOVE:
			this.getLocationInWindow(location);
			// The check is an exact match on whole pixels: with oneDip 2.0 only y 240 or 260
			// qualifies. A move counts as downward when its y is greater than the touch-down y.
			if ((location[1] == (int) (120 * MeiApplication.oneDip) || location[1] == (int) (130 * MeiApplication.oneDip)) && MeiApplication.couldMove && ev.getY() > y_down) {
				setParentScrollAble(true);
			}
			break;
		}
		// Always defers to the superclass, so the grid's own pull handling still decides whether
		// it intercepts.
		return super.onInterceptTouchEvent(ev);
	}

	private void setParentScrollAble(boolean flag) {
		// flag为false时请求父控件不要拦截触摸事件
		this.getParent().requestDisallowInterceptTouchEvent(!flag);
	}
}
