/*
 * Hosts a two-tab screen where two radio buttons swap UserFragment or MakeupsFragment into
 * rlUserAndMakeupsContent. onCreate binds the views, builds both fragments and the fragment
 * manager once, then opens the user tab. fromRadioButton records the current tab, and each choose
 * method acts only when the user switches to a different tab. onResume and onPause report to Baidu
 * StatService.
 */
package com.quanelio.meiup.mine.recruit;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.mine.recruit.fragment.MakeupsFragment;
import com.quanelio.meiup.mine.recruit.fragment.UserFragment;

/**
 * 美妆师或用户发布的招募
 */
public class UserAndMakeUpActivity extends BaseActivity {

    @InjectView(R.id.ibUserAndMakeupsBack)
    ImageButton ibUserAndMakeupsBack;
    @InjectView(R.id.rbUser)
    RadioButton rbUser;
    @InjectView(R.id.rbMakeups)
    RadioButton rbMakeups;
    @InjectView(R.id.ll_publish)
    LinearLayout ll_publish;
    @InjectView(R.id.rlUserAndMakeupsContent)
    RelativeLayout rlUserAndMakeupsContent;

    /**
     * Both fragments are created once and reused, so every switch reattaches the same instance.
     */
    UserFragment userFragment;
    MakeupsFragment makeupsFragment;
    FragmentManager fragmentManager;
    /**
     * This holds the selected tab. It starts as a detached placeholder button, so the first
     * chooseUser call sees a difference and loads its fragment.
     */
    RadioButton fromRadioButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_makeup);
        // Injection and initFragment must both run before chooseUser, which reads rbUser,
        // fromRadioButton and fragmentManager.
        ButterKnife.inject(this);
        initFragment();
        chooseUser();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        userFragment = new UserFragment();
        makeupsFragment = new MakeupsFragment();
        fromRadioButton = new RadioButton(this);
    }

    @OnClick(R.id.rbUser)
    void chooseUser() {
        // View does not override equals, so this is an identity check. On the user tab, tapping
        // rbUser does nothing. Tapping rbMakeups unchecks rbUser, checks rbMakeups, swaps the
        // fragment and moves fromRadioButton.
        if (!fromRadioButton.equals(rbUser)) {
            fromRadioButton.setChecked(false);
            rbUser.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlUserAndMakeupsContent, userFragment, "UserFragment");
            // commitAllowingStateLoss lets the swap go through even after the activity's state is
            // saved, but the swap may then be missing after a restore.
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbUser;
        }
    }

    @OnClick(R.id.rbMakeups)
    void chooseMakeups() {
        if (!fromRadioButton.equals(rbMakeups)) {
            fromRadioButton.setChecked(false);
            rbMakeups.setChecked(true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.rlUserAndMakeupsContent, makeupsFragment, "MakeupsFragment");
            transaction.commitAllowingStateLoss();
            fromRadioButton = rbMakeups;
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
