/*
 * Connects the views of ChangeContactActivity's layout to its fields and sends two button clicks
 * to its methods. inject looks up each required view by id in source through finder, casts it to
 * the field's type and stores it on target. The back button gets a DebouncingOnClickListener that
 * calls back(), and the confirm button gets one that calls confirm(). reset clears the same four
 * fields to null.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ChangeContactActivity$$ViewInjector<T extends com.quanelio.meiup.mine.ChangeContactActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names both the field and the click method, so an absent id is reported
    // with both in the lookup error.
    view = finder.findRequiredView(source, R.id.ibChangeContactBack, "field 'ibChangeContactBack' and method 'back'");
    target.ibChangeContactBack = finder.castView(view, R.id.ibChangeContactBack, "field 'ibChangeContactBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.etContact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.etContact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirm();
        }
      });
  }

  @Override public void reset(T target) {
    target.ibChangeContactBack = null;
    target.etContact = null;
    target.etPhone = null;
    target.btnConfirm = null;
  }
}
