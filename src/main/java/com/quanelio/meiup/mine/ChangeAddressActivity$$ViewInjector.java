/*
 * Wires ChangeAddressActivity's widgets to its layout. inject finds each required view by id and
 * stores the back button, the three text fields and the service-area and delete buttons in the
 * activity. It also attaches debounced click listeners that call back, serviceArea, deleteAddress
 * and saveChange. reset nulls those six fields so the activity stops holding the views.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ChangeAddressActivity$$ViewInjector<T extends ChangeAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener; its description names both, so a missing
    // id reports every binding it breaks.
    view = finder.findRequiredView(source, R.id.ibChangeAddressBack, "field 'ibChangeAddressBack' and method 'back'");
    // castView checks the found view against the field's declared type and fails with the
    // description on a mismatch.
    target.ibChangeAddressBack = finder.castView(view, R.id.ibChangeAddressBack, "field 'ibChangeAddressBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.etContact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.etContact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etLocation, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.etLocation, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.btnServiceArea, "field 'btnServiceArea' and method 'serviceArea'");
    target.btnServiceArea = finder.castView(view, R.id.btnServiceArea, "field 'btnServiceArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.serviceArea();
        }
      });
    view = finder.findRequiredView(source, R.id.btnDeleteAddress, "field 'btnDeleteAddress' and method 'deleteAddress'");
    target.btnDeleteAddress = finder.castView(view, R.id.btnDeleteAddress, "field 'btnDeleteAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deleteAddress();
        }
      });
    // The save button is only a click target, so it gets no field and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnSaveChange, "method 'saveChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveChange();
        }
      });
  }

  @Override public void reset(T target) {
    target.ibChangeAddressBack = null;
    target.etContact = null;
    target.etPhone = null;
    target.etLocation = null;
    target.btnServiceArea = null;
    target.btnDeleteAddress = null;
  }
}
