/*
 * Keeps a set of image URLs that have been shown, backed by a string set in the SharedPreferences
 * file passed to the constructor, while the actual loading and disk caching go through the global
 * ImageLoader. The constructor reads the saved set, get records a URL and hands it to ImageLoader,
 * clear wipes both ImageLoader caches and the set, and saveDataToDb writes the set back.
 * ImageLoader must already be initialised (MeiApplication does this) before get or clear runs.
 */
package com.quanelio.meiup.common;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>title:ImageCache</p>
 * <p>description:网络图片缓存，图片文件放在MeiApplication.DEFAULT_CACHE_FOLDER，缓存过的地址保存在同名的SharedPreferences中</p>
 */
public class ImageCache {

	private static final String URLS = "URLS";
	private Set<String> urls;

	public ImageCache(Context context, String name) {
		// The stored set is copied into a new HashSet because SharedPreferences requires that the
		// set returned by getStringSet is not modified, and get and clear change this one.
		urls = new HashSet<String>(context.getSharedPreferences(name, Context.MODE_PRIVATE)
				.getStringSet(URLS, new HashSet<String>()));
	}

	/**
	 * 显示图片，先从缓存中取，没有时从网络加载并缓存
	 */
	public void get(String url, ImageView imageView) {
		urls.add(url);
		ImageLoader.getInstance().displayImage(url, imageView, MeiApplication.displayImageOptions);
	}

	/**
	 * 清空内存和磁盘缓存
	 */
	public void clear() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		urls.clear();
	}

	/**
	 * 保存缓存过的图片地址
	 */
	public void saveDataToDb(Context context, String name) {
		// Writes under the same URLS key the constructor reads, so the name passed here must match
		// the constructor's name for the set to be reloaded later.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putStringSet(URLS, urls).commit();
	}
}
