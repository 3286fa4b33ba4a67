/*
 * A grid of booking time slots that reuses PhotoGridView's behavior and adds only the
 * layout-inflation constructor.
 */
package com.quanelio.meiup.home.works.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanelio.meiup.mine.view.PhotoGridView;

/**
 * 预约时间网格：在ScrollView中全部展开显示
 */
public class MakeupTimeGridView extends PhotoGridView {

	public MakeupTimeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
