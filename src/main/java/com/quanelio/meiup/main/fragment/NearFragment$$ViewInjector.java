/*
 * Binds NearFragment's two row clicks to its inflated layout: inject finds each row by id in
 * source and sends its clicks, through debounced listeners, to chooseNearMakeup or chooseNearShop
 * on the fragment.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class NearFragment$$ViewInjector<T extends NearFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // renamed id shows up when inject runs.
    view = finder.findRequiredView(source, R.id.rlNearMakeup, "method 'chooseNearMakeup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseNearMakeup();
        }
      });
    view = finder.findRequiredView(source, R.id.rlNearShop, "method 'chooseNearShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseNearShop();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
