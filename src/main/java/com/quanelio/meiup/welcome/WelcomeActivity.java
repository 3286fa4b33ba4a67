/*
 * Splash screen that decides where the app goes next and, on later launches, shows one downloaded
 * advert. On first launch it tries to send the stored push client ID and schedules the guide after
 * one second. Otherwise it posts the ad request and loads the first banner image. On success it
 * fades the splash out, shows the ad and skip button and schedules the main screen after five
 * seconds, or after one second on any failure. All navigation goes through delayed messages to
 * mHandler, which the back key cancels and the skipped flag guards.
 */
package com.quanelio.meiup.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.comom.entity.BannerList;

/**
 * @ClassName： WelcomeActivity
 * @Description:启动页，用于网络请求广告图
 */
public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.iv_advertise)ImageView iv_advertise;
    @ViewInject(R.id.iv_welcome)ImageView iv_welcome;
    @ViewInject(R.id.btnJump)Button btnJump;
    /**
     * Set only by jump; once true, every later toMainActivity call does nothing.
     */
    private boolean skipped = false ;

    /**
     * Message codes for mHandler; they only need to differ from each other.
     */
    private static final int TO_MAIN_ACTIVITY = 1000;
    private static final int TO_GUIDE_ACTIVITY = 1001;
    /**
     * Wait before leaving when no ad is shown, and before the guide on first launch.
     */
    private static final long SPLASH_DELAY_MILLIS = 1000;
    /**
     * How long an ad stays before the main screen opens, unless skip is pressed.
     */
    private static final long ADVERTISE_TIME = 5000;


    /**
     * Created on the main thread, so the delayed navigation messages run there.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case TO_MAIN_ACTIVITY:
                    toMainActivity();
                    break;
                case TO_GUIDE_ACTIVITY:
                    toGuideActivity();
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /*广告图片加载回调*/
    BitmapLoadCallBack<ImageView> callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewUtils.inject(this);
        initInfo();
        // The image load that uses this callback starts only from the ad request's reply handler,
        // not inside initInfo.
        callback = new DefaultBitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                super.onLoadCompleted(container, uri, bitmap, config, from);
                // A loaded image means an ad is shown; a failed load falls back to the one-second
                // splash.
                advertiseAnimation(true);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                super.onLoadFailed(container, uri, drawable);
                advertiseAnimation(false);
            }
        };
    }

    /**
     * 初始化信息
     */
    private void initInfo() {
         // The flag defaults to true, so a fresh install takes the guide branch until
         // GuideActivity stores false.
         if (MeiApplication.meiSharedPreferences.getBooleanValue("IS_FIRST_IN",true) ) {//首次进入程序
            doInitClientID() ;
            mHandler.sendEmptyMessageDelayed(TO_GUIDE_ACTIVITY,SPLASH_DELAY_MILLIS);
        }else{
            //网络加载请求广告信息广告
             initBanner();
        }
    }

    /**
     * 初始化ClientId
     */
    private void doInitClientID() {
          // The client ID is sent only when IS_SEND is not "ok" and a logged-in user, a saved
          // CLIENT_ID and a network connection are all present; otherwise nothing is sent and the
          // guide still opens.
          if("ok".equals(MeiApplication.meiSharedPreferences.getStringValue("IS_SEND"))){
              //已经发送过,不再发送
              return ;
          }else{
              if(MeiApplication.user.userid>0
                      &&!TextUtils.isEmpty(MeiApplication.user.access_token)
                        && !TextUtils.isEmpty(MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"))
                        && MeiUtils.isConnectNetWork(this)){    // 发到服务器保存

                  MeiUtils.sendClientId(String.valueOf(MeiApplication.user.userid),MeiApplication.user.access_token,MeiApplication.meiSharedPreferences.getStringValue("CLIENT_ID"));
              }
          }
    }

    /*跳过的按钮点击事件*/
    @OnClick(R.id.btnJump)
    void jump(View v){
          // toMainActivity runs before skipped is set, so this call navigates and the timed message
          // that follows finds skipped true.
          toMainActivity();
          skipped = true ;
    }

    /**
     * 初始化正常渠道的广告信息
     */
    private void initBanner() {
       // Without a connection no request is sent and the main screen follows after one second.
       if(MeiUtils.isConnectNetWork(this)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("command", "UP_C_AD");
			params.addBodyParameter("version","2.0");
			// These fields go as form body parameters in a POST to HostAddress.URL.
			params.addBodyParameter("locationcode", "0401");
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, HostAddress.URL,params, new RequestCallBack<Object>(){
				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
				}

				@Override
				public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
					String json = objectResponseInfo.result.toString();
					BannerList bannerList = MeiUtils.parseReply(json, BannerList.class);
					// 没有广告时直接进入主界面
					if (bannerList == null || bannerList.content == null || bannerList.content.isEmpty()) {
						// A missing or empty list, or a body that is not JSON (such as an error
						// page), is handled like a failed load: 1 s splash, then the main screen.
						advertiseAnimation(false);
						return;
					}
					BitmapUtils bitmapUtils= new BitmapUtils(WelcomeActivity.this);
					// Only the first banner's picture is shown; the other entries and their fields
					// are not used here.
					bitmapUtils.display(iv_advertise,bannerList.content.get(0).pictureurl,callback);
				}

				@Override
				public void onFailure(HttpException e, String s) {
					advertiseAnimation(false);
				}
			});
		}else{
			advertiseAnimation(false);
		}
    }

    /**
     * 广告的动画
     * @param isAdvertiseExist
     */
    private void advertiseAnimation(Boolean isAdvertiseExist){
        // With an ad, the splash image fades out and stays hidden through setFillAfter, the ad
        // image fades in, and the skip button appears when the fade-out ends.
        if(isAdvertiseExist){
            Animation dismissAnim = AnimationUtils.loadAnimation(
                    this, R.anim.ad_dismiss);
            dismissAnim.setFillAfter(true);
            iv_welcome.startAnimation(dismissAnim);
            // Attached after startAnimation but before the animation runs on a later frame, so
            // onAnimationEnd still fires.
            dismissAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnJump.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The five-second timer starts with the animation, not when the skip button appears.
            mHandler.sendEmptyMessageDelayed(TO_MAIN_ACTIVITY,ADVERTISE_TIME);

            Animation showAnim = AnimationUtils.loadAnimation(
                    this, R.anim.ad_show);
            iv_advertise.startAnimation(showAnim);
        }else{
            mHandler.sendEmptyMessageDelayed(TO_MAIN_ACTIVITY,SPLASH_DELAY_MILLIS);
        }
    }

    //跳转到主界面
    private void toMainActivity()
    {
        // Blocks a second launch after the skip button has already navigated, and a launch after
        // back was pressed (a late ad reply or image load can queue the jump after that).
        if(!skipped && !isFinishing()){
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.mei_show, R.anim.mei_dismiss);
            finish();
        }
    }

    //跳转到引导页
    private void toGuideActivity(){
        // Replaces the splash with the guide; finish keeps the splash out of the back stack.
        Intent intent = new Intent(this,GuideActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.mei_show, R.anim.mei_dismiss);
        finish();
    }

    /*是否响应返回的点击事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK ==keyCode){
                 // Removing both pending messages stops a delayed jump from opening another screen
                 // after the splash is closed.
                 mHandler.removeMessages(TO_MAIN_ACTIVITY);
                 mHandler.removeMessages(TO_GUIDE_ACTIVITY);
                finish();
                // Returning true consumes the back press so the default handling does not also
                // run.
                return true ;
         }
        return super.onKeyDown(keyCode, event);
    }
}
