/*
 * Shows a list of image URLs full screen in a pager, starting at a chosen page. Both the list and
 * the starting page come from intent extras read once in onCreate. Analytics sessions are opened
 * and closed along with the activity's resume and pause.
 */
package com.quanelio.meiup.common.pager;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;

import java.util.ArrayList;

/**后台获取图片全屏幕展示界面
 */
public class UrlFullScreenPagerActivity extends BaseActivity {

    @InjectView(R.id.vpUrlViewPager)
    UrlFullScreenViewPager mVpUrlViewPager;
    ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_full_screen_pager);
        // Binding uses the activity's window, so it must follow setContentView.
        ButterKnife.inject(this);
        // The caller sets CURRENT_POSITION and URL_PHOTO_LIST; if the position is missing, it
        // defaults to -1.
        int currentPosition = getIntent().getIntExtra("CURRENT_POSITION", -1);
        list = getIntent().getStringArrayListExtra("URL_PHOTO_LIST");
        mVpUrlViewPager.setAdapter(new UrlFullScreenPagerAdapter(list));
        mVpUrlViewPager.setCurrentItem(currentPosition);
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
