/*
 * Hosts the service-address page, where two radio buttons switch one container between a
 * common-address fragment and an offline-address fragment. onCreate reads the caller's FLAG and
 * SERVICE_TIME extras, reuses or creates both fragments, then calls chooseCommonAddress, so the
 * common tab is shown first. Both switch methods share fromRadioButton, the last selected button,
 * and fragment, the one currently visible. Each adds its fragment on first use and afterwards only
 * hides and shows it, so switching back does not build a fragment again. The back button and the
 * back key both finish the page with the same vertical pop animation.
 */
package com.quanelio.meiup.home.works;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.works.fragment.CommonAddressFragment;
import com.quanelio.meiup.home.works.fragment.OffLineAddressFragment;

/**
 * 服务地址选择页面
 */
public class ChooseAddressActivity extends BaseActivity{

    @InjectView(R.id.rbAddress)
    RadioButton rbAddress;//常用地址
    @InjectView(R.id.rbAddressOnline)
    RadioButton rbAddressOnline;//线下地址

    FragmentManager fragmentManager;

    CommonAddressFragment commonAddressFragment;
    OffLineAddressFragment offLineAddressFragment;

    Fragment fragment;
    RadioButton fromRadioButton;
    @InjectView(R.id.rlAddressContent)
    RelativeLayout rlAddressContent;

    /**
     * Overwritten by every onCreate, so it always refers to the most recently created instance;
     * cleared when that instance is destroyed.
     */
    public static ChooseAddressActivity chooseAddressActivity;
    /**
     * flag and serviceTime are public and stay null when the starting intent lacks the extra.
     */
    public String flag;//从哪里跳转过来的
    public String serviceTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.inject(this);
        chooseAddressActivity = this;

        flag = getIntent().getStringExtra("FLAG");
        serviceTime = getIntent().getStringExtra("SERVICE_TIME");
        fragmentManager = getSupportFragmentManager();
        // A page made again (e.g. after a rotation) keeps the tabs the fragment manager restored
        // instead of adding new ones on top of them.
        Fragment common = fragmentManager.findFragmentByTag("CommonAddressFragment");
        Fragment offLine = fragmentManager.findFragmentByTag("OffLineAddressFragment");
        commonAddressFragment = common != null ? (CommonAddressFragment) common : new CommonAddressFragment();
        offLineAddressFragment = offLine != null ? (OffLineAddressFragment) offLine : new OffLineAddressFragment();
        // Starts as a blank Fragment that is never added, so the first switch has something to
        // hide and differs from both real tabs; a restored offline tab is what it hides instead.
        fragment = offLine != null ? offLine : new Fragment();
        // A button made here and never placed in the layout, so it matches neither tab button and
        // the first chooseCommonAddress call goes through; unchecking it has no visible effect.
        fromRadioButton = new RadioButton(ChooseAddressActivity.this);

        chooseCommonAddress();//常用地址;
    }

    @OnClick(R.id.rbAddress)
    void chooseCommonAddress(){//常用地址
        // A click on the tab that is already selected returns early, so repeated taps start no
        // transaction.
        if (!fromRadioButton.equals(rbAddress)){
            fromRadioButton.setChecked(false);
            rbAddress.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //从不为常用地址切换为常用地址才操作
            if (fragment!=commonAddressFragment) {
                if (!commonAddressFragment.isAdded()) {
                    // 先隐藏当前Fragment，再add下一个Fragment
                    transaction.hide(fragment).add(R.id.rlAddressContent, commonAddressFragment, "CommonAddressFragment").commitAllowingStateLoss();
                } else {
                    // 先隐藏当前Fragment，再显示下一个
                    transaction.hide(fragment).show(commonAddressFragment).commitAllowingStateLoss();
                }
                // Updated before the transaction has necessarily run, since commits execute later
                // on the main thread; the next switch hides this one.
                fragment = commonAddressFragment;
            }
            fromRadioButton = rbAddress;
        }
    }
    @OnClick(R.id.rbAddressOnline)
    void chooseOnlineAddress(){//线下地址
        if (!fromRadioButton.equals(rbAddressOnline)){
            fromRadioButton.setChecked(false);
            rbAddressOnline.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //从不为线下地址切换为线下地址才操作
            if (fragment!=offLineAddressFragment) {
                if (!offLineAddressFragment.isAdded()) {
                    // 先隐藏当前Fragment，再add下一个Fragment
                    transaction.hide(fragment).add(R.id.rlAddressContent, offLineAddressFragment, "OffLineAddressFragment").commitAllowingStateLoss();
                } else {
                    // 先隐藏当前Fragment，再显示下一个
                    transaction.hide(fragment).show(offLineAddressFragment).commitAllowingStateLoss();
                }
                fragment = offLineAddressFragment;
            }
            fromRadioButton = rbAddressOnline;
        }
    }
    @OnClick(R.id.ibChooseAddressBack)
    void back(){
        // When MeiUtils.clickTooFast reports a too-quick tap, the tap is ignored and the page
        // stays open.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.activity_vertical_pop_enter, R.anim.activity_vertical_pop_exit);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so an older instance destroyed
        // after a newer one was created does not wipe the newer one's reference.
        if (chooseAddressActivity == this) {
            chooseAddressActivity = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (!MeiUtils.clickTooFast()) {
                finish();
                overridePendingTransition(R.anim.activity_vertical_pop_enter, R.anim.activity_vertical_pop_exit);
            }
            // The back key-down is consumed even when the tap is ignored, so the default back
            // handling never finishes the page without the custom animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
