/*
 * Order row view. After inflation it binds an image and three texts by id, then fills them from an
 * OrderBrief using the first entry of its prices list for picture, product name and price. The
 * image loads asynchronously through the Universal Image Loader singleton.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.mine.vo.OrderBrief;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemOrderView extends RelativeLayout {
	RoundedImageView ivOrderImage;
	TextView tvOrderPrice;
	TextView tvOrderState;
	TextView tvOrderServiceTime;
	public ListItemOrderView(Context context) {
		super(context);
	}
	public ListItemOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListItemOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ivOrderImage = getView(R.id.ivOrderImage);
		tvOrderPrice = getView(R.id.tvOrderPrice);
		tvOrderState = getView(R.id.tvOrderState);
		tvOrderServiceTime = getView(R.id.tvOrderServiceTime);
	}
	/**
	 * Reads only prices.get(0); an empty list throws IndexOutOfBoundsException and a null list
	 * throws NullPointerException.
	 */
	public void setOrderData(OrderBrief orderBrief){
		ImageLoader.getInstance().displayImage(orderBrief.prices.get(0).imageurl,ivOrderImage);
		// A product named X with price 99.0 shows as "X:  ￥99.0", since a double concatenates with
		// one decimal place.
		tvOrderPrice.setText(orderBrief.prices.get(0).productname+":  ￥"+orderBrief.prices.get(0).price);
		tvOrderState.setText(orderBrief.orderstatename);
		tvOrderServiceTime.setText("服务时间:  "+orderBrief.ordertime);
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
