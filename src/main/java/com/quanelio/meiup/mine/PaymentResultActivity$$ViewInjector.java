/*
 * Binds PaymentResultActivity's seven views from a view source: the back button, result text,
 * action button, hint text, result image, amount text and order number text. The back button and
 * the action button get debouncing click listeners that call back() and payResult(); the other
 * five views are only assigned to fields. Every lookup is required, so injection stops with the
 * quoted description at the first id the layout lacks. reset nulls all seven fields.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class PaymentResultActivity$$ViewInjector<T extends PaymentResultActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibPaymentResultBack, "field 'mIbPaymentResultBack' and method 'back'");
    target.mIbPaymentResultBack = finder.castView(view, R.id.ibPaymentResultBack, "field 'mIbPaymentResultBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaymentResult, "field 'mTvPaymentResult'");
    target.mTvPaymentResult = finder.castView(view, R.id.tvPaymentResult, "field 'mTvPaymentResult'");
    view = finder.findRequiredView(source, R.id.btnPaymentResult, "field 'mBtnPaymentResult' and method 'payResult'");
    target.mBtnPaymentResult = finder.castView(view, R.id.btnPaymentResult, "field 'mBtnPaymentResult'");
    // As with the back button, a click that follows another too quickly is dropped, so a double
    // tap does not run payResult twice and start OrderDetailActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payResult();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaymentResultHint, "field 'mTvPaymentResultHint'");
    target.mTvPaymentResultHint = finder.castView(view, R.id.tvPaymentResultHint, "field 'mTvPaymentResultHint'");
    view = finder.findRequiredView(source, R.id.ivPayResult, "field 'mIvPayResult'");
    target.mIvPayResult = finder.castView(view, R.id.ivPayResult, "field 'mIvPayResult'");
    view = finder.findRequiredView(source, R.id.tvPayMoney, "field 'mTvPayMoney'");
    target.mTvPayMoney = finder.castView(view, R.id.tvPayMoney, "field 'mTvPayMoney'");
    view = finder.findRequiredView(source, R.id.tvPayOrderNumber, "field 'mTvPayOrderNumber'");
    target.mTvPayOrderNumber = finder.castView(view, R.id.tvPayOrderNumber, "field 'mTvPayOrderNumber'");
  }

  @Override public void reset(T target) {
    target.mIbPaymentResultBack = null;
    target.mTvPaymentResult = null;
    target.mBtnPaymentResult = null;
    target.mTvPaymentResultHint = null;
    target.mIvPayResult = null;
    target.mTvPayMoney = null;
    target.mTvPayOrderNumber = null;
  }
}
