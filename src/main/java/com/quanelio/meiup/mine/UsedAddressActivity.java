/*
 * Shows the signed-in user's saved addresses and offers a button to add a new one. onCreate binds
 * the views, reads the launch flag and calls initUsedAddress. That method posts a signed list
 * request and then shows the list, an animated empty state, the error panel or the no-network
 * panel. First creation, onNewIntent and the error and no-network panels all lead to
 * initUsedAddress, so every refresh takes the same request path. A rejected access token sends the
 * user to login and closes this screen.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.adapter.UserAddressAdapter;
import com.quanelio.meiup.mine.vo.UsedAddressList;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Name:UsedAddressActivity
 * Description:常用地址管理界面
 */
public class UsedAddressActivity extends BaseActivity {
    /**
     * Holds the most recently created instance, set in onCreate, so other classes can reach this
     * screen's state such as flag.
     */
    public static UsedAddressActivity usedAddressActivity;
    AsyncHttpClient client;
    @InjectView(R.id.ibUsedAddressBack)
    ImageButton ibUsedAddressBack;
    @InjectView(R.id.rlUsedAddressTop)
    RelativeLayout rlUsedAddressTop;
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
    @InjectView(R.id.iv_date_null)
    ImageView iv_date_null;
    @InjectView(R.id.rlWithOutaddress)
    RelativeLayout rlWithOutaddress;
    @InjectView(R.id.ivNoAddressList)
    ImageView ivNoAddressList;
    UserAddressAdapter addressAdapter;
    /**
     * Value of the FLAG extra from the launching intent; it is null when that extra is absent.
     */
    public String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_address);
        // Binding must come after setContentView, because ButterKnife looks the ids up in the
        // inflated layout, and before initUsedAddress, which touches the bound views at once.
        ButterKnife.inject(this);
        usedAddressActivity = this;
        client = new AsyncHttpClient();
        flag = getIntent().getStringExtra("FLAG");
        initUsedAddress();
    }

    /**
     * 功能:返回
     */
    @OnClick(R.id.ibUsedAddressBack)
    void back() {
        // When MeiUtils.clickTooFast reports true the tap does nothing; otherwise the screen
        // closes with the pop animation.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 功能:新增常用地址
     */
    @OnClick(R.id.btnAddNewAddress)
    void addNewAddress() {
        Intent addAddress = new Intent(UsedAddressActivity.this, ServiceAddressActivity.class);
        addAddress.putExtra("FLAG", "USED_ADDRESS");
        startActivity(addAddress);
        overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * 功能:获取用户常用地址列表
     */
    void initUsedAddress() {
        if (MeiUtils.isConnectNetWork(UsedAddressActivity.this)) {
            // The progress panel is shown before the request and stays until a success branch
            // hides it or an error panel replaces it.
            showProgressLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
            Map<String, Object> params = new HashMap<>();
            params.put("command", "UP_ADDR_LIST");
            params.put("version", "2.0");
            params.put("access_token", MeiApplication.user.access_token);
            // The user id becomes a string by concatenation with an empty string, and the whole
            // map passes through MeiUtils.signParams before posting.
            params.put("userid", MeiApplication.user.userid + "");
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset and mapped onto
                    // UsedAddressList by fastjson.
                    String json = new String(responseBody);
                    UsedAddressList usedAddressList = JSON.parseObject(json, UsedAddressList.class);
                    // Result code 1001 is the only case treated as success; any other code is
                    // judged by the message text below.
                    if (usedAddressList.result.equals("1001")) {
                        if (usedAddressList.content != null && usedAddressList.content.size() > 0) {
                            addressAdapter = new UserAddressAdapter(UsedAddressActivity.this, usedAddressList.content);
                            lvUsedAddress.setVisibility(View.VISIBLE);
                            lvUsedAddress.setAdapter(addressAdapter);
                            rlWithOutaddress.setVisibility(View.GONE);
                        } else {
                            lvUsedAddress.setVisibility(View.GONE);
                            rlWithOutaddress.setVisibility(View.VISIBLE);
                            // The empty-state image's background must be an AnimationDrawable or
                            // this cast fails; setOneShot(false) makes it loop until the panel is
                            // hidden.
                            AnimationDrawable ad = (AnimationDrawable) ivNoAddressList.getBackground();
                            ad.setOneShot(false);
                            ad.start();

                        }
                        hideProgressLayout(rlLoadingState);
                    } else if (usedAddressList.message.contains("ACCESS_TOKEN")) {
                        MeiUtils.showShortToast(UsedAddressActivity.this, "登录信息已失效,请重新登录");
                        startActivity(new Intent(UsedAddressActivity.this, LoginAndRegisterActivity.class));
                        finish();
                    } else {
                        showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Network or HTTP failures end on the same error panel as unknown result
                    // codes, and a click on that panel calls reload.
                    showErrorLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            // Without a connection no request is made; a click on the no-network panel calls
            // withOutNet, which runs this check again.
            showWithOutNetLayout(rlLoadingState, llLoadingData, llLoadingWithOutNet, llLoadingError);
        }

    }

    /**
     * 当Activity已经在栈顶并且启动模式为singleTop、singleTask或singleInstance时，
     * 再启动Activit时不会再执行onCreate()和onStart()，而是执行onNewIntent()
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloading here lets an already-running instance that receives a new intent show
        // addresses added since its last fetch.
        initUsedAddress();
    }

    /**
     * 有网络重新加载
     */
    @OnClick(R.id.llLoadingError)
    void reload() {
        initUsedAddress();
    }

    /**
     * 无网重新加载
     */
    @OnClick(R.id.llLoadingWithOutNet)
    void withOutNet() {
        initUsedAddress();
    }

    /**
     * Baidu统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * Baidu统计页面
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
