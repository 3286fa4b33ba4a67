/*
 * A full-screen popup that opens from the bottom of the anchor's window. Call init() before
 * showing it so the size, content and outside-touch settings are in place.
 */
package com.quanelio.meiup.main.animator;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的更多窗口
 */
public class MoreWindow extends PopupWindow {

	Activity activity;

	public MoreWindow(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void init() {
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The content is an empty View, so the popup shows nothing of its own until other content
		// is set.
		setContentView(new View(activity));
		setOutsideTouchable(true);
	}

	/**
	 * 在anchor所在窗口底部弹出，距底部bottomMargin
	 */
	public void showMoreWindow(View anchor, int bottomMargin) {
		// The y offset is measured up from the bottom edge because of Gravity.BOTTOM.
		showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin);
	}
}
