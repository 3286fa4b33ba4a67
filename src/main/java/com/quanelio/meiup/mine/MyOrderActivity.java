/*
 * Shows the user's orders under three radio-button tabs and swaps a completed, unfinished or
 * canceled order fragment into the rlOrderContent container. onCreate sets the layout, injects the
 * views and then builds the fragments, opening on the completed tab. Each click handler compares
 * the clicked button with fromRadioButton, the button last selected. Only when they differ does it
 * uncheck the old one, check the new one, replace the fragment and record the new button. onResume
 * and onPause report the screen to Baidu mobile statistics.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.mine.fragment.CanceledOrderFragment;
import com.quanelio.meiup.mine.fragment.CompletedOrderFragment;
import com.quanelio.meiup.mine.fragment.UnfinishedOrderFragment;

/**
 * 我的订单界面
 */
public class MyOrderActivity extends BaseActivity {

    @InjectView(R.id.rbCompleted)
    RadioButton rbCompleted;
    @InjectView(R.id.rbUnfinished)
    RadioButton rbUnfinished;
    @InjectView(R.id.rbCanceled)
    RadioButton rbCanceled;
    @InjectView(R.id.rlOrderContent)
    RelativeLayout rlOrderContent;

    Fragment fromFragment;
    /**
     * Last selected tab button; it starts as a detached RadioButton so the first tab switch always
     * sees a change.
     */
    RadioButton fromRadioButton;
    FragmentManager fragmentManager;
    CompletedOrderFragment completedOrderFragment;
    UnfinishedOrderFragment unfinishedOrderFragment;
    CanceledOrderFragment canceledOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);
        initWidget();
    }

    /**
     * 初始化控件
     */
    void initWidget() {
        fragmentManager = getSupportFragmentManager();
        completedOrderFragment = new CompletedOrderFragment();
        fromFragment = new Fragment();
        // A new button is never the same instance as rbCompleted, so the completedOrder call below
        // passes its check, unchecks this placeholder and shows the completed fragment.
        fromRadioButton = new RadioButton(this);
        // The other two fragments are created after this call, which is enough because their
        // handlers only run on later clicks, after initWidget has returned.
        completedOrder();
        unfinishedOrderFragment = new UnfinishedOrderFragment();
        canceledOrderFragment = new CanceledOrderFragment();
    }



    /**
     * 已完成订单
     */
    @OnClick(R.id.rbCompleted)
    void completedOrder() {
        // Clicking the tab that is already shown does nothing, so the current fragment is not
        // replaced with itself.
        if (!fromRadioButton.equals(rbCompleted)) {
            fromRadioButton.setChecked(false);
            rbCompleted.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlOrderContent, completedOrderFragment, "CompletedOrderFragment");
            // commitAllowingStateLoss commits even after the activity has saved its state, at the
            // cost that this switch may be lost when that state is restored.
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbCompleted;
        }
    }

    /**
     * 未完成订单
     */
    @OnClick(R.id.rbUnfinished)
    void unfinishedOrder() {
        if (!fromRadioButton.equals(rbUnfinished)) {
            fromRadioButton.setChecked(false);
            rbUnfinished.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlOrderContent, unfinishedOrderFragment, "UnfinishedOrderFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbUnfinished;
        }
    }

    /**
     * 已取消订单
     */
    @OnClick(R.id.rbCanceled)
    void canceledOrder() {
        if (!fromRadioButton.equals(rbCanceled)) {
            fromRadioButton.setChecked(false);
            rbCanceled.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlOrderContent, canceledOrderFragment, "CanceledOrderFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbCanceled;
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
}
