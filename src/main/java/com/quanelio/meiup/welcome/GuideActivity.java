/*
 * First-run guide: three inflated layouts are paged in a ViewPager with one indicator dot per
 * page, and the dot for the current page is highlighted as the user scrolls. onCreate must create
 * both lists before initViewPage fills the pages and initDots builds a dot per page. The skip
 * button stores false in the IS_FIRST_IN flag that WelcomeActivity checks, so later launches take
 * the advert path instead of the guide, then opens MainActivity.
 */
package com.quanelio.meiup.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.welcome.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.vpGuide)ViewPager mVpGuide;
    @ViewInject(R.id.llGuideDots)LinearLayout mLlGuideDots;

    List<View> pageViewList;
    List<View> dotViewList;

    /**
     * Index of the dot currently drawn as focused; starts at 0.
     */
    int currentIndex = 0;
    GuideAdapter guideAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewUtils.inject(this);
        pageViewList = new ArrayList<View>();
        dotViewList =  new ArrayList<View>();
        initViewPage();
        initDots();
    }

    private void initViewPage(){
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViewList.add(inflater.inflate(R.layout.guide_one, null));
        pageViewList.add(inflater.inflate(R.layout.guide_two, null));
        pageViewList.add(inflater.inflate(R.layout.guide_three,null));
        guideAdapter = new GuideAdapter(pageViewList,this);
        mVpGuide.setAdapter(guideAdapter);
        mVpGuide.setOnPageChangeListener(this);
    }

    private void initDots(){
        // Runs once per page, so the dot count follows pageViewList and this must be called after
        // initViewPage; sizes and margins are raw pixels.
        for(int i =0;i< pageViewList.size();i++){
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10,10);
            layoutParams.setMargins(5, 0, 5, 0);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.mei_start_dot_normal);
            mLlGuideDots.addView(view);
            dotViewList.add(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Resets the old dot before focusing the new one; when position equals currentIndex both
        // calls hit the same dot and it ends focused.
        dotViewList.get(currentIndex).setBackgroundResource(R.drawable.mei_start_dot_normal);
        dotViewList.get(position).setBackgroundResource(R.drawable.mei_start_dot_focused);
        currentIndex = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*更改第一次使用的键值*/
    @OnClick(R.id.tvGuideSkip)
    void skip(View v){
        // Stored before leaving so the next launch goes past the guide.
        MeiApplication.meiSharedPreferences.saveBoolean("IS_FIRST_IN",false);
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.mei_show, R.anim.mei_dismiss);
        finish();
    }

}
