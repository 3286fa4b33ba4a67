/*
 * Binds the coupon list screen's views to CouponActivity's fields and sends four of their clicks
 * to the activity's methods. inject finds each view by id in source, casts it to the field's type
 * and stores it on target. For the back button, exchange button, no-network panel and error panel,
 * it also attaches a debouncing click listener that calls back, couponExchange, withOutNet or
 * reload. reset sets the same nine fields back to null.
 */
package com.quanelio.meiup.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;

public class CouponActivity$$ViewInjector<T extends CouponActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with a message that names the quoted field and method when an id is not
   * in source. Every one of these nine ids must therefore exist in the inflated layout before
   * inject runs, which is why CouponActivity calls setContentView first.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibCouponBack, "field 'mIbCouponBack' and method 'back'");
    target.mIbCouponBack = finder.castView(view, R.id.ibCouponBack, "field 'mIbCouponBack'");
    // The listener goes on the found view rather than on the cast field. DebouncingOnClickListener
    // drops rapid repeat clicks and forwards the rest to doClick, which only calls the matching
    // activity method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.btnCouponExchange, "field 'btnCouponExchange' and method 'couponExchange'");
    target.btnCouponExchange = finder.castView(view, R.id.btnCouponExchange, "field 'btnCouponExchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.couponExchange();
        }
      });
    // The loading panel is only stored, with no click handling.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'mLlLoadingData'");
    target.mLlLoadingData = finder.castView(view, R.id.llLoadingData, "field 'mLlLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet' and method 'withOutNet'");
    target.mLlLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'mLlLoadingError' and method 'reload'");
    target.mLlLoadingError = finder.castView(view, R.id.llLoadingError, "field 'mLlLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reload();
        }
      });
    // The state container, the empty-list image, the empty-list panel and the pull-to-refresh list
    // are bound without listeners.
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'mRlLoadingState'");
    target.mRlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'mRlLoadingState'");
    view = finder.findRequiredView(source, R.id.ivNoCouponList, "field 'mIvNoCouponList'");
    target.mIvNoCouponList = finder.castView(view, R.id.ivNoCouponList, "field 'mIvNoCouponList'");
    view = finder.findRequiredView(source, R.id.rlWithOutCoupons, "field 'mRlWithOutCoupons'");
    target.mRlWithOutCoupons = finder.castView(view, R.id.rlWithOutCoupons, "field 'mRlWithOutCoupons'");
    view = finder.findRequiredView(source, R.id.prlCoupon, "field 'mPrlCoupon'");
    target.mPrlCoupon = finder.castView(view, R.id.prlCoupon, "field 'mPrlCoupon'");
  }

  /**
   * Drops the activity's references to the views that inject set. The click listeners attached to
   * those views are not removed here.
   */
  @Override public void reset(T target) {
    target.mIbCouponBack = null;
    target.btnCouponExchange = null;
    target.mLlLoadingData = null;
    target.mLlLoadingWithOutNet = null;
    target.mLlLoadingError = null;
    target.mRlLoadingState = null;
    target.mIvNoCouponList = null;
    target.mRlWithOutCoupons = null;
    target.mPrlCoupon = null;
  }
}
