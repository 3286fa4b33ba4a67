/*
 * Inside ChooseAddressActivity, shows the current chosen address and the user's saved addresses,
 * and links to screens for picking or searching an address. On view creation it binds views, shows
 * the address held in MeiApplication, posts a signed UP_ADDR_LIST request and registers a receiver
 * for the common action, so any such broadcast reloads the list. The host activity switches
 * between the loading, no-network and error layouts. A tap on the error or no-network layout
 * reruns the same request. The receiver stays registered until onDestroy.
 */
package com.quanelio.meiup.home.works.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.works.ChooseAddressActivity;
import com.quanelio.meiup.home.works.SearchAddress;
import com.quanelio.meiup.mine.LoginAndRegisterActivity;
import com.quanelio.meiup.mine.ServiceAddressActivity;
import com.quanelio.meiup.mine.adapter.AddressAdapter;
import com.quanelio.meiup.mine.vo.UsedAddressList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class CommonAddressFragment extends Fragment {


    @InjectView(R.id.rl_address)
    RelativeLayout rl_address;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.btnAddNewAddress)
    Button btnAddNewAddress;
    @InjectView(R.id.lvUsedAddress)
    ListView lvUsedAddress;
    @InjectView(R.id.llLoadingData)
    LinearLayout llLoadingData;
    @InjectView(R.id.llLoadingWithOutNet)
    LinearLayout llLoadingWithOutNet;
    @InjectView(R.id.llLoadingError)
    LinearLayout llLoadingError;
    @InjectView(R.id.rlLoadingState)
    RelativeLayout rlLoadingState;
    @InjectView(R.id.common_address)
    TextView common_address;
    @InjectView(R.id.rlWithOutAddress)
    RelativeLayout rlWithOutAddress;
    @InjectView(R.id.ivNoAddressList)
    ImageView ivNoAddressList;

    /**
     * A new client is made in each onCreateView, so a recreated view gets its own client.
     */
    AsyncHttpClient client;

    AddressAdapter addressAdapter;

    /**
     * Cast from getActivity, so the fragment must sit in a ChooseAddressActivity or onCreateView
     * throws ClassCastException.
     */
    ChooseAddressActivity parentActivity;

    /**
     * Null until the first view is made. registerBroadcastReceiver replaces it on each later view.
     */
    private CommonBroadcastReceiver commonBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_address, container, false);
        // Must run before initCurrentAddress and initUsedAddress, which both write to the injected
        // views.
        ButterKnife.inject(this, view);

        // Assigned before the request starts, because the response callbacks and the receiver
        // reach the host through this field.
        parentActivity = (ChooseAddressActivity) getActivity();
        client = new AsyncHttpClient();

        initCurrentAddress();
        initUsedAddress();

        registerBroadcastReceiver();

        return view;
    }

    private void initCurrentAddress() {
        // A null or empty chooseAddress shows a message asking the user to set the address by
        // hand.
        if (MeiApplication.chooseAddress == null || "".equals(MeiApplication.chooseAddress)) {
            tv_address.setText("定位失败！请手动设置！");
        } else {
            tv_address.setText("" + MeiApplication.chooseAddress);
        }
    }

    /**
     * Loads the saved addresses. With no network it sends nothing and shows only the no-network
     * layout. Runs on view creation, on each retry tap and on each broadcast.
     */
    void initUsedAddress() {
        if (MeiUtils.isConnectNetWork(parentActivity)) {
            // The loading layout goes up first. A success then hides the state layout, and any
            // failure swaps it for the error layout.
            parentActivity.showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_ADDR_LIST");
            params.put("version", "2.0");
            // MeiApplication.user must be set, or reading access_token throws before any request
            // is sent.
            params.put("access_token", MeiApplication.user.access_token);
            params.put("userid", MeiApplication.user.userid + "");

            // signParams works on the full map, so every parameter has to be put in before this
            // call.
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // new String(byte[]) decodes with the platform default charset.
                    String json = new String(responseBody);
                    UsedAddressList usedAddressList = JSON.parseObject(json, UsedAddressList.class);
                    // Only result "1001" counts as success. A null result makes equals throw.
                    if (usedAddressList.result.equals("1001")) {
                        // A missing or empty list shows the no-address image instead of the list
                        // and its heading.
                        if (usedAddressList.content != null && usedAddressList.content.size() > 0) {
                            // A new adapter is built on every success and replaces the old one.
                            addressAdapter = new AddressAdapter(parentActivity, usedAddressList.content);
                            lvUsedAddress.setVisibility(View.VISIBLE);
                            common_address.setVisibility(View.VISIBLE);
                            rlWithOutAddress.setVisibility(View.GONE);
                            lvUsedAddress.setAdapter(addressAdapter);
                        } else {
                            rlWithOutAddress.setVisibility(View.VISIBLE);
                            /** 加载图像帧动画开始 **/
                            AnimationDrawable animation = (AnimationDrawable) ivNoAddressList.getBackground();
                            animation.setOneShot(false);
                            animation.start();
                            lvUsedAddress.setVisibility(View.GONE);
                            common_address.setVisibility(View.GONE);
                        }

                        /** 正常状态 **/
                        parentActivity.hideProgressLayout(rlLoadingState);
                    } else if (usedAddressList.message.contains("ACCESS_TOKEN")) {
                        // A message containing ACCESS_TOKEN sends the user to log in and closes
                        // the host. A null message throws before this branch. The host starts the
                        // login, as the reply may come after this fragment was detached.
                        MeiUtils.showShortToast(parentActivity, "登录信息已失效,请重新登录");
                        parentActivity.startActivity(new Intent(parentActivity, LoginAndRegisterActivity.class));
                        parentActivity.finish();
                    } else {
                        /** SERVICE_STATE异常 **/
                        parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    /** 请求失败 **/
                    parentActivity.showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }
            });
        } else {
            /** 无网络 **/
            parentActivity.showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }
    }

    @OnClick(R.id.rl_address)
    void chooseAddress() {
        Intent newAddress = new Intent(parentActivity, ServiceAddressActivity.class);
        // The flag comes from the static chooseAddressActivity of ChooseAddressActivity, not from
        // parentActivity, so that static must already be set.
        newAddress.putExtra("FLAG", ChooseAddressActivity.chooseAddressActivity.flag);
        newAddress.putExtra("CHOOSRADDRESS", MeiApplication.chooseAddress);
        // Latitude and longitude are sent as Strings through concatenation with "".
        newAddress.putExtra("LATITUDE", MeiApplication.latitude + "");
        newAddress.putExtra("LONGITUDE", MeiApplication.longitude + "");
        startActivity(newAddress);
        // Called right after startActivity so the enter and exit animations apply to this
        // transition.
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @OnClick(R.id.llLoadingError)
    void reload() {
        // Reruns the whole request, including the network check and the loading layout.
        initUsedAddress();
    }

    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        initUsedAddress();
    }

    @OnClick(R.id.btnAddNewAddress)
    void addNewAddress() {
        Intent search = new Intent(parentActivity, SearchAddress.class);
        // Passes the same flag as chooseAddress, read from the same static instance.
        search.putExtra("FLAG",ChooseAddressActivity.chooseAddressActivity.flag);
        startActivity(search);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /** 注册BroadCaseReceiver **/
    void registerBroadcastReceiver(){
        // A view made again registers anew, so the receiver of the earlier view goes first.
        if (commonBroadcastReceiver != null) {
            // Unregistering the earlier receiver keeps a recreated view from leaving two
            // receivers, which would reload twice per broadcast.
            parentActivity.unregisterReceiver(commonBroadcastReceiver);
        }
        commonBroadcastReceiver = new CommonBroadcastReceiver();
        // Matches only broadcasts whose action is "com.quanelio.meiup.common".
        IntentFilter filter = new IntentFilter("com.quanelio.meiup.common");
        parentActivity.registerReceiver(commonBroadcastReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this); // 统计时长
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The single place the last receiver is unregistered, so it keeps reacting after the view
        // goes until the fragment is destroyed.
        parentActivity.unregisterReceiver(commonBroadcastReceiver);
    }

    public class CommonBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast reruns the address request, so another screen can make this
            // list refresh.
            initUsedAddress();
        }
    }
}
