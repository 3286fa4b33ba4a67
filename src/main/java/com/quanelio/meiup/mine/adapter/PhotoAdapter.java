/*
 * Feeds a grid of gallery photos, one ImageView per PhotoItem. Each image is loaded from its file
 * path with Universal Image Loader, and selected items get a red background. The adapter reads the
 * caller's list directly, so changes to the list or to an item's select flag appear only once the
 * adapter is notified.
 */
package com.quanelio.meiup.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.vo.PhotoItem;

import java.util.List;

/**
 * 相册图片适配器：选中的图片带红色边框
 */
public class PhotoAdapter extends BaseAdapter {
	List<PhotoItem> photoList;
	Context context;

	public PhotoAdapter(List<PhotoItem> photoList, Context context) {
		this.photoList = photoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. The item_photo layout root must be an ImageView or
		// these casts fail.
		ImageView ivPhoto = (ImageView) convertView;
		if (convertView == null) {
			ivPhoto = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
		}
		PhotoItem photoItem = photoList.get(position);
		// The background is set on every bind, in both cases, so a recycled view never keeps the
		// selection colour of the photo it showed before.
		ivPhoto.setBackgroundResource(photoItem.select ? R.color.red : android.R.color.transparent);
		ImageLoader.getInstance().displayImage("file://" + photoItem.path, ivPhoto);
		return ivPhoto;
	}
}
