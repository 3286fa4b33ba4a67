/*
 * Shows the "more" screen: rows that open other screens, dial a phone number, check for an app
 * update, clear the image cache or log out, plus labels for cache size and version. onCreateView
 * binds the views and fills the labels, and onResume re-evaluates the log-out row, because login
 * state lives in MeiApplication.user and can change while the fragment is paused. The update check
 * posts parameters through the AsyncHttpClient and reacts in its callbacks. Cache cleaning runs as
 * a two-phase dialog driven by the static clearProgressDialog, two background sleeps and one
 * dismiss listener.
 */
package com.quanelio.meiup.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.FileUtil;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.common.vo.Result;
import com.quanelio.meiup.main.service.DownloadService;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.more.AboutMeiUpActivity;
import com.quanelio.meiup.more.BusinessJoinActivity;
import com.quanelio.meiup.more.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 更多
 */

public class MoreFragment extends Fragment {

	/** 缓存清理进度条 */
	public static volatile Dialog clearProgressDialog;
	@InjectView(R.id.rlBusinessJoin)
	RelativeLayout rlBusinessJoin;
	@InjectView(R.id.rlFeedback)
	RelativeLayout rlFeedback;
	@InjectView(R.id.rlCleanCache)
	RelativeLayout rlCleanCache;
	@InjectView(R.id.rlUpdate)
	RelativeLayout rlUpdate;
	@InjectView(R.id.rlAboutUs)
	RelativeLayout rlAboutUs;
	@InjectView(R.id.rlContactService)
	RelativeLayout rlContactService;
	@InjectView(R.id.rlLogOut)
	public RelativeLayout rlLogOut;
	@InjectView(R.id.tvCacheSize)
	TextView tvCacheSize;
	@InjectView(R.id.tvVersion)
	TextView tvVersion;
	/**
	 * Set in onCreateView and used as the Context for every intent, dialog and toast here, so it
	 * is null until the view has been created once.
	 */
	FragmentActivity parentActivity;
	/**
	 * A new client is made on each view creation; the update request and its callbacks go through
	 * it.
	 */
	AsyncHttpClient client;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more,container,false);
		ButterKnife.inject(this, view);
		client = new AsyncHttpClient();
		// The host is SettingActivity (or MainActivity): any FragmentActivity.
		parentActivity = this.getActivity();
		// Both labels are filled once here; afterwards the cache label is refreshed only by the
		// completion step of a cache clean.
		tvCacheSize.setText(FileUtil.getCacheFolderSize());
		tvVersion.setText(MeiApplication.versionName);
		// A positive userid counts as logged in; 0, which logOut writes, or any negative value
		// hides the log-out row.
		if (MeiApplication.user.userid>0) {
			rlLogOut.setVisibility(View.VISIBLE);
		}else {
			rlLogOut.setVisibility(View.GONE);
		}
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Repeats the check from onCreateView because a login or logout on another screen changes
		// MeiApplication.user while this fragment is paused.
		if (MeiApplication.user.userid>0) {
			rlLogOut.setVisibility(View.VISIBLE);
		}else {
			rlLogOut.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.rlBusinessJoin)
	void businessJoin(){
				startActivity(new Intent(parentActivity, BusinessJoinActivity.class));
				// The transition override follows startActivity so the new screen enters with the
				// app's own animations; the other navigation rows do the same.
				parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	@OnClick(R.id.rlFeedback)
	void feedback(){
			startActivity(new Intent(parentActivity, FeedbackActivity.class));
			parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	@OnClick(R.id.rlCleanCache)
	void cleanCache(){
						// The size is read once and passed on, so the completion dialog reports
						// the amount measured before clearing; the check relies on
						// getCacheFolderSize formatting an empty cache as exactly "0.00 B", and
						// any other text starts a clean.
						final String cacheSize = FileUtil.getCacheFolderSize();
						if (!cacheSize.equals("0.00 B")) {
							startCleanCache(cacheSize);
						}else {
							MeiUtils.showShortToast(parentActivity, "无需清理缓存");
						}	
	}

	@OnClick(R.id.rlUpdate)
	void update(){
		// Without a connection no request is made and only the no-network toast appears.
		if (MeiUtils.isConnectNetWork(parentActivity)) {
			MeiUtils.showProgressDialog(parentActivity, "检测更新");
			// The whole map is handed to MeiUtils.signParams, and that call's result, not this
			// map, is what gets posted.
			Map<String, Object> postParams = new HashMap<String, Object>();
			postParams.put("command", "UP_V_CHECK");
			postParams.put("version", MeiApplication.versionName);
			postParams.put("apptype", "U");
			postParams.put("source", Constants.SOURCE_FROM);
			postParams.put("phonemodel", Build.MODEL);
			postParams.put("systemversion", Build.VERSION.RELEASE);
			postParams.put("kernelversion", MeiUtils.getKernelVersion());
			client.post(HostAddress.URL, MeiUtils.signParams(postParams), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
					// Decodes the body with the platform default charset.
					String response = new String(responseBody);
					Result result = MeiUtils.parseReply(response, Result.class);
					// Only code 1001 opens the update prompt; any other code shows the server's
					// message instead, and a body that is not JSON counts as a failed check.
					if (result == null) {
						onFailure(statusCode, headers, responseBody, null);
					} else if (result.result == 1001) {
						SelectDialog selectDialog = new SelectDialog(parentActivity, "发现新版本,是否更新", result.changelog,
            							new SelectDialog.SelectDialogButtonListener() {
            								@Override
            								public void checkButton(int buttonId) {
            									switch (buttonId) {
            									case R.id.btnSelectDialogDetermine:
            										// Only the confirm button starts DownloadService;
            										// any other button id does nothing here.
            										parentActivity.startService(new Intent(parentActivity, DownloadService.class));
            										break;
            									default:
            										break;
            									}
            								}
            							});
						selectDialog.setCanceledOnTouchOutside(false);
						selectDialog.show();
						Window dialogWindow = selectDialog.getWindow(); 
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						lp.width = MeiApplication.dialogWidth;
						dialogWindow.setAttributes(lp);
						dialogWindow.setGravity(Gravity.CENTER);
					}else {
						MeiUtils.showShortToast(parentActivity, result.message);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
					
					MeiUtils.showShortToast(parentActivity, "检测更新失败");
				}
				
				@Override
				public void onFinish() {
					// The library calls onFinish after onSuccess or onFailure, so the progress
					// dialog opened before the request is dismissed on every outcome.
					super.onFinish();
					MeiUtils.dismissProgressDialog();
				}
				
			});
		}else {
			MeiUtils.showShortToast(parentActivity, getResources().getString(R.string.no_network));
		}	
	}
	
	@OnClick(R.id.rlAboutUs)
	void aboutUs(){
					startActivity(new Intent(parentActivity, AboutMeiUpActivity.class));
					parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	@OnClick(R.id.rlContactService)
	void contactService(){
						// ACTION_DIAL only opens the dialer with the number filled in and does not
						// place the call, so no call permission is needed.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
						parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	@OnClick(R.id.rlLogOut)
	void logOut(){
						// Nothing is cleared unless the user presses the confirm button in this
						// dialog.
						SelectDialog selectDialog = new SelectDialog(parentActivity, "提示", "是否退出登录?", new SelectDialog.SelectDialogButtonListener() {
							
							@Override
							public void checkButton(int buttonId) {
								switch (buttonId) {
								case R.id.btnSelectDialogDetermine:
									// Clears the login in memory and in the stored USER_ID,
									// ACCESS_TOKEN and HEAD_PHOTO_URL preferences; the in-memory
									// userid of 0 is what onCreateView and onResume test.
									MeiApplication.user.userid = 0;
									MeiApplication.user.access_token = "";
									MeiApplication.meiSharedPreferences.saveLong("USER_ID", 0L);
									MeiApplication.meiSharedPreferences.saveString("ACCESS_TOKEN", "");
									MeiApplication.meiSharedPreferences.saveString("HEAD_PHOTO_URL", "");
									// Sends an intent with the action com.quanelio.meiup.login so
									// that any receiver registered for that action can react to
									// the logout.
									parentActivity.sendBroadcast(new Intent("com.quanelio.meiup.login"));
									startActivity(new Intent(parentActivity, LoginAndRegisterActivity.class));
									// Hides the row straight away, because the userid check in
									// onResume runs only when this fragment resumes again.
									rlLogOut.setVisibility(View.GONE);
									break;
								default:
									break;
								}
							}
						});
						selectDialog.setCanceledOnTouchOutside(false);
						selectDialog.show();
						// Sized the same way as the update dialog: app-wide dialogWidth on the
						// window after show(), then centred.
						Window dialogWindow = selectDialog.getWindow(); 
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						lp.width = MeiApplication.dialogWidth;
						dialogWindow.setAttributes(lp);
						dialogWindow.setGravity(Gravity.CENTER);
	}

	/**
	 * Runs two timed phases on one dialog. The progress layout shows for 1.5 s; its dismissal
	 * fires the listener, which clears IMAGE_CACHE, swaps to the completion layout showing the
	 * earlier cacheSize and shows it for another 1.5 s. The static field is non-null from here
	 * until the completion dismiss, and the listener uses that to tell the first dismiss from the
	 * second.
	 */
	void startCleanCache(final String cacheSize){
		// Converts 160 x 100 dp to pixels with the density factor oneDip; with oneDip 2.0 that
		// gives 320 x 200 px, used for both phases.
		final int progressDialogWidth = (int) (160*MeiApplication.oneDip);
		final int progressDialogHeight = (int) (100*MeiApplication.oneDip);
		// Because the field is nulled when a run ends, an existing dialog is reused only while an
		// earlier run has not finished; otherwise a new one is built on the current activity.
		if (clearProgressDialog==null) {
			clearProgressDialog = new Dialog(parentActivity,R.style.ProgressDialogStyle);
		}
		clearProgressDialog.setContentView(R.layout.dialog_clean_progress);
		clearProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (clearProgressDialog!=null) {
					MeiApplication.IMAGE_CACHE.clear();
					// The user has left the screen (its views are reset): no completion phase.
					if (tvCacheSize == null) {
						clearProgressDialog = null;
						return;
					}
					clearProgressDialog.setContentView(R.layout.dialog_clean_complete);
					TextView tvCleanResult = (TextView)clearProgressDialog.findViewById(R.id.tvCleanResult);
					tvCleanResult.setText("清理缓存:"+cacheSize);
					clearProgressDialog.show();	
					clearProgressDialog.getWindow().setLayout(progressDialogWidth, progressDialogHeight);
					new Thread(){
						@Override
						public void run() {
							try {
								sleep(1500);
							} catch (Exception e) {
								e.printStackTrace();
							}finally{
								// Setting the field to null before dismissing stops the listener from
								// starting the completion phase again when this second dismiss fires it.
								Dialog completeDialog = clearProgressDialog;
								if (completeDialog!=null) {
									clearProgressDialog = null;
									completeDialog.dismiss();
								}
							}
						}
					}.start();
					// Re-reads the size after IMAGE_CACHE.clear(), so the label shows what remains
					// while the dialog shows the amount from before.
					tvCacheSize.setText(FileUtil.getCacheFolderSize());
				}
			}
			
		});
		clearProgressDialog.show();	
		clearProgressDialog.getWindow().setLayout(progressDialogWidth, progressDialogHeight);
		// Ends phase one from this thread after the sleep; the finally block dismisses even when
		// the sleep is interrupted, so the listener still gets its first call.
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(1500);
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (clearProgressDialog!=null) {
						clearProgressDialog.dismiss();
					}
				}
			}
		}.start();
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onDestroyView() {
		// After the reset below, every bound view field is null; a clean still running then finds
		// tvCacheSize null in its dismiss listener and stops before the completion phase.
		super.onDestroyView();
		//解绑定
		ButterKnife.reset(this);
	}
}
