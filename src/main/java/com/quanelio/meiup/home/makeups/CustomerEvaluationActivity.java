/*
 * Shows a shop's customer evaluations as four tabs: all, good, normal and bad. Each RadioButton's
 * click handler swaps the matching fragment into rlEvaluationContent with a replace transaction.
 * fromRadioButton remembers the button currently shown, so a repeated tap is ignored and the
 * previous button can be unchecked. onCreate binds the views, reads SHOP_ID, publishes the
 * instance in the static field, then builds the fragments and opens the all tab.
 */
package com.quanelio.meiup.home.makeups;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.home.makeups.fragment.AllEvaluationFragment;
import com.quanelio.meiup.home.makeups.fragment.MediumEvaluationFragment;
import com.quanelio.meiup.home.makeups.fragment.PraiseEvaluationFragment;
import com.quanelio.meiup.home.makeups.fragment.WeakEvaluationFragment;

public class CustomerEvaluationActivity extends BaseActivity {

    @InjectView(R.id.ibCustomerEvaluationBack)
    ImageButton ibCustomerEvaluationBack;
    @InjectView(R.id.rbEvaluationAll)
    public RadioButton rbEvaluationAll;
    @InjectView(R.id.rbEvaluationGood)
    public RadioButton rbEvaluationGood;
    @InjectView(R.id.rbEvaluationNormal)
    public RadioButton rbEvaluationNormal;
    @InjectView(R.id.rbEvaluationBad)
    public RadioButton rbEvaluationBad;
    @InjectView(R.id.rlEvaluationContent)
    RelativeLayout rlEvaluationContent;

    /*fragment*/
    FragmentManager fragmentManager;
    AllEvaluationFragment allEvaluationFragment;
    PraiseEvaluationFragment praiseEvaluationFragment;
    MediumEvaluationFragment mediumEvaluationFragment;
    WeakEvaluationFragment weakEvaluationFragment;

    Fragment fromFragment;
    /**
     * initWidget starts this as a fresh RadioButton that is not in the layout, so the first
     * handler call matches none of the tabs and runs its transaction. After that it holds one of
     * the four tab buttons.
     */
    RadioButton fromRadioButton;


    /**
     * Points to the latest instance. It is set in onCreate before initWidget runs and cleared in
     * onDestroy.
     */
    public static CustomerEvaluationActivity customerEvaluationActivity;

    public String shopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_evaluation);
        ButterKnife.inject(this);
        // getStringExtra yields null when the launching Intent carries no SHOP_ID extra.
        shopID = getIntent().getStringExtra("SHOP_ID");
        customerEvaluationActivity = this;
        // This must follow ButterKnife.inject, because allEvaluation inside initWidget reads
        // rbEvaluationAll.
        initWidget();
    }

    /**
     * fragmentManager and fromRadioButton are set before allEvaluation is called, because it
     * begins a transaction on the manager and calls equals on the button. The other three
     * fragments are only needed later, when their tabs are tapped.
     */
    void initWidget() {
        fragmentManager = getSupportFragmentManager();

        allEvaluationFragment = new AllEvaluationFragment();
        fromFragment = new Fragment();
        fromRadioButton = new RadioButton(this);
        allEvaluation();

        praiseEvaluationFragment = new PraiseEvaluationFragment();

        mediumEvaluationFragment = new MediumEvaluationFragment();

        weakEvaluationFragment = new WeakEvaluationFragment();
    }

    @OnClick(R.id.rbEvaluationAll)
    void allEvaluation() {

        // Trace: with the good tab shown, tapping all unchecks rbEvaluationGood, checks
        // rbEvaluationAll, replaces the content with allEvaluationFragment and records
        // rbEvaluationAll. Tapping all again reaches this return, so the fragment is not replaced
        // onto itself.
        if (fromRadioButton.equals(rbEvaluationAll)){
            return;
        }else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fromRadioButton.setChecked(false);
            rbEvaluationAll.setChecked(true);
            transaction.replace(R.id.rlEvaluationContent, allEvaluationFragment,"AllEvaluationFragment");
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost that the change may not survive a state restore.
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbEvaluationAll;
        }

    }

    @OnClick(R.id.rbEvaluationGood)
    void goodEvaluation() {

        if (fromRadioButton.equals(rbEvaluationGood)){
            return;
        }else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fromRadioButton.setChecked(false);
            rbEvaluationGood.setChecked(true);
            transaction.replace(R.id.rlEvaluationContent,praiseEvaluationFragment,"PraiseEvaluationFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbEvaluationGood;
        }

    }

    @OnClick(R.id.rbEvaluationNormal)
    void normalEvaluation() {

        if (fromRadioButton.equals(rbEvaluationNormal)){
            return;
        }else {
            fromRadioButton.setChecked(false);
            rbEvaluationNormal.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlEvaluationContent,mediumEvaluationFragment,"MediumEvaluationFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbEvaluationNormal;
        }

    }

    @OnClick(R.id.rbEvaluationBad)
    void badEvaluation() {

        if (fromRadioButton.equals(rbEvaluationBad)){
            return;
        }else {
            fromRadioButton.setChecked(false);
            rbEvaluationBad.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlEvaluationContent,weakEvaluationFragment,"WeakEvaluationFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbEvaluationBad;
        }
    }

    @OnClick(R.id.ibCustomerEvaluationBack)
    void back() {

        // The activity finishes and plays the pop animations only when MeiUtils.clickTooFast
        // returns false; otherwise the tap does nothing.
        if (!MeiUtils.clickTooFast()) {
            finish();
            overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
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
        // The identity check matters when a newer instance has already replaced the static
        // reference: destroying the older one then leaves the newer one's reference in place.
        if (customerEvaluationActivity == this) {
            customerEvaluationActivity = null;
        }
    }


}
