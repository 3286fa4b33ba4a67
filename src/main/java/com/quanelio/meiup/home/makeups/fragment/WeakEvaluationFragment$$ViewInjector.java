/*
 * Binds the five views that WeakEvaluationFragment declares, looking each up by id in the source
 * view and casting it to the field's type. The no-network and error layouts also get click
 * listeners that call the fragment's withOutNet and reload; reset nulls all five fields again.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class WeakEvaluationFragment$$ViewInjector<T extends WeakEvaluationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, and the description string names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a burst of taps starts one reload rather than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.prlEvaluation, "field 'prlEvaluation'");
    target.prlEvaluation = finder.castView(view, R.id.prlEvaluation, "field 'prlEvaluation'");
  }

  /**
   * ButterKnife.reset(target) ends up here, so after the view is destroyed the fragment holds no
   * references to the old view hierarchy.
   */
  @Override public void reset(T target) {
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.prlEvaluation = null;
  }
}
