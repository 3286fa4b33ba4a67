/*
 * Shows the signed-in user's profile page inside MainActivity and opens the related account
 * screens. onCreateView binds the views and creates the HTTP client. initUserInfo then posts a
 * signed info request and, depending on the reply, fills the nickname, account, new-coupon badge
 * and head photo, sends the user to log in again, or shows a toast, while the parent activity
 * toggles the loading, no-network and error containers. The load runs when the fragment is shown,
 * on first activity creation and on taps of the retry containers. A successful reply also writes
 * nickname, sex and head image into the shared MeiApplication.user, which onResume reads back.
 */
package com.quanelio.meiup.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.makeramen.RoundedImageView;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.main.vo.UserInfo;
import com.quanelio.meiup.mine.ChangePasswordActivity;
import com.quanelio.meiup.mine.CollectionActivity;
import com.quanelio.meiup.mine.CouponActivity;
import com.quanelio.meiup.mine.IndividuationActivity;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.SettingActivity;
import com.quanelio.meiup.mine.UsedAddressActivity;
import com.quanelio.meiup.mine.recruit.PublishAndSignUpActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class MineFragment extends Fragment{

    @InjectView(R.id.ivHeadPhoto)
    RoundedImageView ivHeadPhoto;
    @InjectView(R.id.tvNickname)
    TextView tvNickname;
    @InjectView(R.id.tvAccount)
    TextView tvAccount;
    @InjectView(R.id.rlMineCoupon)
    RelativeLayout rlMineCoupon;
    @InjectView(R.id.rlMineCollect)
    RelativeLayout rlMineCollect;
    @InjectView(R.id.rlUsedAddress)
    RelativeLayout rlUsedAddress;
    @InjectView(R.id.rlChangePsd)
    RelativeLayout rlChangePsd;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.ivNewCoupon)
    ImageView ivNewCoupon;
    @InjectView(R.id.rlMyActivity)
    RelativeLayout rlMyActivity;

    /**
     * Set in onCreateView by casting the host, so this fragment must be hosted by MainActivity.
     * The click handlers and the loading-layout calls all go through it.
     */
    MainActivity parentActivity;
    AsyncHttpClient client;

    /**
     * Holds the last parsed reply and stays null until a request returns parseable data, which is
     * what headPhoto checks before opening the editor.
     */
    UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mineView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.inject(this,mineView);
        client = new AsyncHttpClient();
        // The client and parent are assigned here rather than in onCreate, so initUserInfo must
        // not run before the view exists.
        parentActivity = (MainActivity) getActivity();
        return mineView;
    }

    @OnClick(R.id.ivHeadPhoto)
    void headPhoto(){
        // 资料尚未加载成功(加载中、失败或未登录)时没有可编辑的资料
        if (userInfo == null || userInfo.user == null) {
            return;
        }
        Intent individuation = new Intent(parentActivity,IndividuationActivity.class);
        individuation.putExtra("USER",userInfo.user);
        startActivity(individuation);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlMineCoupon)
    void coupon(){
        startActivity(new Intent(parentActivity, CouponActivity.class));
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlMineCollect)
    void collect(){
        startActivity(new Intent(parentActivity, CollectionActivity.class));
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlUsedAddress)
    void usedAddress(){
        Intent usedAddress = new Intent(parentActivity, UsedAddressActivity.class);
        // The FLAG extra tells UsedAddressActivity which screen opened it.
        usedAddress.putExtra("FLAG","MINE_FRAGMENT");
        startActivity(usedAddress);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlChangePsd)
    void changePsd(){
        Intent changePsd = new Intent(parentActivity, ChangePasswordActivity.class);
        startActivity(changePsd);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlMyActivity)
    void myActivity(){
        Intent myActivity = new Intent(parentActivity, PublishAndSignUpActivity.class);
        startActivity(myActivity);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.rlSetting)
    void mySetting(){
        Intent mySetting = new Intent(parentActivity, SettingActivity.class);
        startActivity(mySetting);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * Does nothing unless a user is logged in (userid above 0); with userid 0, for example, the
     * loading containers are left as they are. Otherwise it shows the no-network layout when
     * offline, or else the progress layout plus a request whose params are signed by
     * MeiUtils.signParams before posting.
     */
    public void initUserInfo(){
        if (MeiApplication.user.userid > 0) {
            if (!MeiUtils.isConnectNetWork(parentActivity)) {
                parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            } else {
                parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("command", "UP_U_INFO");
                params.put("version", "2.0");
                params.put("access_token", MeiApplication.user.access_token);
                // Appending an empty string turns the numeric id into a string param.
                params.put("userid", MeiApplication.user.userid + "");
                client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // 界面已销毁(控件已解绑)时不再处理
                        if (getView() == null) {
                            return;
                        }
                        String json = new String(responseBody);
                        // userInfo is replaced by whatever this reply parses to, including null,
                        // so an unparsable reply also clears the data headPhoto relies on.
                        userInfo = MeiUtils.parseReply(json, UserInfo.class);
                        if (userInfo == null) {
                            // An unparsable body is routed to onFailure so it ends on the same
                            // error layout as a network failure.
                            onFailure(statusCode, headers, responseBody, null);
                        } else if (userInfo.result == 1001) {
                            // Result 1001 is the success code here. The returned fields are copied
                            // into the shared user first so onResume and other screens see them,
                            // then the views are filled and the progress layout hidden.
                            MeiApplication.user.nickname = userInfo.user.nickname;
                            MeiApplication.user.sex = userInfo.user.sex;
                            MeiApplication.user.headimage = userInfo.user.headimage;
                            // An empty nickname hides the line instead of showing a bare label.
                            if(!TextUtils.isEmpty(userInfo.user.nickname)){
                                tvNickname.setText("昵称:" + userInfo.user.nickname);
                                tvNickname.setVisibility(View.VISIBLE);
                            }else{
                                tvNickname.setVisibility(View.GONE);
                            }
                            tvAccount.setText("帐号:" + userInfo.user.username);
                            if(userInfo.isnewcoupon == 1){
                                ivNewCoupon.setVisibility(View.VISIBLE);
                            }else{
                                ivNewCoupon.setVisibility(View.GONE);
                            }
                            if(!TextUtils.isEmpty(MeiApplication.user.headimage)) {
                                ImageLoader.getInstance().displayImage(MeiApplication.user.headimage, ivHeadPhoto);
                            }
                            parentActivity.hideProgressLayout(rlLoadingState);
                        } else if (userInfo.message.contains("ACCESS_TOKEN")) {
                            MeiUtils.showShortToast(parentActivity, "登录信息已失效,请重新登录");
                            Intent login = new Intent(parentActivity, LoginAndRegisterActivity.class);
                            startActivity(login);
                            parentActivity.isShowHome = true;
                        } else {
                            MeiUtils.showShortToast(parentActivity, userInfo.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        parentActivity.showErrorLayout(rlLoadingState,llLoadingData,llLoadingWithOutNet,llLoadingError);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Refreshes the nickname from the shared user each time the page resumes, for example
        // after it was changed on another screen, using the same label prefix as onSuccess.
        tvNickname.setText("昵称:" + MeiApplication.user.nickname);
        // Copies realname back into the cached reply so the next headPhoto tap passes the current
        // value to IndividuationActivity.
        if(userInfo != null && userInfo.user != null){
            userInfo.user.realname = MeiApplication.user.realname;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Checks isVisible() rather than the isVisibleToUser argument, so the load runs only when
        // the fragment is currently added, shown and attached, whatever hint is passed.
        if(isVisible()) {
            initUserInfo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again through show or hide, so the profile is
        // fetched fresh on every return.
        if (!hidden) {
            initUserInfo();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Routes the first load through setUserVisibleHint. It runs before super and still depends
        // on isVisible() being true at that moment.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.llLoadingError)
    void reload(){
        // Both retry containers run the same load again, which checks the network first.
        initUserInfo();
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet(){
        initUserInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the view fields are null, which is why onSuccess returns early once
        // getView() is null.
        ButterKnife.reset(this);
    }
}
