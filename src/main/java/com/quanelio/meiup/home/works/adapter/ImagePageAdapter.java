/*
 * Pages a ViewPager through a prepared list of ImageViews. Each page loads the URL at the same
 * index of the second list when the page is created. The two lists are paired by index and the
 * page count follows the view list, so the URL list must be at least as long as the view list.
 */
package com.quanelio.meiup.home.works.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelio.meiup.common.vo.ImageUrl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagePageAdapter extends PagerAdapter {

    private List<ImageView> imageViewList;
    private List<ImageUrl> imageList;

    public ImagePageAdapter(List<ImageView> imageViewList , List<ImageUrl> imageList) {
        this.imageViewList = imageViewList;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(imageViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Pages are taken from the list rather than built, so a view removed in destroyItem can be
        // added back when its position returns.
        ImageView page = imageViewList.get(position);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is requested again each time a page is instantiated, not once per view.
        ImageLoader.getInstance().displayImage(imageList.get(position).url , imageViewList.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check matches a
        // page to its view.
        return view == object;
    }
}
