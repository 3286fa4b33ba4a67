/*
 * Binds PicDetailActivity's back button and web view to its fields, sends debounced back-button
 * clicks to back, and clears both fields in reset.
 */
package com.quanelio.meiup.home.works;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class PicDetailActivity$$ViewInjector<T extends PicDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when ibAboutBack is missing from the layout; the text names the field and the method
    // in that error.
    view = finder.findRequiredView(source, R.id.ibAboutBack, "field 'mIbAboutBack' and method 'back'");
    target.mIbAboutBack = finder.castView(view, R.id.ibAboutBack, "field 'mIbAboutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.wvPicDetail, "field 'mWvPicDetail'");
    target.mWvPicDetail = finder.castView(view, R.id.wvPicDetail, "field 'mWvPicDetail'");
  }

  @Override public void reset(T target) {
    target.mIbAboutBack = null;
    target.mWvPicDetail = null;
  }
}
