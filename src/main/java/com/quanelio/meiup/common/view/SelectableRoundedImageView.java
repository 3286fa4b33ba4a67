/*
 * ImageView whose drawing is clipped to a rounded rectangle with a separate radius for each
 * corner. setCornerRadiiDP converts dp to pixels into the radii array and redraws, and onDraw
 * clips the canvas to that shape before the normal image drawing.
 */
package com.quanelio.meiup.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四个角可分别设置圆角半径的ImageView
 */
public class SelectableRoundedImageView extends ImageView {

	// 左上、右上、右下、左下各两个值（x、y半径），单位px
	private final float[] radii = new float[8];
	private final Path path = new Path();

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按dp设置左上、右上、左下、右下四个角的圆角半径
	 */
	public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
		float density = getResources().getDisplayMetrics().density;
		// Arguments come left-top, right-top, left-bottom, right-bottom, but the array runs
		// clockwise, so left-bottom goes into the last pair. At density 2, 8 dp becomes 16 px.
		radii[0] = radii[1] = leftTop * density;
		radii[2] = radii[3] = rightTop * density;
		radii[4] = radii[5] = rightBottom * density;
		radii[6] = radii[7] = leftBottom * density;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
		canvas.save();
		// Clipping before super.onDraw rounds the image itself; save and restore keep the clip
		// from affecting anything drawn afterwards.
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
