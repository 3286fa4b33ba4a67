/*
 * Binds MyOrderFragment's three order-status radio buttons and its content container to the
 * fragment's fields. Each button gets a click listener that calls the fragment's method for that
 * tab, and reset nulls the four fields again.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

/**
 * 我的订单
 */
public class MyOrderFragment$$ViewInjector<T extends MyOrderFragment> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type makes inject throw with the field named in the
   * message; rlOrderContent is only looked up and gets no listener, since it is the container the
   * order lists go into.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbCompleted, "field 'rbCompleted' and method 'completedOrder'");
    target.rbCompleted = finder.castView(view, R.id.rbCompleted, "field 'rbCompleted'");
    // Clicks go straight to the fragment's handlers, which ignore a click on the tab that is
    // already current.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completedOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rbUnfinished, "field 'rbUnfinished' and method 'unfinishedOrder'");
    target.rbUnfinished = finder.castView(view, R.id.rbUnfinished, "field 'rbUnfinished'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.unfinishedOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rbCanceled, "field 'rbCanceled' and method 'canceledOrder'");
    target.rbCanceled = finder.castView(view, R.id.rbCanceled, "field 'rbCanceled'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.canceledOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rlOrderContent, "field 'rlOrderContent'");
    target.rlOrderContent = finder.castView(view, R.id.rlOrderContent, "field 'rlOrderContent'");
  }

  /**
   * Only the four bound fields are cleared; the fragment's own state, such as its child fragments
   * and current-button reference, is left as it is.
   */
  @Override public void reset(T target) {
    target.rbCompleted = null;
    target.rbUnfinished = null;
    target.rbCanceled = null;
    target.rlOrderContent = null;
  }
}
