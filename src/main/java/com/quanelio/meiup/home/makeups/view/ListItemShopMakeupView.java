/*
 * List row for a shop, filled from a ShopMakeup. onFinishInflate looks up the text views, the shop
 * photo and the top container once after inflation. setShopMakeUpInfo then writes the name,
 * distance, score and average price, and loads the photo through ImageLoader.
 */
package com.quanelio.meiup.home.makeups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.vo.ShopMakeup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ListItemShopMakeupView extends RelativeLayout {

	public ListItemShopMakeupView(Context context) {
		super(context);
	}

	public ListItemShopMakeupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListItemShopMakeupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	TextView tvShopName, tvShopDistance, tvShopScore, tvShopAveragePrice;
	/**
	 * Public, as is rlShopMakeupTop, so code holding the row can reach these views directly.
	 */
	public RoundedImageView ivShopPhoto;
	public RelativeLayout rlShopMakeupTop;
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.tvShopName = getView(R.id.tvShopName);
		this.tvShopDistance = getView(R.id.tvShopDistance);
		this.tvShopScore = getView(R.id.tvShopScore);
		this.tvShopAveragePrice = getView(R.id.tvShopAveragePrice);
		this.ivShopPhoto = getView(R.id.ivShopPhoto);
		this.rlShopMakeupTop = getView(R.id.rlShopMakeupTop);
	}

	public void setShopMakeUpInfo(ShopMakeup shopMakeup) {
		tvShopName.setText(shopMakeup.merchantname);
		// Unlike ListItemMakeupView, the distance is not formatted here and is joined exactly as
		// its value prints.
		tvShopDistance.setText(shopMakeup.distance + "公里");
		// Score and average price are doubles concatenated unformatted, e.g. "4.5分".
		tvShopScore.setText("评价:" + shopMakeup.appraisescore + "分");
		tvShopAveragePrice.setText("均价:¥" + shopMakeup.avgprice);
		// The load is asynchronous; the image appears in the view when it arrives.
		ImageLoader.getInstance().displayImage(shopMakeup.image,ivShopPhoto);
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
