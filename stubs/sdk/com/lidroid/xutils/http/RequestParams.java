/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	public final Map<String, String> bodyParams = new LinkedHashMap<String, String>();

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}
}
