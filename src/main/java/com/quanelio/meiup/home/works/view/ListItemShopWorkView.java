/*
 * Shows one product card in a works list. onFinishInflate caches the child views by id and sets
 * the image corner radii once. setWorkData is then called for each item: it writes the name, the
 * price with a yuan sign and the sold count, sizes the image and starts its load through the
 * shared image cache. It also shows or hides the sale icon.
 */
package com.quanelio.meiup.home.works.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.common.view.SelectableRoundedImageView;
import com.quanelio.meiup.home.vo.ShopWork;

/**
 * 作品列表ITEM对应View
 */
public class ListItemShopWorkView extends RelativeLayout {

    public SelectableRoundedImageView ivWorkImage;
    TextView tvWorkName;
    TextView tvWorkPrice;
    TextView tvWorkSell;
    FrameLayout fl_to_shop;
    public ImageView ivSalIcon;
    public RelativeLayout rlWorkInfo;

    public ListItemShopWorkView(Context context) {
        super(context);
    }

    public ListItemShopWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemShopWorkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rlWorkInfo      = getView(R.id.rlWorkInfo);

        ivWorkImage     = getView(R.id.ivWorkImage);
        ivWorkImage.setCornerRadiiDP(5, 5, 0, 0);
        tvWorkName      = getView(R.id.tvWorkName);
        tvWorkPrice     = getView(R.id.tvWorkPrice);
        tvWorkSell      = getView(R.id.tvWorkSell);
        fl_to_shop      = getView(R.id.fl_to_shop);
        ivSalIcon       = getView(R.id.ivSalIcon);
    }

    public void setWorkData(ShopWork shopWork){

        tvWorkName.setText(shopWork.productname);
        tvWorkPrice.setText("￥"+shopWork.price);
        tvWorkSell.setText("已售"+shopWork.book);

        // Both height bounds are half of MeiApplication.width, truncated by the int cast: a width
        // of 1081 gives 540.5, stored as 540; the oneDip term is multiplied by zero and adds
        // nothing.
        ivWorkImage.setMaxHeight((int) ((MeiApplication.width - 0 * MeiApplication.oneDip) / 2f));
        ivWorkImage.setMinimumHeight((int) ((MeiApplication.width - 0 * MeiApplication.oneDip) / 2f));
        ivWorkImage.setScaleType(ImageView.ScaleType.FIT_XY);

        MeiApplication.IMAGE_CACHE.get(shopWork.imageurl, ivWorkImage);

        // Only pricemodetype 1 shows the sale icon; INVISIBLE rather than GONE keeps its space, so
        // the card layout does not shift between items.
        if(shopWork.pricemodetype == 1){
            ivSalIcon.setVisibility(View.VISIBLE);
        }else {
            ivSalIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the found view cast to whatever type the caller assigns, so callers need no explicit
     * cast; on ClassCastException it logs and rethrows instead of returning null.
     */
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            MeiLogCat.e(ex.toString(),"Could not cast View to concrete class");
            throw ex;
        }
    }

}
