/*
 * Pull-to-refresh container whose inner list is a ListView built with the XML attributes, so list
 * attributes such as dividers apply to it.
 */
package com.quanelio.meiup.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected AbsListView createRefreshableView(Context context, AttributeSet attrs) {
		// The attributes go to the ListView so XML settings reach the list itself.
		return new ListView(context, attrs);
	}
}
