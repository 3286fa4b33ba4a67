/*
 * Coupon row view. It binds its text views and a background container by id after inflation.
 * setCouponData then writes the name, amount and description, picks a background from the coupon
 * state, and shows the creation and expiry times cut down to their part before the first space.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.common.vo.Coupon;

public class ListItemCouponView extends RelativeLayout {
	TextView tvCouponHint;
	TextView tvCouponPrice;
	TextView tvCouponContent;
	TextView tvCouponState;
	TextView tvCouponGetDate;
	TextView tvCouponInvalidDate;
	ImageView ivCouponState;
	LinearLayout coupon_bg;
	public ListItemCouponView(Context context) {
		super(context);
	}
	public ListItemCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListItemCouponView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvCouponHint = getView(R.id.tvCouponHint);
		tvCouponPrice = getView(R.id.tvCouponPrice);
		tvCouponContent = getView(R.id.tvCouponContent);
		tvCouponState = getView(R.id.tvCouponState);
		tvCouponGetDate = getView(R.id.tvCouponGetDate);
		tvCouponInvalidDate = getView(R.id.tvCouponInvalidDate);
		coupon_bg = getView(R.id.coupon_bg);
	}
	public void setCouponData(Coupon coupon){
		tvCouponHint.setText(coupon.couponname);
		tvCouponPrice.setText("金额:"+coupon.couponamount+"元");
		tvCouponContent.setText("描述:"+coupon.expiretimedesc);
		// Only state 1 gets the exchange_volume background; any other state, including 0 or
		// negative values, gets exchange_volume_no.
		if(coupon.state != 1){
			coupon_bg.setBackgroundResource(R.drawable.exchange_volume_no);
		}else{
			coupon_bg.setBackgroundResource(R.drawable.exchange_volume);
		}
		tvCouponState.setText(coupon.statename);
		// split on a space keeps the first piece, so "day time" becomes "day" and a value without
		// a space is shown whole; a null createtime or validatetime throws NullPointerException.
		tvCouponGetDate.setText("领取日期:"+coupon.createtime.split(" ")[0]);
		tvCouponInvalidDate.setText("失效日期:"+coupon.validatetime.split(" ")[0]);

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
