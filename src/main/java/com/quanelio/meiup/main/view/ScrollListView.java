/*
 * A ListView that asks for enough height to show all its rows, so it can sit inside a ScrollView
 * without scrolling by itself.
 */
package com.quanelio.meiup.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 首页商品列表：在ScrollView中全部展开显示，不自己滚动
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes ListView measure every row and report their total
        // height. The value is shifted right by 2 because the top two bits of a MeasureSpec hold
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
