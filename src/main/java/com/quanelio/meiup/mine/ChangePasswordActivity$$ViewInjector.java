/*
 * Connects the five views of ChangePasswordActivity's layout to its fields and sends two clicks to
 * its methods. inject finds each required view by id in source through finder, casts it and stores
 * it on target. The back button calls back() and the confirm button calls changePsd(), each
 * through a DebouncingOnClickListener. The three password inputs are bound as fields only, with no
 * listener.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ChangePasswordActivity$$ViewInjector<T extends com.quanelio.meiup.mine.ChangePasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibChangePsdBack, "field 'mIbChangePsdBack' and method 'back'");
    target.mIbChangePsdBack = finder.castView(view, R.id.ibChangePsdBack, "field 'mIbChangePsdBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.etOldPsd, "field 'mEtOldPsd'");
    target.mEtOldPsd = finder.castView(view, R.id.etOldPsd, "field 'mEtOldPsd'");
    view = finder.findRequiredView(source, R.id.etNewPsd, "field 'mEtNewPsd'");
    target.mEtNewPsd = finder.castView(view, R.id.etNewPsd, "field 'mEtNewPsd'");
    view = finder.findRequiredView(source, R.id.etConfirmPsd, "field 'mEtConfirmPsd'");
    target.mEtConfirmPsd = finder.castView(view, R.id.etConfirmPsd, "field 'mEtConfirmPsd'");
    view = finder.findRequiredView(source, R.id.btnConfirmChange, "field 'mBtnConfirmChange' and method 'changePsd'");
    target.mBtnConfirmChange = finder.castView(view, R.id.btnConfirmChange, "field 'mBtnConfirmChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changePsd();
        }
      });
  }

  /**
   * reset nulls all five fields that inject set, so the activity keeps no view references after
   * this call.
   */
  @Override public void reset(T target) {
    target.mIbChangePsdBack = null;
    target.mEtOldPsd = null;
    target.mEtNewPsd = null;
    target.mEtConfirmPsd = null;
    target.mBtnConfirmChange = null;
  }
}
