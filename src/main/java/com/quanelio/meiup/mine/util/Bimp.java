/*
 * Keeps comment images in static fields that live as long as the process, so every screen sees the
 * same list until some code changes it. bitmapToString turns the images into one comma-separated
 * string.
 */
package com.quanelio.meiup.mine.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.quanelio.meiup.mine.vo.ImageItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 评论所选的图片：拍照和相册选取的图片都放在tempSelectBitmap，max为评论界面图片表格已显示的张数
 */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/**
	 * 所选图片转为JPEG的Base64文本，多张以逗号分隔，作为评论的imgurls上传
	 */
	public static String bitmapToString() {
		StringBuilder images = new StringBuilder();
		for (ImageItem item : tempSelectBitmap) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Every call recompresses every bitmap at JPEG quality 80. No encoded result is
			// cached.
			item.getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
			// The comma goes only between items, so one image yields no comma and an empty list
			// yields "".
			if (images.length() > 0) {
				images.append(',');
			}
			// NO_WRAP keeps the Base64 text free of line breaks, so the commas are the only
			// separators.
			images.append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
		}
		return images.toString();
	}
}
