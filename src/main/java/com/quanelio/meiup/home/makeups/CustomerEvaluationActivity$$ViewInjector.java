/*
 * Binds the evaluation screen's views to CustomerEvaluationActivity and wires their clicks. inject
 * looks up six views by ID in source, casts each one, and stores it in the matching
 * package-visible field of target. Five of them get a debouncing click listener that forwards to
 * back or to one of the four evaluation-tab methods, while the content container is only bound.
 * reset nulls the same six fields, so they must not be used after reset until inject runs again.
 */
package com.quanelio.meiup.home.makeups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class CustomerEvaluationActivity$$ViewInjector<T extends com.quanelio.meiup.home.makeups.CustomerEvaluationActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string when the ID is absent
    // from source, so a layout without this button stops inject here instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.ibCustomerEvaluationBack, "field 'ibCustomerEvaluationBack' and method 'back'");
    target.ibCustomerEvaluationBack = finder.castView(view, R.id.ibCustomerEvaluationBack, "field 'ibCustomerEvaluationBack'");
    // The same View object is both stored and given the listener, and the anonymous listener
    // captures target, which is why target is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.rbEvaluationAll, "field 'rbEvaluationAll' and method 'allEvaluation'");
    target.rbEvaluationAll = finder.castView(view, R.id.rbEvaluationAll, "field 'rbEvaluationAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.allEvaluation();
        }
      });
    view = finder.findRequiredView(source, R.id.rbEvaluationGood, "field 'rbEvaluationGood' and method 'goodEvaluation'");
    target.rbEvaluationGood = finder.castView(view, R.id.rbEvaluationGood, "field 'rbEvaluationGood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goodEvaluation();
        }
      });
    view = finder.findRequiredView(source, R.id.rbEvaluationNormal, "field 'rbEvaluationNormal' and method 'normalEvaluation'");
    target.rbEvaluationNormal = finder.castView(view, R.id.rbEvaluationNormal, "field 'rbEvaluationNormal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.normalEvaluation();
        }
      });
    view = finder.findRequiredView(source, R.id.rbEvaluationBad, "field 'rbEvaluationBad' and method 'badEvaluation'");
    target.rbEvaluationBad = finder.castView(view, R.id.rbEvaluationBad, "field 'rbEvaluationBad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.badEvaluation();
        }
      });
    // This is the container the activity's fragment transactions replace into, and it has no
    // listener.
    view = finder.findRequiredView(source, R.id.rlEvaluationContent, "field 'rlEvaluationContent'");
    target.rlEvaluationContent = finder.castView(view, R.id.rlEvaluationContent, "field 'rlEvaluationContent'");
  }

  @Override public void reset(T target) {
    target.ibCustomerEvaluationBack = null;
    target.rbEvaluationAll = null;
    target.rbEvaluationGood = null;
    target.rbEvaluationNormal = null;
    target.rbEvaluationBad = null;
    target.rlEvaluationContent = null;
  }
}
