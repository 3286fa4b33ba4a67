/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Told of a request's progress and outcome on the main thread. */
public abstract class RequestCallBack<T> {

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
