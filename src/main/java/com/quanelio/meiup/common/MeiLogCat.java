/*
 * Writes an error-level log line only when Constants.LOG_ENABLE is true; otherwise the call does
 * nothing.
 */
package com.quanelio.meiup.common;

import android.util.Log;

/**
 * <p>title:MeiLogCat</p>
 * <p>description:日志输出，只在开发版(Constants.LOG_ENABLE)输出</p>
 */
public class MeiLogCat {

	public static void e(String tag, String msg) {
		if (Constants.LOG_ENABLE) {
			Log.e(tag, msg);
		}
	}
}
