/*
 * Binds the views of ForgetPasswordActivity's layout to the activity's fields and routes clicks on
 * three buttons to its methods. inject looks up each of six views by id in source, casts it into
 * the matching field, and gives the back, get-code and confirm buttons a DebouncingOnClickListener
 * that calls back, getCheckCode or confirmPsd. reset nulls the same six fields and so belongs
 * after inject.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ForgetPasswordActivity$$ViewInjector<T extends com.quanelio.meiup.mine.ForgetPasswordActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with this description when the id is absent from source, so every
		// id here must exist in the layout inflated before inject runs.
		view = finder.findRequiredView(source, R.id.ibForgetBack, "field 'mIbForgetBack' and method 'back'");
		target.mIbForgetBack = finder.castView(view, R.id.ibForgetBack,
				"field 'mIbForgetBack'");
		// The listener goes on the same view just cast into the field; debouncing suppresses rapid
		// repeat clicks before target.back is reached.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
		target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
		view = finder.findRequiredView(source, R.id.btnGetCheckCode,
				"field 'mBtnGetCheckCode' and method 'getCheckCode'");
		target.mBtnGetCheckCode = finder.castView(view, R.id.btnGetCheckCode,
				"field 'mBtnGetCheckCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.getCheckCode();
			}
		});
		view = finder.findRequiredView(source, R.id.etCheckCode, "field 'mEtCheckCode'");
		target.mEtCheckCode = finder.castView(view, R.id.etCheckCode,
				"field 'mEtCheckCode'");
		view = finder.findRequiredView(source, R.id.etNewPsd, "field 'mEtNewPsd'");
		target.mEtNewPsd = finder
				.castView(view, R.id.etNewPsd, "field 'mEtNewPsd'");
		view = finder.findRequiredView(source, R.id.btnConfirmPsd,
				"field 'mBtnConfirmPsd' and method 'confirmPsd'");
		target.mBtnConfirmPsd = finder.castView(view, R.id.btnConfirmPsd,
				"field 'mBtnConfirmPsd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.confirmPsd();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mIbForgetBack = null;
		target.mEtPhone = null;
		target.mBtnGetCheckCode = null;
		target.mEtCheckCode = null;
		target.mEtNewPsd = null;
		target.mBtnConfirmPsd = null;
	}
}
