/*
 * Base for the app's activities: each instance registers with the MeiApplication singleton for its
 * lifetime, builds a shared edit-hint animation, and turns a Back press into finish() with a pop
 * transition unless MeiUtils.clickTooFast() says the press came too quickly. Three helpers switch
 * a loading container between its progress, no-network and error children, and a fourth hides it.
 * The application-wide static fields on MeiApplication are written to the instance-state Bundle on
 * save and copied back on restore, so they are refilled when the system recreates the activity.
 */
package com.quanelio.meiup.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.vo.User;

/**
 * 
 * <p>title:BaseActivity</p>
 * <p>description:所有Activity的基类，增加了一些通用方法以及变量</p>
 */
public class BaseActivity extends FragmentActivity {
	
	MeiApplication meiApplication = MeiApplication.getInstance();
	public Animation editHintAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each addActivity here is paired with removeActivity in onDestroy, which runs before
		// super.onDestroy().
		meiApplication.addActivity(this);
		editHintAnim = MeiUtils.getEditHintAnim(this);
	}
	
	@Override
	protected void onDestroy() {
		meiApplication.removeActivity(this);
		super.onDestroy();
	}
	
	// 设置Activity按下Back键出现过渡效果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBacked = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {	
			// When clickTooFast() returns true the press is swallowed: nothing finishes, yet true
			// is still returned, so the default Back handling does not run either.
			if (!MeiUtils.clickTooFast()) {
				finish();		
				// Must come right after finish() so these pop animations replace the default exit
				// transition.
				overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
			}
			isBacked = true;
		} else {
			isBacked = super.onKeyDown(keyCode, event);
		}
		return isBacked;
	}
	
	/**
	 * 显示进度界面
	 * */
	public void showProgressLayout(View rlLoadingState, View llLoadingData,
			View rlLoadingWithOutNet, View rlLoadingError) {
		// All three show methods share this guard, so one null view leaves every view unchanged;
		// each keeps rlLoadingState visible and shows exactly one of the other three.
		if (rlLoadingState == null || llLoadingData == null
				|| rlLoadingWithOutNet == null || rlLoadingError == null) {
			return;
		}
		rlLoadingState.setVisibility(View.VISIBLE);
		llLoadingData.setVisibility(View.VISIBLE);
		rlLoadingWithOutNet.setVisibility(View.GONE);
		rlLoadingError.setVisibility(View.GONE);
	}

	/**
	 * 显示无网络界面
	 * */
	public void showWithOutNetLayout(View rlLoadingState, View llLoadingData,
			View rlLoadingWithOutNet, View rlLoadingError) {
		if (rlLoadingState == null || llLoadingData == null
				|| rlLoadingWithOutNet == null || rlLoadingError == null) {
			return;
		}
		rlLoadingState.setVisibility(View.VISIBLE);
		llLoadingData.setVisibility(View.GONE);
		rlLoadingWithOutNet.setVisibility(View.VISIBLE);
		rlLoadingError.setVisibility(View.GONE);
	}

	/**
	 * 显示错误界面
	 * */
	public void showErrorLayout(View rlLoadingState, View llLoadingData,
			View rlLoadingWithOutNet, View rlLoadingError) {
		if (rlLoadingState == null || llLoadingData == null
				|| rlLoadingWithOutNet == null || rlLoadingError == null) {
			return;
		}
		rlLoadingState.setVisibility(View.VISIBLE);
		llLoadingData.setVisibility(View.GONE);
		rlLoadingWithOutNet.setVisibility(View.GONE);
		rlLoadingError.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏所有的view
	 * */
	public void hideProgressLayout(View rlLoadingState) {
		// Only the outer container is hidden; the inner views keep whatever visibility the last
		// show call gave them.
		if (rlLoadingState != null) {
			rlLoadingState.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys come from Constants; User must be Serializable for this call, and the cast on
		// restore depends on that.
		outState.putSerializable(Constants.USER, MeiApplication.user);
		outState.putInt(Constants.LEFTTIME, MeiApplication.leftTime);
		outState.putString(Constants.COUPONCOUNT, MeiApplication.couponCount);
		outState.putLong(Constants.CITYID, MeiApplication.cityID);
		outState.putString(Constants.CITYNAME, MeiApplication.cityName);
		outState.putString(Constants.CHOOSEADDRESS, MeiApplication.chooseAddress);
		outState.putDouble(Constants.LATITUDE, MeiApplication.latitude);
		outState.putDouble(Constants.LONGITUDE, MeiApplication.longitude);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate, so a subclass's onCreate still sees the static values as they
		// were before restoring; a key missing from the Bundle yields null, 0 or 0.0.
		MeiApplication.user = (User) savedInstanceState.getSerializable(Constants.USER);
		MeiApplication.leftTime = savedInstanceState.getInt(Constants.LEFTTIME);
		MeiApplication.couponCount = savedInstanceState.getString(Constants.COUPONCOUNT);
		MeiApplication.cityID = savedInstanceState.getLong(Constants.CITYID);
		MeiApplication.cityName = savedInstanceState.getString(Constants.CITYNAME);
		MeiApplication.chooseAddress = savedInstanceState.getString(Constants.CHOOSEADDRESS);
		MeiApplication.latitude = savedInstanceState.getDouble(Constants.LATITUDE);
		MeiApplication.longitude = savedInstanceState.getDouble(Constants.LONGITUDE);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
}
