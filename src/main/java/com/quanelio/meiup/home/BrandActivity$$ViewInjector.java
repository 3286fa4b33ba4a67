/*
 * Binds the brand list screen's views to fields of the target activity and wires its three click
 * handlers, using ButterKnife's Finder to look up each view by id in the source. inject fills
 * lv_brand and the four loading-state containers, then attaches debounced listeners that call
 * withOutNet, reload and back on the target. reset clears those five fields again. The text passed
 * with each id describes the binding for the error raised when a required view is absent or has
 * the wrong type.
 */
package com.quanelio.meiup.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class  BrandActivity$$ViewInjector<T extends BrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_brand, "field 'lv_brand'");
    target.lv_brand = finder.castView(view, R.id.lv_brand, "field 'lv_brand'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // The same view found here is both stored in the field and given the click listener, so
    // tapping the no-network panel calls withOutNet.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    // DebouncingOnClickListener guards against rapid repeated clicks reaching the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.withOutNet();
      }
    });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    // ibBrandBack is looked up only for its click handler, so it has no field and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibBrandBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.lv_brand = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
  }
}
