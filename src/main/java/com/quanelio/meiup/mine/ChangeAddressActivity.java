/*
 * Edits or deletes one saved address. onCreate reads the CommonAddress passed under EDIT_ADDRESS
 * and a FLAG naming the opening screen, then fills the three fields. deleteAddress and saveChange
 * post signed requests through one AsyncHttpClient and show a progress dialog until the request
 * finishes. On a result of "1001" they leave this screen in the way FLAG picks. The address id,
 * tag and default flag come from the passed address, not from the form.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.quanelio.meiup.common.view.ClearEditText;
import com.quanelio.meiup.common.vo.CommonResult;
import com.quanelio.meiup.mine.vo.CommonAddress;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 再次编辑地址，完成对常用地址的管理
 */
public class ChangeAddressActivity extends BaseActivity {

    @InjectView(R.id.ibChangeAddressBack)
    ImageButton ibChangeAddressBack;
    @InjectView(R.id.etContact)
    ClearEditText etContact;
    @InjectView(R.id.etPhone)
    ClearEditText etPhone;
    @InjectView(R.id.etLocation)
    ClearEditText etLocation;
    @InjectView(R.id.btnServiceArea)
    Button btnServiceArea;
    @InjectView(R.id.btnDeleteAddress)
    Button btnDeleteAddress;

    /**
     * Shared by both requests; created in onCreate, before any click can happen.
     */
    AsyncHttpClient client;
    /**
     * Address being edited, from the EDIT_ADDRESS extra; onCreate and both requests read it, so it
     * must be present when the activity starts.
     */
    CommonAddress commonAddress;
    /**
     * Name of the screen that opened this one; it picks how a successful request leaves, and an
     * absent or unmatched value leaves the activity open.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.inject(this);

        //初始化网络请求
        client = new AsyncHttpClient();

        //接收上一窗口地址信息
        commonAddress = (CommonAddress) getIntent().getSerializableExtra("EDIT_ADDRESS");
        flag = getIntent().getStringExtra("FLAG");
        //加载数据
        etContact.setText(commonAddress.linkman);
        etPhone.setText(commonAddress.mobile);
        etLocation.setText(commonAddress.address);

        // The service-area button stays visible only when MeiApplication.cityName equals the
        // hard-coded city name; any other city hides it with GONE, so it takes no space.
        if (!MeiApplication.cityName.equals("上海市")){
            btnServiceArea.setVisibility(View.GONE);
        }
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.ibChangeAddressBack)
    void back() {
        // Ignores the tap when MeiUtils.clickTooFast returns true; otherwise closes with the pop
        // transition.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
        }
    }

    /**
     * 查看服务区域
     */
    @OnClick(R.id.btnServiceArea)
    void serviceArea() {
        startActivity(new Intent(this, ServiceAreaActivity.class));
        overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * 删除地址
     */
    @OnClick(R.id.btnDeleteAddress)
    void deleteAddress() {
        //判断网络
        if (MeiUtils.isConnectNetWork(this)) {
            // The dialog opened here is closed in onFinish, which runs after both success and
            // failure, so every outcome of the request dismisses it.
            MeiUtils.showProgressDialog(this, "删除地址");

            //组织数据
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("command", "UP_ADDR_DELETE");
            params.put("version", "2.0");
            params.put("access_token", MeiApplication.user.access_token);
            // Numeric ids are turned into strings by concatenation, so every value in the map is a
            // String before the map goes to MeiUtils.signParams.
            params.put("userid", MeiApplication.user.userid + "");
            params.put("addressid", commonAddress.addressid + "");
            client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset and mapped to
                    // CommonResult by fastjson; result is compared as a string.
                    String json = new String(responseBody);
                    CommonResult commonResult = JSON.parseObject(json, CommonResult.class);
                    if (commonResult.result.equals("1001")) {
                        //跳转页面
                        if ("UsedAddressActivity".equals(flag)){
                        startActivity(new Intent(ChangeAddressActivity.this, UsedAddressActivity.class));
                        finish();
                        }else if ("CommonAddressFragment".equals(flag)){
                            Intent i = new Intent();
                            i.setAction("com.quanelio.meiup.common");
                            sendBroadcast(i);
                            finish();
                        }
                    } else if (commonResult.message.contains("ACCESS_TOKEN")) {
                        MeiUtils.showShortToast(ChangeAddressActivity.this, "登录信息已失效,请重新登录");
                        startActivity(new Intent(ChangeAddressActivity.this, LoginAndRegisterActivity.class));
                        finish();
                    } else {
                        MeiUtils.showShortToast(ChangeAddressActivity.this, commonResult.message);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Network or HTTP errors only show a toast; the screen stays open, so the user
                    // can retry.
                    MeiUtils.showShortToast(ChangeAddressActivity.this, "删除失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    MeiUtils.dismissProgressDialog();
                }
            });
        } else {
            MeiUtils.showShortToast(this, getResources().getString(R.string.no_network));
        }
    }

    /**
     * 保存修改
     */
    @OnClick(R.id.btnSaveChange)
    void saveChange() {
        //读取数据
        String contact = etContact.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etLocation.getText().toString().trim();
        //判断数据是否有效
        if (TextUtils.isEmpty(contact)) {
            // Checks run in the order contact, phone, address, and only the first empty field
            // plays the inherited editHintAnim; a non-empty phone that fails
            // MeiUtils.isPhoneFormat gets a toast instead of a request.
            etContact.startAnimation(editHintAnim);
        } else if (TextUtils.isEmpty(phone)) {
            etPhone.startAnimation(editHintAnim);
        } else if (TextUtils.isEmpty(address)) {
            etLocation.startAnimation(editHintAnim);
        } else if (MeiUtils.isPhoneFormat(phone)) {
            //判断网络
            if (MeiUtils.isConnectNetWork(this)) {
                MeiUtils.showProgressDialog(this, "保存中");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("command", "UP_ADDR_SAVE");
                params.put("version", "2.0");
                params.put("access_token", MeiApplication.user.access_token);
                params.put("userid", MeiApplication.user.userid + "");
                // Unlike delete, save resends the whole address: the edited contact, phone and
                // address plus the unchanged linktag and isdefault of the passed address.
                params.put("addressid", commonAddress.addressid + "");
                params.put("linkman", contact);
                params.put("mobile", phone);
                params.put("address", address);
                params.put("linktag", commonAddress.linktag);
                params.put("isdefault", commonAddress.isdefault + "");

                client.post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String json = new String(responseBody);
                        CommonResult commonResult = JSON.parseObject(json, CommonResult.class);
                        // Same exits as deleteAddress on "1001"; every other result, including one
                        // that mentions ACCESS_TOKEN, only shows its message.
                        if (commonResult.result.equals("1001")) {
                            //跳转页面
                            if ("UsedAddressActivity".equals(flag)) {
                                startActivity(new Intent(ChangeAddressActivity.this, UsedAddressActivity.class));
                                finish();
                            }else if ("CommonAddressFragment".equals(flag)){
                                Intent i = new Intent();
                                i.setAction("com.quanelio.meiup.common");
                                sendBroadcast(i);
                                finish();
                            }
                        } else {
                            MeiUtils.showShortToast(ChangeAddressActivity.this, commonResult.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MeiUtils.showShortToast(ChangeAddressActivity.this, "添加失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        MeiUtils.dismissProgressDialog();
                    }
                });
            } else {
                MeiUtils.showShortToast(ChangeAddressActivity.this, getResources().getString(R.string.no_network));
            }
        } else {
            MeiUtils.showShortToast(this, "手机格式不正确");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to StatService, paired with the pause report in onPause.
        StatService.onResume(ChangeAddressActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(ChangeAddressActivity.this);
    }
}
