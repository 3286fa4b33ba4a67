/*
 * Binds the views of the address fragment's layout to its fields, and sets debounced click
 * listeners that call its withOutNet, reload and searchAddress methods. inject runs once the
 * layout exists, and reset clears the field references afterwards.
 */
package com.quanelio.meiup.home.works.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class OffLineAddressFragment$$ViewInjector<T extends com.quanelio.meiup.home.works.fragment.OffLineAddressFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method if the id is
   * absent from source. Each castView call then assigns the view to the matching field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    target.lvUsedAddress = finder.castView(view, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // This view is both stored in a field and given a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has
    // finished being handled, so a quick double tap triggers one retry.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.ib_confirm, "field 'ib_confirm'");
    target.ib_confirm = finder.castView(view, R.id.ib_confirm, "field 'ib_confirm'");
    // The search view is looked up only to attach the click handler, since the fragment keeps no
    // field for it.
    view = finder.findRequiredView(source, R.id.etSearchContent, "method 'searchAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchAddress();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mapView = null;
    target.tv_address = null;
    target.lvUsedAddress = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.tv_service = null;
    target.ib_confirm = null;
  }
}
