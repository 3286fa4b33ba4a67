/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/** Shows the loaded picture in an ImageView, or the failure drawable when there is one. */
public class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {

	@Override
	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		((ImageView) container).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadFailed(T container, String uri, Drawable drawable) {
		if (drawable != null) {
			((ImageView) container).setImageDrawable(drawable);
		}
	}
}
