/*
 * Binds the service-address form views to ServiceAddressActivity's fields and wires its three
 * click handlers. Each view is fetched by id through the finder, which throws with the quoted
 * description when the layout lacks it, and is then cast to the field's type. The listeners are
 * DebouncingOnClickListener instances that forward to back, serviceArea and confirm on the target.
 * reset nulls only the fields and leaves the listeners on the views.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ServiceAddressActivity$$ViewInjector<T extends ServiceAddressActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // One lookup serves both the field and the back handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.ibServiceAddressBack, "field 'ibServiceAddressBack' and method 'back'");
    target.ibServiceAddressBack = finder.castView(view, R.id.ibServiceAddressBack, "field 'ibServiceAddressBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {

        target.back();
      }
    });
    target.etContact = finder.castView(finder.findRequiredView(source, R.id.etContact, "field 'etContact'"), R.id.etContact, "field 'etContact'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etLocation = finder.castView(finder.findRequiredView(source, R.id.etLocation, "field 'etLocation'"), R.id.etLocation, "field 'etLocation'");
    target.etAddress = finder.castView(finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
    // As with the back button, the same view is stored in the field and also gets the serviceArea
    // handler.
    view = finder.findRequiredView(source, R.id.btnServiceArea, "field 'btnServiceArea' and method 'serviceArea'");
    target.btnServiceArea = finder.castView(view, R.id.btnServiceArea, "field 'btnServiceArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {

        target.serviceArea();
      }
    });
    // The confirm button has no field; it is looked up only to attach the handler, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {

        target.confirm();
      }
    });
  }

  @Override public void reset(T target) {

    target.ibServiceAddressBack = null;
    target.etContact = null;
    target.etPhone = null;
    target.etLocation = null;
    target.etAddress = null;
    target.btnServiceArea = null;
  }
}
