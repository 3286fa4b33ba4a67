/*
 * Feeds the folder ListView: each row shows a folder name with its image count and a cover loaded
 * from the entry's bucketUrl. The count maps are passed in after construction through the two init
 * methods. initFolderPictureNumMap must run before rows are drawn, since setView reads that map
 * without a null check. addLatestEntry points the learnNcode entry at a new image path, or inserts
 * such an entry at the top. Covers fade in only the first time each URI loads in the process.
 */
package com.quanelio.meiup.common.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PictureFoldersListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PictureFoldersEntry> pictureEntryList;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener firstPictureDisplayListener = new FirstPictureDisplayListener();
	/**
	 * Keys are bucketUrl paths and values the counts, stored as Strings by the folder activity.
	 */
	private Map pictureNumMap;
	private Map selectedPictureNumMap;

	public PictureFoldersListAdapter(Context context, ArrayList<PictureFoldersEntry> pictureEntryList, DisplayImageOptions options) {
		this.context = context;
		this.pictureEntryList = pictureEntryList;
		this.options = options;
	}
	
	public void initFolderPictureNumMap(Map pictureNumMap) {
		this.pictureNumMap = pictureNumMap;
	}
	
	public void initSelectedPictureNumMap(Map selectedPictureNumMap) {
		this.selectedPictureNumMap = selectedPictureNumMap;
	}

	@Override
	public int getCount() {
		return pictureEntryList.size();
	}

	@Override
	public PictureFoldersEntry getItem(int position) {
		return pictureEntryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Matches entries by bucketName only and does not call notifyDataSetChanged, so callers must
	 * refresh the list for the change to show.
	 */
	public void addLatestEntry(String pictureUrl) {
		int i = 0;
		int n = pictureEntryList.size();
		PictureFoldersEntry entry = null;
		boolean found = false;
		// Only the first entry named learnNcode is updated.
		for(i = 0; i < n; i++) {
			if(pictureEntryList.get(i).bucketName.equals("learnNcode")) {
				pictureEntryList.get(i).bucketUrl = pictureUrl;
				found = true;
				break;
			}
		}
		
		if(!found) {
			// An inserted entry has bucket id 0 and goes to position 0, shifting every other row
			// down by one.
			entry = new PictureFoldersEntry(0, "learnNcode", pictureUrl);
			pictureEntryList.add(0, entry);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureFoldersEntry pictureEntry = getItem(position);
		ViewHolder viewHolder = null;
		// New rows inflate the layout and store a holder in the tag; recycled rows reuse that
		// holder, so later calls skip findViewById.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_picture_folders , null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setView(pictureEntry);
		return convertView;
	}
	
	class ViewHolder {
		public TextView pictureFolderName;
		public ImageView pictureFolderImage;
		public ViewHolder(View view) {
			pictureFolderName = (TextView) view.findViewById(R.id.tvPictureFoldersName);
			pictureFolderImage = (ImageView) view.findViewById(R.id.ivFoldersFrontCover);
		}
		
		public void setView(PictureFoldersEntry pictureFoldersEntry) {
			// For example, name Camera with "40" in the map shows Camera(40).
			pictureFolderName.setText(pictureFoldersEntry.bucketName + "(" + String.valueOf(pictureNumMap.get(pictureFoldersEntry.bucketUrl)) + ")");
			imageLoader.displayImage("file:///" + pictureFoldersEntry.bucketUrl, pictureFolderImage, options, firstPictureDisplayListener);
		}
		
		private Bitmap getBitmap(String pictureUrl) {
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			bfo.inJustDecodeBounds = true;
			bfo.inJustDecodeBounds = false; 
	        Bitmap bitmap = BitmapFactory.decodeFile(pictureUrl, bfo);
			return bitmap;
		}
	}

	/**
	 * 封面第一次显示时淡入，之后直接显示
	 */
	private static class FirstPictureDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static, so every adapter instance shares it; the synchronized wrapper guards concurrent
		 * adds and lookups, and entries are never removed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap or an already recorded URI skips the 500 ms fade; the URI is recorded
			// after its first fade.
			if (loadedImage != null && !displayedImages.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(view, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
