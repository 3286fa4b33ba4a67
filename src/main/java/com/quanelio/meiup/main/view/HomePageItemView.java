/*
 * Home-page product row filled from a Banner. onFinishInflate finds the child views and sizes them
 * against MeiApplication.width; setProduct then loads the picture through ImageLoader and writes
 * the texts, so it must run only after inflation has filled the fields.
 */
package com.quanelio.meiup.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.vo.Banner;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomePageItemView extends RelativeLayout {
	ImageView iv_product;
	TextView tv_product_name, tv_product_price, tv_product_time,
			tv_product_remark;
	public RelativeLayout homepage;

	public HomePageItemView(Context context) {
		super(context);
	}

	public HomePageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomePageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		homepage = getView(R.id.homepage);
		iv_product = getView(R.id.iv_product);
		iv_product.setScaleType(ImageView.ScaleType.FIT_XY);
		// Limits the image to the stored width and a third of it in height, e.g. a width of 1080
		// gives at most 1080 by 360.
		iv_product.setMaxWidth(MeiApplication.width);
		iv_product.setMaxHeight(MeiApplication.width / 3);
		tv_product_name = getView(R.id.tv_product_name);
		tv_product_price = getView(R.id.tv_product_price);
		tv_product_time = getView(R.id.tv_product_time);
		tv_product_remark = getView(R.id.tv_product_remark);
		// The remark may span at most two thirds of the width, e.g. 720 when the width is 1080.
		tv_product_remark.setMaxWidth(MeiApplication.width * 2 / 3);
	}

	public void setProduct(Banner banner) {
		ImageLoader.getInstance().displayImage(banner.pictureurl, iv_product);
		tv_product_name.setText(banner.title);
		// attribute1 is shown as a price after a currency sign; attribute2 goes to the time field.
		tv_product_price.setText("￥" + banner.attribute1);
		tv_product_time.setText(banner.attribute2);
		tv_product_remark.setText(banner.subtitle);
	}

	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			MeiLogCat.e(ex.toString(),
					"Could not cast View to concrete class");
			throw ex;
		}
	}
}
