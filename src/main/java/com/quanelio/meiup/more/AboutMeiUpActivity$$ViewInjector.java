/*
 * Binds AboutMeiUpActivity's back button and WebView to its fields and routes a click on the back
 * button to back(); reset clears both fields again.
 */
package com.quanelio.meiup.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class AboutMeiUpActivity$$ViewInjector<T extends com.quanelio.meiup.more.AboutMeiUpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the description string names
    // the field and method so that error points at them.
    view = finder.findRequiredView(source, R.id.ibAboutBack, "field 'mIbAboutBack' and method 'back'");
    target.mIbAboutBack = finder.castView(view, R.id.ibAboutBack, "field 'mIbAboutBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.wvAboutMeiUp, "field 'mWvAboutMeiUp'");
    target.mWvAboutMeiUp = finder.castView(view, R.id.wvAboutMeiUp, "field 'mWvAboutMeiUp'");
  }

  /**
   * Nulling both fields releases the view references held by the activity once it is unbound.
   */
  @Override public void reset(T target) {
    target.mIbAboutBack = null;
    target.mWvAboutMeiUp = null;
  }
}
