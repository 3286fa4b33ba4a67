/*
 * Static helpers shared across screens: request signing with MD5, network check, toasts, a single
 * shared progress dialog, click throttling, phone-number check, JSON reply parsing, client-id
 * upload, a shake animation and lists for date pickers. signParams is the path every request
 * takes: it sorts the parameters, builds the signed RequestParams, and sendClientId shows it used
 * with AsyncHttpClient and parseReply. The progress dialog and the last click time are static
 * state shared by all callers on the process.
 */
package com.quanelio.meiup.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.vo.SendResult;

import org.apache.http.Header;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * <p>title:MeiUtils</p>
 * <p>description:通用工具类：请求签名、网络判断、提示、进度框、日期等</p>
 */
public class MeiUtils {

	// 两次点击的最短间隔
	private static final long CLICK_INTERVAL = 500;
	/**
	 * Uptime of the last click that clickTooFast accepted; starts at 0.
	 */
	private static long lastClickTime;
	private static ProgressDialog progressDialog;
	/**
	 * Eleven digits in all: a leading 1, a second digit from 3 to 9, then nine more digits;
	 * "13800000000" matches, "12800000000" does not.
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 请求参数签名：参数按名称排序后拼成 name=value&...，取MD5作为sign一起发送
	 */
	public static RequestParams signParams(Map<String, Object> params) {
		RequestParams requestParams = new RequestParams();
		StringBuilder content = new StringBuilder();
		// The TreeMap sorts keys by natural order, so the signed string does not depend on the
		// caller's map order. For {b=2, a=null} the content is "a=&b=2&", trailing '&' included,
		// and sign is the MD5 of that string. A null key would make TreeMap throw.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			// Null values are both signed and sent as "", so signature and request agree.
			String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
			content.append(entry.getKey()).append('=').append(value).append('&');
			requestParams.put(entry.getKey(), value);
		}
		requestParams.put("sign", md5(content.toString()));
		return requestParams;
	}

	public static String md5(String content) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
				// %02x on a byte prints it as two unsigned hex digits (-1 becomes "ff"), so the
				// result is always 32 lowercase hex characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are both always available on the platform, so failures are turned into
			// an unchecked exception rather than returned.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 是否有网络连接
	 */
	public static boolean isConnectNetWork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which is reported as
		// not connected.
		return info != null && info.isConnected();
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示进度框，同一时间只有一个
	 */
	public static void showProgressDialog(Context context, String message) {
		// Dismissing the previous dialog first keeps at most one dialog in the static field, so a
		// later dismissProgressDialog closes the one on screen.
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
		progressDialog.setMessage(message);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * 两次点击间隔过短时返回true
	 */
	public static boolean clickTooFast() {
		long now = SystemClock.uptimeMillis();
		// Example: last accepted click at 1000 ms and now 1300 ms gives true; lastClickTime is not
		// updated on a rejected click, so a click at 1600 ms is measured from 1000 and accepted.
		if (now - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/**
	 * 手机号码格式：1开头的11位数字
	 */
	public static boolean isPhoneFormat(String phone) {
		return phone != null && PHONE_PATTERN.matcher(phone).matches();
	}

	/**
	 * 把服务器的回复解析为type；回复为空或不是JSON对象（如错误页）时返回null
	 */
	public static <T> T parseReply(String json, Class<T> type) {
		// fastjson's isValidObject rejects null, empty text and non-object JSON, so callers must
		// handle null.
		return JSON.isValidObject(json) ? JSON.parseObject(json, type) : null;
	}

	/**
	 * 上传推送的ClientId，成功后记下IS_SEND
	 */
	public static void sendClientId(String userid, String accessToken, String clientId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("command", "UP_U_CLIENTID");
		params.put("version", "2.0");
		params.put("userid", userid);
		params.put("access_token", accessToken);
		params.put("clientid", clientId);
		new AsyncHttpClient().post(HostAddress.URL, signParams(params), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				SendResult sendResult = parseReply(json, SendResult.class);
				// Only a reply whose result is "1001" marks the id as sent; a failed request or
				// any other reply leaves IS_SEND unset, so the upload can be retried later.
				if (sendResult != null && "1001".equals(sendResult.result)) {
					MeiApplication.meiSharedPreferences.saveString(Constants.IS_SEND, "ok");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}

	/**
	 * 系统内核版本
	 */
	public static String getKernelVersion() {
		// Returns "" when the os.version property is missing.
		return System.getProperty("os.version", "");
	}

	/**
	 * 输入框为空时的左右晃动提示
	 */
	public static Animation getEditHintAnim(Context context) {
		// Moves 10 px to the right and back; CycleInterpolator(5) repeats this five times within
		// the 500 ms duration, giving a quick shake.
		Animation animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setInterpolator(new CycleInterpolator(5));
		animation.setDuration(500);
		return animation;
	}

	public static List<String> getGender() {
		List<String> gender = new ArrayList<String>();
		gender.add("男");
		gender.add("女");
		return gender;
	}

	/**
	 * 1950年到今年
	 */
	public static List<String> getYear() {
		List<String> years = new ArrayList<String>();
		// Newest year first, counting down to 1950 inclusive.
		for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= 1950; year--) {
			years.add("" + year);
		}
		return years;
	}

	public static List<String> getMonth() {
		return numbers(12);
	}

	/**
	 * 某年某月的天数
	 */
	public static List<String> getDay(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() resets every field so only year and month matter; month is 1-based here while
		// Calendar months are 0-based, hence month - 1. February of a leap year yields 29 entries.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return numbers(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Returns "1" up to count as strings; count 0 or less gives an empty list.
	 */
	private static List<String> numbers(int count) {
		List<String> numbers = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			numbers.add("" + i);
		}
		return numbers;
	}

	public static Date today() {
		return new Date();
	}

	public static String dateToString(Date date) {
		// A new SimpleDateFormat per call avoids sharing the formatter, which is not thread-safe,
		// between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
