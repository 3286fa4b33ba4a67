/*
 * Binds the views of the used-address screen to an activity's fields through ButterKnife, and
 * wires four of them to methods. inject looks up each id in the source and casts it into the
 * matching field. It also gives the back button, the add button, the no-network panel and the
 * error panel click listeners that call back, addNewAddress, withOutNet and reload. reset clears
 * every field that inject sets, so it belongs after inject once the views are no longer used.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class UsedAddressActivity$$ViewInjector<T extends com.quanelio.meiup.mine.UsedAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string feeds ButterKnife's error message when the id is missing, so a layout
    // without this view fails here instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.ibUsedAddressBack, "field 'ibUsedAddressBack' and method 'back'");
    target.ibUsedAddressBack = finder.castView(view, R.id.ibUsedAddressBack, "field 'ibUsedAddressBack'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on the
    // back button reaches back only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rlUsedAddressTop, "field 'rlUsedAddressTop'");
    target.rlUsedAddressTop = finder.castView(view, R.id.rlUsedAddressTop, "field 'rlUsedAddressTop'");
    view = finder.findRequiredView(source, R.id.btnAddNewAddress, "field 'btnAddNewAddress' and method 'addNewAddress'");
    target.btnAddNewAddress = finder.castView(view, R.id.btnAddNewAddress, "field 'btnAddNewAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addNewAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    target.lvUsedAddress = finder.castView(view, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.withOutNet();
      }
    });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    // castView takes its target type from the field declaration in the activity, so the layout's
    // view and the field type must agree or the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_date_null, "field 'iv_date_null'");
    target.iv_date_null = finder.castView(view, R.id.iv_date_null, "field 'iv_date_null'");
    view = finder.findRequiredView(source, R.id.rlWithOutaddress, "field 'rlWithOutaddress'");
    target.rlWithOutaddress = finder.castView(view, R.id.rlWithOutaddress, "field 'rlWithOutaddress'");
    view = finder.findRequiredView(source, R.id.ivNoAddressList, "field 'ivNoAddressList'");
    target.ivNoAddressList = finder.castView(view, R.id.ivNoAddressList, "field 'ivNoAddressList'");
  }

  /**
   * Every field set in inject is nulled here; a field added to inject needs a matching line here
   * too, or the activity keeps holding that view.
   */
  @Override public void reset(T target) {
    target.ibUsedAddressBack = null;
    target.rlUsedAddressTop = null;
    target.btnAddNewAddress = null;
    target.lvUsedAddress = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.iv_date_null = null;
    target.rlWithOutaddress = null;
    target.ivNoAddressList = null;
  }
}
