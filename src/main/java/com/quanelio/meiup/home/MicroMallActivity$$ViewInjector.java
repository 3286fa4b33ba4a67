/*
 * Binds the back button and web view of MicroMallActivity from a view source and routes a click on
 * the button to the activity's back(). inject must run before the activity touches either field,
 * and reset clears both fields.
 */
package com.quanelio.meiup.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class MicroMallActivity$$ViewInjector<T extends MicroMallActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibMicroMallBack, "field 'ibMicroMallBack' and method 'back'");
    target.ibMicroMallBack = finder.castView(view, R.id.ibMicroMallBack, "field 'ibMicroMallBack'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // call back() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.wvMicroMall, "field 'wvMicroMall'");
    target.wvMicroMall = finder.castView(view, R.id.wvMicroMall, "field 'wvMicroMall'");
  }

  /**
   * Nulling the fields releases the activity's references to views from the discarded layout.
   */
  @Override public void reset(T target) {
    target.ibMicroMallBack = null;
    target.wvMicroMall = null;
  }
}
