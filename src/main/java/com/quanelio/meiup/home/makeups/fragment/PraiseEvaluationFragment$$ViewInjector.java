/*
 * Binds the five views that PraiseEvaluationFragment uses from its layout, and connects taps on
 * the no-network and error layouts to the fragment's withOutNet and reload. inject fills the
 * fields each time the fragment's view is created. reset sets the same five fields to null when
 * that view is destroyed.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;

public class PraiseEvaluationFragment$$ViewInjector<T extends com.quanelio.meiup.home.makeups.fragment.PraiseEvaluationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null if the id is not in source. The quoted
    // description names the field, and any method, in that error.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // one quick double tap starts one retry.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.prlEvaluation, "field 'prlEvaluation'");
    target.prlEvaluation = finder.castView(view, R.id.prlEvaluation, "field 'prlEvaluation'");
  }

  /**
   * Clearing these fields lets the fragment's network callbacks find out, through a null check,
   * that the view is gone.
   */
  @Override public void reset(T target) {
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.prlEvaluation = null;
  }
}
