/*
 * Connects the views of CollectionActivity's layout to its fields and sends three clicks to its
 * methods. inject finds each required view by id in source through finder, casts it and stores it
 * on target. The back button calls back(), the no-network layout calls withOutNet() and the error
 * layout calls reload(), each through a DebouncingOnClickListener. The loading layout, the state
 * container and the pull-to-refresh list are bound without listeners.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class CollectionActivity$$ViewInjector<T extends com.quanelio.meiup.mine.CollectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibCollectionBack, "field 'ibCollectionBack' and method 'back'");
    target.ibCollectionBack = finder.castView(view, R.id.ibCollectionBack, "field 'ibCollectionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // Tapping the no-network layout and tapping the error layout both lead CollectionActivity to
    // load page 1 again with a full replace of the list.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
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
    view = finder.findRequiredView(source, R.id.prlCollection, "field 'prlCollection'");
    target.prlCollection = finder.castView(view, R.id.prlCollection, "field 'prlCollection'");
  }

  /**
   * reset clears all six fields that inject bound.
   */
  @Override public void reset(T target) {
    target.ibCollectionBack = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.prlCollection = null;
  }
}
