/*
 * A RelativeLayout list row for one Banner. After XML inflation it caches an image view and two
 * text views. setBrand then always sets the title, shows the subtitle only when it has text, and
 * loads the picture URL into the image through Universal Image Loader. setBrand needs
 * onFinishInflate to have run first, because the child fields stay null until then.
 */
package com.quanelio.meiup.home.view;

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

/**
 * 品牌ListItem
 */
public class BrandItemView extends RelativeLayout {

    public ImageView iv_content;
    TextView tv_title;
    TextView tv_desc;

    public BrandItemView(Context context) {
        super(context);
    }

    public BrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        iv_content = getView(R.id.iv_content);
        iv_content.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_content.setMaxWidth(MeiApplication.width);
        // The height is capped at width × 235 / 600 with integer division, so a width of 1080
        // gives 253800 / 600 = 423.
        iv_content.setMaxHeight((MeiApplication.width * 235) / 600);
        tv_title = getView(R.id.tv_title);
        tv_desc = getView(R.id.tv_desc);
    }

    public void setBrand(Banner brand) {
        tv_title.setText(brand.title);
        // A null or empty subtitle hides the description with GONE, so it takes no space. Putting
        // "".equals first means a null subtitle raises no exception.
        if ("".equals(brand.subtitle) || brand.subtitle == null) {
            tv_desc.setVisibility(GONE);
        } else {
            tv_desc.setVisibility(VISIBLE);
            tv_desc.setText(brand.subtitle);
        }
        ImageLoader.getInstance().displayImage(brand.pictureurl, iv_content);
    }

    /**
     * Looks up a child by id and returns it as whatever View subtype the caller assigns it to.
     * findViewById returns null when the id is absent. A ClassCastException caught here is logged
     * and rethrown.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            MeiLogCat.e(ex.toString(), "Could not cast View to concrete class");
            throw ex;
        }
    }
}
