/*
 * GridView that asks for enough height to show every row, so inside a ScrollView or list item it
 * grows to full size instead of scrolling.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 图片网格：在列表项或ScrollView中全部展开显示，不自己滚动
 */
public class PhotoGridView extends GridView {

	public PhotoGridView(Context context) {
		super(context);
	}

	public PhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets GridView measure all its rows. The shift by 2 keeps the
		// size within the bits a MeasureSpec leaves free beside its two mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
