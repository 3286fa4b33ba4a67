/*
 * ImageView that strokes a rectangle over its image after the image is drawn. setColour and
 * setBorderWidth change the shared Paint and call invalidate, so the border redraws.
 */
package com.quanelio.meiup.mine.recruit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带边框的图片（头像）
 */
public class BorderImageView extends ImageView {

    private final Paint paint = new Paint();

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE makes drawRect paint only the outline, leaving the image visible. With the
        // Paint's default width of 0, the outline is a one-pixel hairline.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColour(int colour) {
        paint.setColor(colour);
        invalidate();
    }

    public void setBorderWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the width. A width of
        // 4 on a 100-pixel view gives a rectangle from 2 to 98, keeping the whole stroke inside
        // the view.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
