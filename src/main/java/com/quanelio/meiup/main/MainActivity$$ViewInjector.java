/*
 * Binds MainActivity's tab buttons, content container, bottom radio group and new-order badge to
 * their layout views, and routes clicks on the five tab buttons to the activity's tab methods.
 * inject looks up each view by id under source and stores it in the matching target field. For
 * each tab button it also attaches a click listener that calls the matching choose method. reset
 * clears the same eight fields.
 */
package com.quanelio.meiup.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class MainActivity$$ViewInjector<T extends com.quanelio.meiup.main.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing, and the quoted text
   * names the field and method for that error. castView then casts the view to the field's
   * declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener is set on the view just stored, so the home button calls chooseHomePage only
    // after inject has run. DebouncingOnClickListener ignores clicks that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.rbMainHomePage, "field 'rbMainHomePage' and method 'chooseHomePage'");
    target.rbMainHomePage = finder.castView(view, R.id.rbMainHomePage, "field 'rbMainHomePage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseHomePage();
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainNear, "field 'rbMainNear' and method 'chooseNear'");
    target.rbMainNear = finder.castView(view, R.id.rbMainNear, "field 'rbMainNear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseNear();
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainMine, "field 'rbMainMine' and method 'chooseMine'");
    target.rbMainMine = finder.castView(view, R.id.rbMainMine, "field 'rbMainMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseMine();
        }
      });
    // rbMainMore is routed to chooseOrder, not to a method named after the field.
    view = finder.findRequiredView(source, R.id.rbMainMore, "field 'rbMainMore' and method 'chooseOrder'");
    target.rbMainMore = finder.castView(view, R.id.rbMainMore, "field 'rbMainMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.rbMainBeauty, "field 'rbMainBeauty' and method 'chooseBeauty'");
    target.rbMainBeauty = finder.castView(view, R.id.rbMainBeauty, "field 'rbMainBeauty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseBeauty();
        }
      });
    // These last three views get fields only and no listener.
    view = finder.findRequiredView(source, R.id.rlMainContent, "field 'rlMainContent'");
    target.rlMainContent = finder.castView(view, R.id.rlMainContent, "field 'rlMainContent'");
    view = finder.findRequiredView(source, R.id.rgMainBottom, "field 'rgMainBottom'");
    target.rgMainBottom = finder.castView(view, R.id.rgMainBottom, "field 'rgMainBottom'");
    view = finder.findRequiredView(source, R.id.neworder, "field 'neworder'");
    target.neworder = finder.castView(view, R.id.neworder, "field 'neworder'");
  }

  /**
   * Nulls exactly the eight fields inject sets; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.rbMainHomePage = null;
    target.rbMainNear = null;
    target.rbMainMine = null;
    target.rbMainMore = null;
    target.rbMainBeauty = null;
    target.rlMainContent = null;
    target.rgMainBottom = null;
    target.neworder = null;
  }
}
