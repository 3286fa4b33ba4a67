/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), a closed analytics SDK that no
 * registry serves. It only lets the app's page-stay calls run; nothing is counted or sent.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Fragment fragment) {
	}

	public static void onPause(Fragment fragment) {
	}
}
