package com.quanelio.meiup.home.makeups.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

/**
 * Binds AllEvaluationFragment's five view fields from a source view by id, hooks two of them to
 * click handlers, and undoes the bindings in reset. inject looks up each view as required and
 * casts it into its field. For the no-network and error panels it adds a debouncing listener that
 * calls withOutNet or reload. reset nulls all five fields so the fragment stops holding views once
 * its view is torn down.
 */
public class AllEvaluationFragment$$ViewInjector<T extends AllEvaluationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every bound id has to exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on the panel
    // starts a single request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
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
   * Called from ButterKnife.reset in onDestroyView; after it, the fields are null until the next
   * inject.
   */
  @Override public void reset(T target) {
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.prlEvaluation = null;
  }
}
