/*
 * Binds ExchangeCouponActivity's back button, code field, cancel button and confirm button. The
 * three buttons get debouncing listeners that call back, cancel and confirm. inject finds each
 * required view in source, casts it and stores it on target, and reset sets all four fields to
 * null.
 */
package com.quanelio.meiup.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.view.ClearEditText;

public class ExchangeCouponActivity$$ViewInjector<T extends ExchangeCouponActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id must be in the inflated layout, or findRequiredView fails with a message naming the
   * quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibCouponExchangeBack, "field 'ibCouponExchangeBack' and method 'back'");
    target.ibCouponExchangeBack = finder.castView(view, R.id.ibCouponExchangeBack, "field 'ibCouponExchangeBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // The code field gets no listener; confirm reads its text directly.
    view = finder.findRequiredView(source, R.id.etExchangeCode, "field 'etExchangeCode'");
    target.etExchangeCode = finder.castView(view, R.id.etExchangeCode, "field 'etExchangeCode'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirm();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.ibCouponExchangeBack = null;
    target.etExchangeCode = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
