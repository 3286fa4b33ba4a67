/*
 * List row for one shop work, filled from a ShopWork. onFinishInflate looks up the container, the
 * image and five text views once after inflation. setWorkData writes the name, shop name, price,
 * sales count and service note, and loads the image through ImageLoader. The lookups must have run
 * first, so setWorkData is meant for rows created from a layout.
 */
package com.quanelio.meiup.home.makeups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.vo.ShopWork;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemShopWorkListView  extends RelativeLayout {

	public ListItemShopWorkListView(Context context) {
		super(context);
	}


	public ListItemShopWorkListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItemShopWorkListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    private TextView tv_work_address, tv_work_name, tv_work_price,tv_work_book,tv_work_time;
	private ImageView iv_work_image;
	/**
	 * The only public view field here; the text and image views stay private.
	 */
	public RelativeLayout rlWorkInfo;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.rlWorkInfo = getView(R.id.rlWorkInfo);
        this.iv_work_image = getView(R.id.iv_work_image);
        this.tv_work_name=getView(R.id.tv_work_name);
        this.tv_work_address=getView(R.id.tv_work_address);
        this.tv_work_price=getView(R.id.tv_work_price);
        this.tv_work_book=getView(R.id.tv_work_book);
        this.tv_work_time=getView(R.id.tv_work_time);
	}

	
	public void setWorkData(ShopWork shopWork) {
		ImageLoader.getInstance().displayImage(shopWork.imageurl, iv_work_image);
		tv_work_name.setText(shopWork.productname);
		tv_work_address.setText(shopWork.shopname);
		// Uses the full-width yen sign and joins the price as is, e.g. price 88 shows "￥88".
		tv_work_price.setText("￥"+shopWork.price);
		// Puts the sales-count label directly before shopWork.book with no space.
		tv_work_book.setText("已售"+shopWork.book);
		tv_work_time.setText(shopWork.serverremark);
	}
	
	
	
	/**
	 * Casts the found view to the caller's target type and yields null for an id not found in this
	 * layout.
	 */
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
