/*
 * Thin wrapper over the single private preferences file "meiup" that writes one value per call and
 * reads with fixed defaults, so callers never see a missing-key error. A missing string reads as
 * "", a missing long as 0, and a missing boolean as the default the caller passes.
 */
package com.quanelio.meiup.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>title:MeiSharedPreferences</p>
 * <p>description:SharedPreferences的封装，没有保存过的键返回默认值</p>
 */
public class MeiSharedPreferences {

	private static final String PREFERENCES_NAME = "meiup";
	private SharedPreferences sharedPreferences;

	public MeiSharedPreferences(Context context) {
		sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void saveString(String key, String value) {
		// Each save opens its own editor and calls commit, which writes synchronously before
		// returning; the boolean result is not checked.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public void saveLong(String key, long value) {
		sharedPreferences.edit().putLong(key, value).commit();
	}

	public void saveBoolean(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * 没有保存或保存为null时返回""
	 */
	public String getStringValue(String key) {
		String value = sharedPreferences.getString(key, "");
		// The null check covers a value that was saved as null, which getString would return
		// instead of the default.
		return value == null ? "" : value;
	}

	public long getLong(String key) {
		return sharedPreferences.getLong(key, 0);
	}

	public boolean getBooleanValue(String key, boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}
}
