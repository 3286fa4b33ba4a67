/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class HttpUtils {

	private final AsyncHttpClient client = new AsyncHttpClient();

	/** Sends the request; the callback gets the body as a String. */
	@SuppressWarnings("unchecked")
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams(params.bodyParams);
		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				callBack.onLoading(totalSize, bytesWritten, false);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				callBack.onSuccess(new ResponseInfo<T>(statusCode, (T) new String(responseBody)));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onFailure(new HttpException(statusCode, error), error == null ? "" : String.valueOf(error.getMessage()));
			}
		};
		if (method == HttpRequest.HttpMethod.GET) {
			client.get(url, requestParams, handler);
		} else {
			client.post(url, requestParams, handler);
		}
	}
}
