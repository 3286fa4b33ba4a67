/*
 * Binds OrderPaymentActivity's back button and payment web view from a view source and wires the
 * button's clicks through a debouncing listener to back(); reset nulls both fields. Each lookup is
 * required, so a layout without either id makes injection fail with the quoted description.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class OrderPaymentActivity$$ViewInjector<T extends OrderPaymentActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibOrderPaymentBack, "field 'mIbOrderPaymentBack' and method 'back'");
    target.mIbOrderPaymentBack = finder.castView(view, R.id.ibOrderPaymentBack, "field 'mIbOrderPaymentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.wvOrderPayment, "field 'mWvOrderPayment'");
    target.mWvOrderPayment = finder.castView(view, R.id.wvOrderPayment, "field 'mWvOrderPayment'");
  }

  @Override public void reset(T target) {
    target.mIbOrderPaymentBack = null;
    target.mWvOrderPayment = null;
  }
}
