/*
 * Binds MyOrderActivity's three tab radio buttons and its content container from a view source,
 * and routes each button's clicks to the matching tab-switching method on the activity.
 * ButterKnife.inject in the activity calls inject once the layout is set, and reset clears the
 * same four fields.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class MyOrderActivity$$ViewInjector<T extends MyOrderActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout without any of these four ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.rbCompleted, "field 'rbCompleted' and method 'completedOrder'");
    target.rbCompleted = finder.castView(view, R.id.rbCompleted, "field 'rbCompleted'");
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls completedOrder only once.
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

  @Override public void reset(T target) {
    target.rbCompleted = null;
    target.rbUnfinished = null;
    target.rbCanceled = null;
    target.rlOrderContent = null;
  }
}
