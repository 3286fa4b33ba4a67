/*
 * Mutable holder for one bitmap, which Bimp.bitmapToString compresses for upload.
 */
package com.quanelio.meiup.mine.vo;

import android.graphics.Bitmap;

/**
 * 评论所选的一张图片
 */
public class ImageItem {
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
