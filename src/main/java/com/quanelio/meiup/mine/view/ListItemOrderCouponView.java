/*
 * Compact coupon row used in an order context. After inflation it binds a type label and a state
 * image by id, then shows the coupon amount as text.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.common.vo.Coupon;

public class ListItemOrderCouponView extends RelativeLayout {
	TextView tvCouponType;
	ImageView ivCouponState;
	public ListItemOrderCouponView(Context context) {
		super(context);
	}
	public ListItemOrderCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListItemOrderCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvCouponType = getView(R.id.tvCouponType);
		ivCouponState = getView(R.id.ivCouponState);
	}
	/**
	 * Writes the amount directly followed by the fixed caption 元优惠券 (yuan coupon); a null coupon
	 * throws NullPointerException.
	 */
	public void setOrderCouponData(Coupon coupon){
		tvCouponType.setText(coupon.couponamount+"元优惠券");
	}

	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			MeiLogCat.e(ex.toString(), "Could not cast View to concrete class");
			throw ex;
		}
	}
}
