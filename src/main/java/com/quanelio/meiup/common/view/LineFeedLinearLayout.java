/*
 * Flow layout that keeps added views in an ordered list and, after every change, rebuilds them
 * into horizontal rows stacked vertically. It starts a new row when the next view's measured width
 * would overflow the row width. The row width is fixed once at construction as the screen width
 * minus 28 dip. addView, removeView and deleteFromContainer change the list and then call
 * refreshLayout; clearAllViews empties both the list and the rows.
 */
package com.quanelio.meiup.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.LinkedList;

/**
 * 自定义实现折行布局------
 * 
 */
public class LineFeedLinearLayout extends LinearLayout {

	/**
	 * Both side margins together, in dip: at density 2.0 this removes 56 px from the screen width.
	 */
	private static final int MARGIN_DIMEN = 28; // 左右padding=14dip
	/**
	 * The ordered item list that every row is rebuilt from; items are never added to this layout
	 * directly.
	 */
	private LinkedList<View> container = new LinkedList<View>();
	/**
	 * Maximum row width in pixels; it is also the layout width given to each row.
	 */
	private int mWidth = 0;

	public LineFeedLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public LineFeedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.setOrientation(VERTICAL);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		// Example: a 1080 px screen at density 3.0 gives 1080 - 84 = 996 px per row.
		this.mWidth = dm.widthPixels - dipToPixels(getContext(), MARGIN_DIMEN);
	}

	/**
	 * Overrides LinearLayout.addView(View), so callers' views go into the list; refreshLayout uses
	 * super.addView to attach only the rows.
	 */
	public void addView(View view) {
		container.add(view);
		this.refreshLayout();
	}

	/**
	 * Removes the first item whose tag equals key and does nothing when no tag matches; every item
	 * is expected to carry a non-null String tag, because of the cast and the equals call.
	 */
	public void removeView(String key) {
		int len = container.size();
		for (int i = 0; i < len; i++) {
			String tag = (String) (container.get(i)).getTag();
			if (tag.equals(key)) {
				this.deleteFromContainer(i);
				// Stops after the first match, so duplicate tags keep their later items, and the
				// loop never reads the list after it shrinks.
				break;
			}
		}
	}

	/**
	 * An index outside the list is ignored instead of throwing.
	 */
	private void deleteFromContainer(int location) {
		if (location >= 0 && location < container.size()) {
			container.remove(location);
			this.refreshLayout();
		}
	}

	/**
	 * Rebuilds every row from scratch rather than patching them, so each change measures each item
	 * once more.
	 */
	public void refreshLayout() {
		LinearLayout rowLayout = null;
		// Each old row is emptied first, because Android will not add a view that still has a
		// parent to a new row.
		for (int i = 0; i < this.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) getChildAt(i);
			row.removeAllViews();
		}
		this.removeAllViews();
		int len = container.size();
		// Unspecified specs let each item report its natural width, and that width drives the
		// wrapping.
		int measureSpecWith = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < len; i++) {
			// The first item always opens a row, even if it is wider than mWidth; rowLayout stays
			// null until here, and the else branch depends on that.
			if (i == 0) {
				// 如果为首位，则直接添加到第一个LinearLayout容器里
				container.get(i).measure(measureSpecWith, measureSpecHeight);
				rowLayout = new LinearLayout(getContext());
				rowLayout
						.setLayoutParams(new LinearLayout.LayoutParams(mWidth,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.addView(container.get(i));
				super.addView(rowLayout);
			} else {
				container.get(i).measure(measureSpecWith, measureSpecHeight);
				int width = container.get(i).getMeasuredWidth();
				// Wraps only when the row width plus the new item is strictly greater than mWidth,
				// and margins are not counted. Example with mWidth 996: items of 400, 400 and 200
				// px give rows [400, 400] and [200], since 800 + 200 = 1000 > 996.
				if ((getChildItemWidth(rowLayout) + width) > mWidth) {
					// 越界，则添加到下一行容器
					rowLayout = new LinearLayout(getContext());
					rowLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									mWidth,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					rowLayout.setOrientation(LinearLayout.HORIZONTAL);
					rowLayout.addView(container.get(i));
					super.addView(rowLayout);
				} else {
					rowLayout.addView(container.get(i));
				}
			}
		}
	}

	/**
	 * Sums the measured widths of the row's items, without padding or margins.
	 */
	private int getChildItemWidth(LinearLayout layout) {
		int len = layout.getChildCount();
		int width = 0;
		for (int i = 0; i < len; i++) {
			View view = layout.getChildAt(i);
			// 用测量宽度：尚未布局的控件getWidth()为0
			width += view.getMeasuredWidth();
		}
		return width;
	}

	/**
	 * Empties the list and removes the rows directly, without going through refreshLayout.
	 */
	public void clearAllViews() {
		container.clear();
		this.removeAllViews();
	}

	/**
	 * Rounds to the nearest pixel: 28 dip at density 1.5 gives 42.0 + 0.5, which truncates to 42.
	 */
	private int dipToPixels(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
