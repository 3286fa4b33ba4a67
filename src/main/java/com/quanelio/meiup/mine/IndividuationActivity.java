/*
 * Lets the user edit a profile that arrives in the launching intent and posts the changes to the
 * server. onCreate injects the views, builds the gender, year and month pickers, and calls
 * initUserInfo, which fills the widgets and the string fields gender, year, month, day, skin and
 * like. Each picker method opens a MineInfoDialog over one adapter, and on item click it writes
 * the choice back into its button and field. Choosing a year or month resets the fields that
 * depend on it. onNewIntent turns a picked album photo into Base64 in headimage, and save sends
 * all of these fields in one request.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.makeramen.RoundedImageView;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.common.album.PictureFoldersListActivity;
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.common.vo.Result;
import com.quanelio.meiup.common.vo.User;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.adapter.MineInfoAdapter;
import com.quanelio.meiup.mine.dialog.MineInfoDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 个性设置页面，供用户设置昵称等信息
 */
public class IndividuationActivity extends BaseActivity
{
	@InjectView(R.id.ibIndividuationBack)
	ImageButton mIbIndividuationBack;

	@InjectView(R.id.ivHeadPhoto)
	RoundedImageView mIvHeadPhoto;

	@InjectView(R.id.btnSave)
	Button mBtnSave;

	@InjectView(R.id.etInNickname)
	ClearEditText mEtInNickname;
	
	@InjectView(R.id.etInContact)
	ClearEditText mEtInContact;

	@InjectView(R.id.btnInGenderSelect)
	Button mBtnInGenderSelect;
	
	@InjectView(R.id.btnInYearSelect)
	Button mBtnInYearSelect;
	
	@InjectView(R.id.btnInMonthSelect)
	Button mBtnInMonthSelect;

	@InjectView(R.id.btnInDaySelect)
	Button mBtnInDaySelect;

	@InjectView(R.id.btnInSkinSelect)
	Button mBtnInSkinSelect;

	@InjectView(R.id.btnInLikeSelect)
	Button mBtnInLikeSelect;

	/**
	 * One dialog field is shared by all pickers; each picker method assigns a new dialog here, and
	 * its item listener dismisses whatever this field holds.
	 */
	MineInfoDialog mineInfoDialog;
	MineInfoAdapter chooseGenderAdapter;
	MineInfoAdapter chooseYearAdapter;
	MineInfoAdapter chooseMonthAdapter;
	MineInfoAdapter chooseDayAdapter;
	MineInfoAdapter chooseSkinAdapter;
	MineInfoAdapter chooseLikeAdapter;

	int Year;
	int Month;

	AsyncHttpClient client;
	User user;

	/**
	 * Current selections that save sends. gender holds "1" or "2", and year, month and day are
	 * decimal strings joined into the birthday. skin and like stay null when no entry of the
	 * user's list has state 1.
	 */
	String gender;
	String year;
	String month;
	String day;
	String skin;
	String like;
	/**
	 * Stays empty unless onNewIntent has encoded a newly picked photo, so save sends the empty
	 * string when the head photo was not changed.
	 */
	String headimage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_individuation);
		//注入控件
		ButterKnife.inject(this);

		client = new AsyncHttpClient();
		//性别选择适配器
		chooseGenderAdapter = new MineInfoAdapter(this, MeiUtils.getGender());
		// The day adapter is built in daySelect from the chosen year and month. The skin and like
		// adapters are built from the user object in initUserInfo.
		chooseYearAdapter = new MineInfoAdapter(this, MeiUtils.getYear());
		chooseMonthAdapter = new MineInfoAdapter(this, MeiUtils.getMonth());
		// Must run after ButterKnife.inject, because it writes into the injected views.
		initUserInfo();
	}

	/**
	 * 初始化用户数据
	 */
	void initUserInfo() {
		// The launching intent must carry a User under "USER", since every later step dereferences
		// user.
		user = (User) getIntent().getSerializableExtra("USER");
		if(!TextUtils.isEmpty(user.headimage))
		{
			ImageLoader.getInstance().displayImage(user.headimage,mIvHeadPhoto);
		}
		if(!TextUtils.isEmpty(user.nickname))
		{
			mEtInNickname.setText(user.nickname);
		}
		if(!TextUtils.isEmpty(user.realname))
		{
			mEtInContact.setText(user.realname);
		}
		if(!TextUtils.isEmpty(user.sex))
		{
			// Any sex value other than "1" is shown as the second option and stored as gender "2".
			if(user.sex.equals("1"))
			{
				mBtnInGenderSelect.setText("男");
				gender = "1";
			}
			else
			{
				mBtnInGenderSelect.setText("女");
				gender = "2";
			}
		}
		if(!TextUtils.isEmpty(user.birthday))
		{
			// birthday must hold at least three dash-separated parts. For "1990-5-12" year is
			// "1990", month "5" and day "12", all kept as unpadded strings.
			year = user.birthday.split("-")[0];
			month = user.birthday.split("-")[1];
			day = user.birthday.split("-")[2];
		}
		else
		{
			// Without a birthday the current date is used. Calendar.MONTH counts from 0, so the 1
			// is added: March gives 2, which becomes month "3".
			Calendar ca = Calendar.getInstance();
			year = "" + ca.get(Calendar.YEAR);//获取年份
			month= "" +(ca.get(Calendar.MONTH)+1);//获取月份
			day = "" + ca.get(Calendar.DATE);//获取日
		}
		mBtnInYearSelect.setText(year);
		mBtnInMonthSelect.setText(month);
		mBtnInDaySelect.setText(day);
		// Every skin name goes into the picker list in the user's order, and the entry with state
		// 1 is preselected; if several have state 1, the last one wins. When skintype is null or
		// empty, chooseSkinAdapter is left null.
		if(user.skintype != null && user.skintype.size() > 0)
		{
			List<String> skinList = new ArrayList<String>();
			for (int i = 0; i < user.skintype.size(); i++)
			{
				skinList.add(user.skintype.get(i).name);
				if(user.skintype.get(i).state == 1)
				{
					mBtnInSkinSelect.setText(user.skintype.get(i).name);
					skin = user.skintype.get(i).name;
				}
			}
			chooseSkinAdapter = new MineInfoAdapter(this, skinList);
		}
		// Same procedure for favourite types, filling likeList and chooseLikeAdapter.
		if(user.favtype != null && user.favtype.size() > 0)
		{
			List<String> likeList = new ArrayList<String>();
			for (int i = 0; i < user.favtype.size(); i++) {
				likeList.add(user.favtype.get(i).name);
				if(user.favtype.get(i).state == 1)
				{
					mBtnInLikeSelect.setText(user.favtype.get(i).name);
					like = user.favtype.get(i).name;
				}
			}
			chooseLikeAdapter = new MineInfoAdapter(this, likeList);
		}
	}

	/**
	 * 返回点击事件
	 */
	@OnClick(R.id.ibIndividuationBack)
	void back()
	{
		// finish and the pop animation run only when MeiUtils.clickTooFast returns false.
		if (!MeiUtils.clickTooFast())
		{
			finish();
			overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
		}
	}

	/**
	 * 头像设置点击事件
	 */
	@OnClick(R.id.ivHeadPhoto)
	void headPhoto()
	{
		// No result is requested here; the chosen picture is read later in onNewIntent from
		// MeiApplication.localSelectedPics.
		startActivity(new Intent(this, PictureFoldersListActivity.class));
	}

	/**
	 * 相册选图完成后回到本页：显示所选图片，保存时作为新头像上传
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Bitmap picture = ImageLoader.getInstance().loadImageSync("file://" + MeiApplication.localSelectedPics.get(0), new ImageSize(200, 200));
		mIvHeadPhoto.setImageBitmap(picture);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Compressed to JPEG at quality 80, then encoded as Base64 with NO_WRAP so the string has
		// no line breaks inside the request parameter.
		picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
		headimage = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 性别选择点击事件
	 */
	@OnClick(R.id.btnInGenderSelect)
	void genderSelect()
	{
		//弹出对话框让用户选择性别
		mineInfoDialog = new MineInfoDialog(this, chooseGenderAdapter);
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		// Gender is mapped by text: an item equal to "男" gives "1" and anything else gives "2",
		// matching the codes read in initUserInfo.
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInGenderSelect.setText(chooseGenderAdapter.getItem(position));
				if (chooseGenderAdapter.getItem(position).equals("男"))
				{
					gender = "1";
				}
				else
				{
					gender = "2";
				}
			}
		});
	}
	
	/**
	 * 年选择点击事件
	 */
	@OnClick(R.id.btnInYearSelect)
	void yearSelect()
	{
		//弹出对话框让用户选择年份
		mineInfoDialog = new MineInfoDialog(this, chooseYearAdapter);
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		// The year, month and day dialogs also set the height to MeiApplication.dialogHeight,
		// while the gender, skin and like dialogs set only the width.
		params.height = MeiApplication.dialogHeight;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInYearSelect.setText(chooseYearAdapter.getItem(position));
				Year = Integer.parseInt(chooseYearAdapter.getItem(position));
				year = chooseYearAdapter.getItem(position);
				// A new year resets month and day to "1" both on screen and in the fields, so save
				// never pairs the new year with a day left over from the old date.
				mBtnInMonthSelect.setText("1");
				mBtnInDaySelect.setText("1");
				month = "1";
				day = "1";
			}
		});
	}
	
	/**
	 * 月选择点击事件
	 */
	@OnClick(R.id.btnInMonthSelect)
	void monthSelect()
	{
		//弹出对话框让用户选择月份
		mineInfoDialog = new MineInfoDialog(this, chooseMonthAdapter);
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		params.height = MeiApplication.dialogHeight;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInMonthSelect.setText(chooseMonthAdapter.getItem(position));
				Month = Integer.parseInt(chooseMonthAdapter.getItem(position));
				month = chooseMonthAdapter.getItem(position);
				// Changing the month resets only the day to "1"; the year is kept.
				mBtnInDaySelect.setText("1");
				day = "1";
			}
		});
	}
	
	/**
	 * 日选择点击事件
	 */
	@OnClick(R.id.btnInDaySelect)
	void daySelect()
	{
		// Rebuilt on every tap because its contents depend on the current year and month strings,
		// which are parsed as integers. For example, year "2000" and month "2" are passed to
		// MeiUtils.getDay as 2000 and 2.
		chooseDayAdapter = new MineInfoAdapter(this, MeiUtils.getDay(Integer.parseInt(year), Integer.parseInt(month)));
		//弹出对话框让用户选择日期
		mineInfoDialog = new MineInfoDialog(this, chooseDayAdapter);
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		params.height = MeiApplication.dialogHeight;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInDaySelect.setText(chooseDayAdapter.getItem(position));
				day = chooseDayAdapter.getItem(position);
			}
		});
	}
	
	/**
	 * 肤质选择点击事件
	 */
	@OnClick(R.id.btnInSkinSelect)
	void skinSelect()
	{
		//弹出对话框让用户选择肤质
		mineInfoDialog = new MineInfoDialog(this, chooseSkinAdapter);
		// chooseSkinAdapter is whatever initUserInfo built, so it is null when the user had no
		// skin types.
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInSkinSelect.setText(chooseSkinAdapter.getItem(position));
				skin = chooseSkinAdapter.getItem(position);
			}
		});
	}

	/**
	 * 喜好选择点击事件
	 */
	@OnClick(R.id.btnInLikeSelect)
	void likeSelect()
	{
		//弹出对话框让用户选择喜好
		mineInfoDialog = new MineInfoDialog(this, chooseLikeAdapter);
		mineInfoDialog.show();
		Window window = mineInfoDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MeiApplication.dialogWidth;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		mineInfoDialog.lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				mineInfoDialog.dismiss();
				//根据用户选择设置相应数据
				mBtnInLikeSelect.setText(chooseLikeAdapter.getItem(position));
				// Only the display name is kept, and save sends that name as favtype.
				like = chooseLikeAdapter.getItem(position);
			}
		});
	}

	/**
	 * 保存按钮事件处理
	 */
	@OnClick(R.id.btnSave)
	void save()
	{
		// Both texts are trimmed, so input of only spaces counts as empty.
		final String contact = mEtInContact.getText().toString().trim();
		final String nickname = mEtInNickname.getText().toString().trim();

		//校验数据
		if(TextUtils.isEmpty(contact)){
			// Contact is checked before nickname. Only the first empty field plays the inherited
			// editHintAnim, and nothing is sent.
			mEtInContact.startAnimation(editHintAnim);
		}
		else if(TextUtils.isEmpty(nickname)){
			mEtInNickname.startAnimation(editHintAnim);
		}
		else
		{
			if(MeiUtils.isConnectNetWork(IndividuationActivity.this))
			{
				MeiUtils.showProgressDialog(IndividuationActivity.this, "更新信息中");
				Map<String, Object> params = new HashMap<String, Object>();
				// Fields this screen does not edit, such as mobile, address and email, are sent as
				// empty strings. The whole map passes through MeiUtils.signParams before posting.
				params.put("command", "UP_U_INFOUPDATE");
				params.put("version", "2.0");
				params.put("access_token",  MeiApplication.user.access_token);
				params.put("userid", "" + MeiApplication.user.userid);
				params.put("nickname",nickname);
				params.put("realname",contact);
				params.put("headimage", headimage);
				params.put("sex", gender);
				params.put("mobile", "");
				params.put("address", "");
				params.put("email", "");
				// The birthday is rebuilt from the three strings, so "1990", "5" and "12" become
				// "1990-5-12".
				params.put("birthday", year + "-" + month + "-" + day);
				params.put("skintype", skin);
				params.put("favtype", like);
				params.put("occupation", "");
				params.put("selfsetting1", "");
				params.put("selfsetting2", "");
				params.put("selfsetting3", "");
				client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						
						String json = new String(responseBody);
						// responseBody is decoded with the platform default charset and parsed
						// into Result by fastjson.
						Result result = JSON.parseObject(json, Result.class);

						// On result 1001 only sex, nickname and realname are copied into the
						// global MeiApplication.user. The mine fragment then re-reads the user and
						// this screen closes; birthday, skin, like and headimage are not copied
						// locally.
						if(result.result == 1001)
						{
							MeiApplication.user.sex = gender;
							MeiApplication.user.nickname = nickname;
							MeiApplication.user.realname = contact;
							MainActivity.mainActivity.mineFragment.initUserInfo();
							IndividuationActivity.this.finish();
							IndividuationActivity.this.overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
						}
						else if(result.message.contains("ACCESS_TOKEN"))
						{
							// A message containing ACCESS_TOKEN opens the login screen, and this
							// activity stays in the back stack.
							MeiUtils.showShortToast(IndividuationActivity.this,"登录信息已失效,请重新登录");
							startActivity(new Intent(IndividuationActivity.this, LoginAndRegisterActivity.class));
						}
						else
						{
							MeiUtils.showShortToast(IndividuationActivity.this, result.message);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						MeiUtils.showShortToast(IndividuationActivity.this, "更新个人信息失败");
					}
                    
                    @Override
                    public void onFinish() {
                    	super.onFinish();
                    	// onFinish runs after either onSuccess or onFailure, so the progress
                    	// dialog shown before the request is closed in both cases.
                    	MeiUtils.dismissProgressDialog();
                    }
				});
			}
			else
			{
				MeiUtils.showShortToast(IndividuationActivity.this, getResources().getString(R.string.no_network));
			}

		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The StatService calls are paired across onResume and onPause for this activity.
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
