/*
 * Binds MineFragment's layout views to its fields and wires their clicks to its handler methods.
 * inject looks up each id in source, casts the view into the matching target field, and for
 * clickable views attaches a debouncing listener that calls the target's method. reset later
 * clears those fields. inject must run after the layout is inflated, because every lookup is
 * required, and reset should follow when the view is torn down so the fragment holds no dead
 * views.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class MineFragment$$ViewInjector<T extends com.quanelio.meiup.main.fragment.MineFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for each id in turn. The listener attached after each cast goes on
   * that same view, so the find, cast and setOnClickListener steps for one id must stay together
   * before view is reassigned. The description strings name the field and method and appear in the
   * error ButterKnife raises when a required id is missing from the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHeadPhoto, "field 'ivHeadPhoto' and method 'headPhoto'");
    target.ivHeadPhoto = finder.castView(view, R.id.ivHeadPhoto, "field 'ivHeadPhoto'");
    // DebouncingOnClickListener drops a second click that lands before it re-enables itself, so a
    // double tap on the photo calls headPhoto once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.headPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tvNickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.rlMineCoupon, "field 'rlMineCoupon' and method 'coupon'");
    target.rlMineCoupon = finder.castView(view, R.id.rlMineCoupon, "field 'rlMineCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.coupon();
        }
      });
    view = finder.findRequiredView(source, R.id.rlMineCollect, "field 'rlMineCollect' and method 'collect'");
    target.rlMineCollect = finder.castView(view, R.id.rlMineCollect, "field 'rlMineCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.collect();
        }
      });
    view = finder.findRequiredView(source, R.id.rlUsedAddress, "field 'rlUsedAddress' and method 'usedAddress'");
    target.rlUsedAddress = finder.castView(view, R.id.rlUsedAddress, "field 'rlUsedAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.usedAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.rlChangePsd, "field 'rlChangePsd' and method 'changePsd'");
    target.rlChangePsd = finder.castView(view, R.id.rlChangePsd, "field 'rlChangePsd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.changePsd();
        }
      });
    // The loading-state containers are bound so the parent activity can switch between them. Only
    // the no-network and error containers take clicks, and both lead to a retry.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.ivNewCoupon, "field 'ivNewCoupon'");
    target.ivNewCoupon = finder.castView(view, R.id.ivNewCoupon, "field 'ivNewCoupon'");
    view = finder.findRequiredView(source, R.id.rlMyActivity, "field 'rlMyActivity' and method 'myActivity'");
    target.rlMyActivity = finder.castView(view, R.id.rlMyActivity, "field 'rlMyActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.myActivity();
        }
      });
    // rlSetting is bound only for its click. The fragment has no field for it, so reset has
    // nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.rlSetting, "method 'mySetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.mySetting();
        }
      });
  }

  /**
   * Nulls all thirteen fields set by inject so the fragment keeps no references to destroyed
   * views, while the listeners stay on the views themselves. Fragment code must not touch these
   * fields again until inject runs.
   */
  @Override public void reset(T target) {
    target.ivHeadPhoto = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.rlMineCoupon = null;
    target.rlMineCollect = null;
    target.rlUsedAddress = null;
    target.rlChangePsd = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.ivNewCoupon = null;
    target.rlMyActivity = null;
  }
}
