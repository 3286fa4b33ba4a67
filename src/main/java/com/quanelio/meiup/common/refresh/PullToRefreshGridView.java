/*
 * Pull-to-refresh container whose inner list is a GridView built with the XML attributes, so grid
 * attributes such as column count apply to it.
 */
package com.quanelio.meiup.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 可下拉刷新、上拉加载的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected AbsListView createRefreshableView(Context context, AttributeSet attrs) {
		// The attributes go to the GridView so XML settings reach the grid itself.
		return new GridView(context, attrs);
	}
}
