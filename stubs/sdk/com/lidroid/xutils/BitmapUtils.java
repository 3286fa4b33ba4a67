/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	/** Loads the picture with universal-image-loader and tells the callback how it went. */
	public <T extends View> void display(final T container, String uri, final BitmapLoadCallBack<T> callBack) {
		ImageLoader.getInstance().loadImage(uri, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callBack.onLoadCompleted(container, imageUri, loadedImage, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callBack.onLoadFailed(container, imageUri, null);
			}
		});
	}
}
