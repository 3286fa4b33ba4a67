/*
 * Shows a makeup artist's album in a grid, one cropped ImageView per ImageUrl, with images loaded
 * through the shared Universal Image Loader instance.
 */
package com.quanelio.meiup.home.makeups.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanelio.meiup.common.vo.ImageUrl;

import java.util.List;

/**
 * 化妆师相册网格适配器
 */
public class GalleryAdapter extends BaseAdapter {

    List<ImageUrl> gallery;
    Context context;

    public GalleryAdapter(List<ImageUrl> gallery, Context context) {
        this.gallery = gallery;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is used directly, without a copy.
        return gallery.size();
    }

    @Override
    public ImageUrl getItem(int position) {
        return gallery.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell fills the column width and is 100 dp tall; at density 3.0 that is 300 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (100 * context.getResources().getDisplayMetrics().density)));
        }
        // The image is requested on every bind, so a reused view is given its new position's
        // picture.
        ImageLoader.getInstance().displayImage(getItem(position).url, imageView);
        return imageView;
    }
}
