/*
 * Pager adapter that builds one full-screen, zoomable ImageView per URL on demand and removes it
 * when the pager drops the page. Each page gets a PhotoViewAttacher, and the image is loaded
 * asynchronously through ImageLoader; when loading finishes the attacher is updated so the new
 * bitmap is fitted and centred.
 */
package com.quanelio.meiup.common.pager;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quanelio.meiup.common.photo.PhotoViewAttacher;

import java.util.List;

/**
 * 全屏看图：每页一张网络图片，可缩放
 */
public class UrlFullScreenPagerAdapter extends PagerAdapter {

	private final List<String> urls;

	public UrlFullScreenPagerAdapter(List<String> urls) {
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(container.getContext());
		// The attacher is created while the view is still empty, so its first placement does
		// nothing until the load callback calls update.
		final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(urls.get(position), imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// 图片换了，按新图重新放置
				attacher.update();
			}
		});
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}
}
