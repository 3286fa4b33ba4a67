/*
 * Lets the user choose between the makeup-artist list and the shop list. onCreateView inflates the
 * layout, binds both row clicks and keeps the host activity. Each click opens
 * WorksAndMakeupsActivity with extras that say which list was chosen. StatService is told of each
 * resume and pause.
 */
package com.quanelio.meiup.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.main.MainActivity;

/**
 * 用户选择旺铺或彩妆师
 */
public class NearFragment extends Fragment {

    /**
     * Host activity, set in onCreateView; both click handlers use it as the Intent context and for
     * the transition, so the view must be created inside a MainActivity.
     */
    MainActivity parentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定视图与参数
        View nearView = inflater.inflate(R.layout.fragment_near, container, false);
        ButterKnife.inject(this, nearView);

        //初始化关联的父窗口为MainActivity
        parentActivity = (MainActivity) getActivity();
        return nearView;
    }

    /**
     * 选择彩妆师
     */
    @OnClick(R.id.rlNearMakeup)
    void chooseNearMakeup() {
        // 打开彩妆师列表
        Intent nearMakeup = new Intent(parentActivity, WorksAndMakeupsActivity.class);
        //主动加入判断用于区分页面
        nearMakeup.putExtra("CATE_ID", 0);
        // Both handlers send CATE_ID 0 and FLAG "NEAR"; only this one adds MAKEUP_TYPE, and
        // NEARTYPE holds a different value in each handler.
        nearMakeup.putExtra("FLAG", "NEAR");
        nearMakeup.putExtra("MAKEUP_TYPE", "化妆师");
        //用于区分是从哪个按钮进入的
        nearMakeup.putExtra("NEARTYPE", "NearMakeup");
        startActivity(nearMakeup);
        //指定窗口动画
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    /**
     * 选择旺铺
     */
    @OnClick(R.id.rlNearShop)
    void chooseNearShop() {
        Intent nearShop = new Intent(parentActivity, WorksAndMakeupsActivity.class);
        nearShop.putExtra("CATE_ID", 0);
        nearShop.putExtra("FLAG", "NEAR");
        //用于区分是从哪个按钮进入的
        nearShop.putExtra("NEARTYPE", "NearShop");
        startActivity(nearShop);
        parentActivity.overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(NearFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(NearFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the injector's reset is empty here, since
        // only click listeners were bound.
        ButterKnife.reset(this);
    }
}
