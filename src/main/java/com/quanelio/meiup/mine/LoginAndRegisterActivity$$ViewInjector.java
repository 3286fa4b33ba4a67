/*
 * Binds the views of LoginAndRegisterActivity's layout to the activity's fields and wires its
 * click handlers, for ButterKnife.inject to call once the content view is set. inject resolves
 * each id through the Finder against the given source and casts the view into the matching target
 * field. For seven of the views it also attaches a DebouncingOnClickListener that forwards to one
 * of the activity's package-private methods. reset nulls the same seventeen fields so the activity
 * stops holding its views. Every field and method touched here must stay reachable from this
 * package, or the assignments and calls cannot compile.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class LoginAndRegisterActivity$$ViewInjector<T extends com.quanelio.meiup.mine.LoginAndRegisterActivity> implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView fails with the quoted description when an id is missing from the source, so
	 * every id below must exist in the inflated layout. The description names both the field and
	 * the method, so the failure points at the binding that broke.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvLoginRegisterTitle, "field 'mTvLoginRegisterTitle'");
		target.mTvLoginRegisterTitle = finder.castView(view, R.id.tvLoginRegisterTitle, "field 'mTvLoginRegisterTitle'");
		// The same view object stays in view after castView, so the listener lands on the widget
		// just looked up. Moving the next findRequiredView above setOnClickListener would attach
		// the handler to a different widget.
		view = finder.findRequiredView(source, R.id.rbLogin, "field 'mRbLogin' and method 'loginView'");
		target.mRbLogin = finder.castView(view, R.id.rbLogin, "field 'mRbLogin'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				// A click arriving before the previous debounced click has finished dispatching is
				// dropped, so a quick double tap calls loginView once.
				@Override public void doClick(
					android.view.View p0
				) {
					target.loginView();
				}
			});
		view = finder.findRequiredView(source, R.id.rbRegister, "field 'mRbRegister' and method 'registerView'");
		target.mRbRegister = finder.castView(view, R.id.rbRegister, "field 'mRbRegister'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.registerView();
				}
			});
		view = finder.findRequiredView(source, R.id.etLoginAccount, "field 'mEtLoginAccount'");
		target.mEtLoginAccount = finder.castView(view, R.id.etLoginAccount, "field 'mEtLoginAccount'");
		view = finder.findRequiredView(source, R.id.etLoginPassword, "field 'mEtLoginPassword'");
		target.mEtLoginPassword = finder.castView(view, R.id.etLoginPassword, "field 'mEtLoginPassword'");
		view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'login'");
		target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.login();
				}
			});
		view = finder.findRequiredView(source, R.id.llLogin, "field 'mLlLogin'");
		target.mLlLogin = finder.castView(view, R.id.llLogin, "field 'mLlLogin'");
		view = finder.findRequiredView(source, R.id.etRegisterPhone, "field 'mEtRegisterPhone'");
		target.mEtRegisterPhone = finder.castView(view, R.id.etRegisterPhone, "field 'mEtRegisterPhone'");
		view = finder.findRequiredView(source, R.id.etRegisterPsd, "field 'mEtRegisterPsd'");
		target.mEtRegisterPsd = finder.castView(view, R.id.etRegisterPsd, "field 'mEtRegisterPsd'");
		view = finder.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'register'");
		target.mBtnRegister = finder.castView(view, R.id.btnRegister, "field 'mBtnRegister'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.register();
				}
			});
		view = finder.findRequiredView(source, R.id.llRegister, "field 'mLlRegister'");
		target.mLlRegister = finder.castView(view, R.id.llRegister, "field 'mLlRegister'");
		view = finder.findRequiredView(source, R.id.ibLoginRegisterBack, "field 'mIbLoginRegisterBack' and method 'back'");
		target.mIbLoginRegisterBack = finder.castView(view, R.id.ibLoginRegisterBack, "field 'mIbLoginRegisterBack'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.back();
				}
			});
		view = finder.findRequiredView(source, R.id.tbPassword, "field 'mTbPassword'");
		target.mTbPassword = finder.castView(view, R.id.tbPassword, "field 'mTbPassword'");
		view = finder.findRequiredView(source, R.id.tvRegisterDiscount, "field 'mTvRegisterDiscount'");
		target.mTvRegisterDiscount = finder.castView(view, R.id.tvRegisterDiscount, "field 'mTvRegisterDiscount'");
		view = finder.findRequiredView(source, R.id.tv_checkCode, "field 'tv_checkCode' and method 'getCheckCode'");
		target.tv_checkCode = finder.castView(view, R.id.tv_checkCode, "field 'tv_checkCode'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.getCheckCode();
				}
			});
		// The phone number for registration and for requesting a code comes from etPhone, and the
		// binding string must match that field name exactly.
		view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
		target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
		view = finder.findRequiredView(source, R.id.tvForgetPassword, "field 'mTvForgetPassword' and method 'forgetPsd'");
		target.mTvForgetPassword = finder.castView(view, R.id.tvForgetPassword, "field 'mTvForgetPassword'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.forgetPsd();
				}
			});
	}

	/**
	 * Only the fields are cleared here. The click listeners set in inject stay on the views
	 * themselves.
	 */
	@Override public void reset(T target) {
		target.mTvLoginRegisterTitle = null;
		target.mRbLogin = null;
		target.mRbRegister = null;
		target.mEtLoginAccount = null;
		target.mEtLoginPassword = null;
		target.mBtnLogin = null;
		target.mLlLogin = null;
		target.mEtRegisterPhone = null;
		target.mEtRegisterPsd = null;
		target.mBtnRegister = null;
		target.mLlRegister = null;
		target.mIbLoginRegisterBack = null;
		target.mTbPassword = null;
		target.mTvRegisterDiscount = null;
		target.tv_checkCode = null;
		target.etPhone = null;
		target.mTvForgetPassword = null;
	}
}
