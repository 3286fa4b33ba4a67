/*
 * Binds the views of WorksAndMakeupsActivity's layout to its fields and attaches its click
 * handlers, as the ButterKnife.Injector that ButterKnife.inject uses for that activity. inject
 * looks up each id in source, casts the view into the matching field of target and, for seven of
 * the sixteen views, sets a listener whose doClick calls the paired activity method. reset sets
 * all sixteen fields back to null. inject must run after the layout is in place, so the activity
 * calls ButterKnife.inject right after setContentView.
 */
package com.quanelio.meiup.home;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

/**
 * T is bounded by the activity so inject can assign its package-private fields and call its
 * package-private click methods directly, which also keeps this class in the same package.
 */
public class WorksAndMakeupsActivity$$ViewInjector<T extends WorksAndMakeupsActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup, and each field assignment and listener uses the
   * view found just before it, so the lookup, cast and listener for one id must stay together and
   * in this order.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description names both the
    // field and the method so the failure says what needed the view; castView fails the same way
    // when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.ibWorksAndMakeupsBack, "field 'ibWorksAndMakeupsBack' and method 'back'");
    target.ibWorksAndMakeupsBack = finder.castView(view, R.id.ibWorksAndMakeupsBack, "field 'ibWorksAndMakeupsBack'");
    // The listener goes on the same view that was just stored in the field; ButterKnife's
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and forwards
    // the rest to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // Clicking a tab calls chooseWorks or chooseMakeups, which swap the fragment in the content
    // area; the radio button's own checking does not change the fragment.
    view = finder.findRequiredView(source, R.id.rbWorks, "field 'rbWorks' and method 'chooseWorks'");
    target.rbWorks = finder.castView(view, R.id.rbWorks, "field 'rbWorks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseWorks();
        }
      });
    view = finder.findRequiredView(source, R.id.rbMakeups, "field 'rbMakeups' and method 'chooseMakeups'");
    target.rbMakeups = finder.castView(view, R.id.rbMakeups, "field 'rbMakeups'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseMakeups();
        }
      });
    // Views bound without a listener are only shown or hidden, given text, or used as the fragment
    // container.
    view = finder.findRequiredView(source, R.id.rlWorksAndMakeupsContent, "field 'rlWorksAndMakeupsContent'");
    target.rlWorksAndMakeupsContent = finder.castView(view, R.id.rlWorksAndMakeupsContent, "field 'rlWorksAndMakeupsContent'");
    view = finder.findRequiredView(source, R.id.ibWorksAndMakeupsLocation, "field 'ibWorksAndMakeupsLocation' and method 'location'");
    target.ibWorksAndMakeupsLocation = finder.castView(view, R.id.ibWorksAndMakeupsLocation, "field 'ibWorksAndMakeupsLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.location();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLocationAddress, "field 'tvLocationAddress' and method 'chooseAddress'");
    target.tvLocationAddress = finder.castView(view, R.id.tvLocationAddress, "field 'tvLocationAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.rgWorkAndMakeup, "field 'rgWorkAndMakeup'");
    target.rgWorkAndMakeup = finder.castView(view, R.id.rgWorkAndMakeup, "field 'rgWorkAndMakeup'");
    view = finder.findRequiredView(source, R.id.ibMakeupSearch, "field 'ibMakeupSearch' and method 'search'");
    target.ibMakeupSearch = finder.castView(view, R.id.ibMakeupSearch, "field 'ibMakeupSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.rlWorksAndMakeupsTop, "field 'rlWorksAndMakeupsTop'");
    target.rlWorksAndMakeupsTop = finder.castView(view, R.id.rlWorksAndMakeupsTop, "field 'rlWorksAndMakeupsTop'");
    // One button serves both actions; searchOrCancel picks between them from the activity's
    // button_state, which its text watcher sets.
    view = finder.findRequiredView(source, R.id.btnSearchOrCancel, "field 'btnSearchOrCancel' and method 'searchOrCancel'");
    target.btnSearchOrCancel = finder.castView(view, R.id.btnSearchOrCancel, "field 'btnSearchOrCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchOrCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.rlMakeupSearch, "field 'rlMakeupSearch'");
    target.rlMakeupSearch = finder.castView(view, R.id.rlMakeupSearch, "field 'rlMakeupSearch'");
    view = finder.findRequiredView(source, R.id.rlListPart, "field 'rlListPart'");
    target.rlListPart = finder.castView(view, R.id.rlListPart, "field 'rlListPart'");
    view = finder.findRequiredView(source, R.id.rlSearchPart, "field 'rlSearchPart'");
    target.rlSearchPart = finder.castView(view, R.id.rlSearchPart, "field 'rlSearchPart'");
    view = finder.findRequiredView(source, R.id.rlLocationInfo, "field 'rlLocationInfo'");
    target.rlLocationInfo = finder.castView(view, R.id.rlLocationInfo, "field 'rlLocationInfo'");
    view = finder.findRequiredView(source, R.id.tv_near_shop, "field 'tv_near_shop'");
    target.tv_near_shop = finder.castView(view, R.id.tv_near_shop, "field 'tv_near_shop'");
  }

  /**
   * Nulls every field inject assigned so the target no longer references the views; the click
   * listeners stay set on the views themselves.
   */
  @Override public void reset(T target) {
    target.ibWorksAndMakeupsBack = null;
    target.rbWorks = null;
    target.rbMakeups = null;
    target.rlWorksAndMakeupsContent = null;
    target.ibWorksAndMakeupsLocation = null;
    target.tvLocationAddress = null;
    target.rgWorkAndMakeup = null;
    target.ibMakeupSearch = null;
    target.rlWorksAndMakeupsTop = null;
    target.btnSearchOrCancel = null;
    target.etSearchContent = null;
    target.rlMakeupSearch = null;
    target.rlListPart = null;
    target.rlSearchPart = null;
    target.rlLocationInfo = null;
    target.tv_near_shop = null;
  }
}
