/*
 * Row view for a saved favourite. After inflation it binds a rounded image, a rating bar and four
 * texts by id, then setCollectionData fills them from the merchant object nested in a Collection.
 * The image is fetched asynchronously through the Universal Image Loader singleton, which has to
 * be initialised before displayImage is called.
 */
package com.quanelio.meiup.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.mine.vo.Collection;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemCollectionView extends RelativeLayout {
	RoundedImageView ivShopHeadPhoto;
	RatingBar rbShopStar;
	TextView tvShopName;
	TextView tvShopScore;
	TextView tvShopOrderCount;
	TextView tvShopAveragePrice;
	public ListItemCollectionView(Context context) {
		super(context);
	}
	public ListItemCollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListItemCollectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ivShopHeadPhoto = getView(R.id.ivShopHeadPhoto);
		rbShopStar = getView(R.id.rbShopStar);
		tvShopName = getView(R.id.tvShopName);
		tvShopScore = getView(R.id.tvShopScore);
		tvShopOrderCount = getView(R.id.tvShopOrderCount);
		tvShopAveragePrice = getView(R.id.tvShopAveragePrice);
	}
	/**
	 * Every line dereferences collection.merchant, so both collection and its merchant must be
	 * non-null.
	 */
	public void setCollectionData(Collection collection){
		ImageLoader.getInstance().displayImage(collection.merchant.image, ivShopHeadPhoto);
		rbShopStar.setRating(collection.merchant.intescore);
		tvShopName.setText(collection.merchant.merchantname);
		// Each caption (score, order count, average price with a yuan sign) is joined to the raw
		// value by string concatenation, so a null value appears as the text null.
		tvShopScore.setText("评分:"+collection.merchant.appraisescore);
		tvShopOrderCount.setText("接单量:"+collection.merchant.quantity);
		tvShopAveragePrice.setText("均价:￥"+collection.merchant.avgprice);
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
