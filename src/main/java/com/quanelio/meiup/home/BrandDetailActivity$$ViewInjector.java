/*
 * Binds the brand detail screen's web view and title text to fields of the target activity and
 * wires the back button to its back method through a debounced click listener; reset clears the
 * two fields but leaves the listener in place.
 */
package com.quanelio.meiup.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class  BrandDetailActivity$$ViewInjector<T extends BrandDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvPicDetail, "field 'mWvPicDetail'");
    target.mWvPicDetail = finder.castView(view, R.id.wvPicDetail, "field 'mWvPicDetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // ibAboutBack is found only for its click handler, so it has no field to reset.
    view = finder.findRequiredView(source, R.id.ibAboutBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.mWvPicDetail = null;
    target.tv_title = null;
  }
}
