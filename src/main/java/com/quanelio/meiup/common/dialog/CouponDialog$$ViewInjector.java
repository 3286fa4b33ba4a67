/*
 * Binds the coupon list view into a CouponDialog: inject finds the view by id in the given source
 * and assigns it to the dialog field, and reset clears that field again.
 */
package com.quanelio.meiup.common.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class CouponDialog$$ViewInjector<T extends CouponDialog> implements ButterKnife.Injector<T>{
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lvCoupons, "field 'mLvCoupons'");
		target.mLvCoupons = finder.castView(view, R.id.lvCoupons, "field 'mLvCoupons'");
	}

	@Override public void reset(T target) {
		target.mLvCoupons = null;
	}
}
