/*
 * A bare ListView subclass that has only the constructor used when it is inflated from a layout.
 */
package com.quanelio.meiup.common.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表控件（首页只留有一个未用的字段）
 */
public class XListView extends ListView {

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
