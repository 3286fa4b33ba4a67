/*
 * Binds BusinessJoinActivity's back button and WebView to its fields, routes a back-button click
 * to back(), and reset clears both fields.
 */
package com.quanelio.meiup.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class BusinessJoinActivity$$ViewInjector<T extends com.quanelio.meiup.more.BusinessJoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; the quoted text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.ibBusinessJoinBack, "field 'ibBusinessJoinBack' and method 'back'");
    target.ibBusinessJoinBack = finder.castView(view, R.id.ibBusinessJoinBack, "field 'ibBusinessJoinBack'");
    // The debouncing listener ignores clicks that come before it re-enables itself, so rapid taps
    // run back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.wvBusinessJoin, "field 'wvBusinessJoin'");
    target.wvBusinessJoin = finder.castView(view, R.id.wvBusinessJoin, "field 'wvBusinessJoin'");
  }

  /**
   * Both fields are set to null so the activity stops holding its views after unbinding.
   */
  @Override public void reset(T target) {
    target.ibBusinessJoinBack = null;
    target.wvBusinessJoin = null;
  }
}
