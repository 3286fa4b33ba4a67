/*
 * Turns push broadcasts into a single custom status-bar notification and records the push client
 * ID. onReceive either cancels the notification for CLEAR_NOTIFY_ACTION or switches on the
 * bundle's int "action" extra. For 10001 it renders the payload as a notification whose tap opens
 * MainActivity. For 10002 it saves "clientid" under CLIENT_ID in MeiApplication's shared
 * preferences, where WelcomeActivity later reads it. Posting and cancelling both use NOTIFY_ID, so
 * a new message replaces the one already shown.
 */
package com.quanelio.meiup.comom.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName： PushDemoReceiver
 * @Description:个推相关Receiver
 */
public class PushDemoReceiver extends BroadcastReceiver {

	public static StringBuilder payloadData = new StringBuilder();

	private static final String CLEAR_NOTIFY_ACTION ="com.quanelio.meiup.receiver.CLEAR_NOTIFY_ACTION";//清除通知栏broadcast action

	/**
	 * Fixed ID shared by notify and cancel; it is never changed, so at most one of these
	 * notifications is on screen at a time.
	 */
	private static  int NOTIFY_ID = 1000;//notify ID

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("",intent.getAction().toString());
		if(CLEAR_NOTIFY_ACTION.equalsIgnoreCase(intent.getAction())){
			//消除通知
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(NOTIFY_ID);
		}else{
			switch (bundle.getInt("action")) {
				case 10001:
					// 获取透传数据
					byte[] payload = bundle.getByteArray("payload");
					if (payload != null) {
						// Decoded with the platform default charset; a payload without both quoted
						// keys is shown as raw text.
						String data = new String(payload);
						// 默认content为透传原文
						String notifyContent = data;
						//跳转URL
						String notifyUrl = "";
						if (data.contains("\"msg\"") && data.contains("\"url\"")) {
							// If "msg" parses but "url" is missing, notifyContent keeps the
							// message and notifyUrl stays empty; a failure before "msg" is read
							// leaves the raw text as content.
							try {
								JSONObject dataObj = new JSONObject(data);
								notifyContent = dataObj.getString("msg");
								notifyUrl = dataObj.getString("url");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if(!TextUtils.isEmpty(notifyContent)){
							NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
							Notification notification = new Notification();
							notification.icon = R.mipmap.push;
							notification.tickerText = notifyContent ;
							notification.when = System.currentTimeMillis();
							notification.defaults = Notification.DEFAULT_SOUND;
							notification.flags = Notification.FLAG_AUTO_CANCEL;

							RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify);
							remoteViews.setImageViewResource(R.id.iv_head, R.mipmap.push);
							remoteViews.setTextViewText(R.id.tv_content,notifyContent);
							remoteViews.setTextViewText(R.id.tv_timestamp, MeiUtils.dateToString(MeiUtils.today()));


							// The explicit component targets MainActivity inside the app's own
							// package, so the tap opens an activity rather than coming back to
							// this receiver.
							Intent clickIntent = new Intent(CLEAR_NOTIFY_ACTION);
							clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							clickIntent.setComponent(new ComponentName(context.getPackageName(),context.getPackageName()+".main.MainActivity"));
							clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							clickIntent.setAction(CLEAR_NOTIFY_ACTION);
							if (!TextUtils.isEmpty(notifyUrl)){
								clickIntent.putExtra("notify_url",notifyUrl);
							}
							// The ID travels as a string, "1000".
							clickIntent.putExtra("notify_id",String.valueOf(NOTIFY_ID));
							// A fresh request code per notification keeps each PendingIntent
							// separate, so FLAG_UPDATE_CURRENT does not overwrite an earlier one's
							// extras such as notify_url.
							int requestCode = (int) SystemClock.uptimeMillis();
							PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
							remoteViews.setOnClickPendingIntent(R.id.rlNotify,pendingIntent);

							notification.contentView =remoteViews;
							nm.notify(NOTIFY_ID,notification);
						}
					}
					break;

				case 10002:
					String clientId = bundle.getString("clientid");
					MeiApplication.meiSharedPreferences.saveString("CLIENT_ID",clientId) ;
					break;

				default:
					break;
			}
		}
	}
}
