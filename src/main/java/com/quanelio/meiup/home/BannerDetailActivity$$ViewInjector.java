/*
 * Binds the banner detail screen's three views. For each id it finds the required view in source
 * and casts it into the matching target field. It also wires the back button's clicks to
 * target.back() through a debouncing listener. reset sets the same fields to null, so the activity
 * keeps no view references after unbinding. inject needs the layout to be set first, because each
 * view is looked up as required.
 */
package com.quanelio.meiup.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class BannerDetailActivity$$ViewInjector<T extends BannerDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ibBannerDetailBack, "field 'mIbBannerDetailBack' and method 'back'");
        target.mIbBannerDetailBack = finder.castView(view, R.id.ibBannerDetailBack, "field 'mIbBannerDetailBack'");
        // The debouncing listener drops extra clicks that arrive in quick succession before it
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.back();
          }
        });
        view = finder.findRequiredView(source, R.id.wvBannerDetail, "field 'mWvBannerDetail'");
        target.mWvBannerDetail = finder.castView(view, R.id.wvBannerDetail, "field 'mWvBannerDetail'");
        view = finder.findRequiredView(source, R.id.tvBannerDetailTitle, "field 'mTvBannerDetailTitle'");
        target.mTvBannerDetailTitle = finder.castView(view, R.id.tvBannerDetailTitle, "field 'mTvBannerDetailTitle'");
    }

    @Override public void reset(T target) {
        target.mIbBannerDetailBack = null;
        target.mWvBannerDetail = null;
        target.mTvBannerDetailTitle = null;
    }
}
