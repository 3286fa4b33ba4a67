/*
 * Shows the images of one comment in a grid, one cropped ImageView per imgurls entry, with the
 * pictures loaded through the shared Universal Image Loader instance.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanelio.meiup.home.vo.imgurls;

/**
 * 评论图片网格适配器
 */
public class ComentGridViewAdapter extends BaseAdapter {

    Context context;
    imgurls[] images;

    public ComentGridViewAdapter(Context context, imgurls[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid, but getItem is only safe when the array is set.
        return images == null ? 0 : images.length;
    }

    @Override
    public imgurls getItem(int position) {
        return images[position];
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
            // Cells fill the column width and are 70 dp tall, converted to pixels with the screen
            // density; at density 2.0 that is 140 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (70 * context.getResources().getDisplayMetrics().density)));
        }
        // The loader is asked again each time a cell is bound, so a recycled ImageView gets the
        // picture for its new position.
        ImageLoader.getInstance().displayImage(getItem(position).url, imageView);
        return imageView;
    }
}
