/*
 * Downloads the new version's APK into the app's external cache directory when started. On success
 * it opens the file with the system package installer; on failure it shows a toast. In both cases
 * it stops the start request that began the download.
 */
package com.quanelio.meiup.main.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.common.MeiUtils;

import java.io.File;

import org.apache.http.Header;

/**
 * 下载新版本安装包到缓存目录，下载完成后交给系统安装
 */
public class DownloadService extends Service {

	public static final String APK_NAME = "update.apk";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		MeiUtils.showShortToast(this, "正在下载新版本");
		new AsyncHttpClient().get(HostAddress.HOST + "download/" + APK_NAME,
				new FileAsyncHttpResponseHandler(new File(getExternalCacheDir(), APK_NAME)) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// A new task is needed because a Service has no activity task to start the
				// installer in.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				// stopSelf with this startId stops the service only if no later start request has
				// arrived in the meantime.
				stopSelf(startId);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				MeiUtils.showShortToast(DownloadService.this, "下载新版本失败");
				stopSelf(startId);
			}
		});
		// If the process is killed, the service is not restarted, so an interrupted download is
		// not resumed.
		return START_NOT_STICKY;
	}
}
