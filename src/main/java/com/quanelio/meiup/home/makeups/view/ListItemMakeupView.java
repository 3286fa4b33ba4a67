/*
 * List row for a makeup artist, filled from a ShopMakeup. onFinishInflate looks up the rating bar,
 * the image and six text views once after inflation. setMakeUpInfo then writes the star score, the
 * names, the formatted distance, price, order count and short introduction. It loads the head
 * photo through the shared ImageLoader. The lookups must have run first, so setMakeUpInfo is meant
 * for rows created from a layout.
 */
package com.quanelio.meiup.home.makeups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.vo.ShopMakeup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class ListItemMakeupView extends RelativeLayout {

	public ListItemMakeupView(Context context) {
		super(context);
	}

	public ListItemMakeupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListItemMakeupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	TextView tvMakeupNickname, tvMakeupShop, tvMakeupDistance, tvMakeupAveragePrice, tvMakeupOrderCount, tvMakeupIntroduction;
	RoundedImageView ivMakeUpHeadPhoto;
	/**
	 * Receives intescore unchanged; the bar's own star count and step decide how it is drawn.
	 */
	RatingBar rbMakeupStar;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.tvMakeupNickname = getView(R.id.tvMakeupNickname);
		this.tvMakeupShop = getView(R.id.tvMakeupShop);
		this.tvMakeupDistance = getView(R.id.tvMakeupDistance);
		this.tvMakeupAveragePrice = getView(R.id.tvMakeupAveragePrice);
		this.tvMakeupOrderCount = getView(R.id.tvMakeupOrderCount);
		this.tvMakeupIntroduction = getView(R.id.tvMakeupIntroduction);
		this.ivMakeUpHeadPhoto = getView(R.id.ivMakeUpHeadPhoto);
		this.rbMakeupStar = getView(R.id.rbMakeupStar);
	}

	public void setMakeUpInfo(ShopMakeup shopMakeup) {

		rbMakeupStar.setRating(shopMakeup.intescore);
		tvMakeupNickname.setText(shopMakeup.merchantname);
		tvMakeupShop.setText(shopMakeup.pmerchantname);
		// DecimalFormat "0.0" keeps exactly one decimal and rounds half-even: 3.26 shows as "3.3"
		// and 2 as "2.0".
		tvMakeupDistance.setText("与您相距" + new DecimalFormat("0.0").format(shopMakeup.distance) + "公里");
		// The price is joined as is, with no rounding or fixed decimals.
		tvMakeupAveragePrice.setText("均价:¥" + shopMakeup.avgprice);
		tvMakeupOrderCount.setText("接单量:" + shopMakeup.quantity);
		tvMakeupIntroduction.setText(shopMakeup.shortintroduction);
		// ImageLoader loads the image asynchronously and places it in the view when it arrives.
		ImageLoader.getInstance().displayImage(shopMakeup.image, ivMakeUpHeadPhoto);

	}

	/**
	 * Casts the found view to the type the caller assigns it to; an id not found in this layout
	 * gives null.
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
