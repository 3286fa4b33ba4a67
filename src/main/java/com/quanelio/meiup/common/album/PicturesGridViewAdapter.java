/*
 * Feeds the picture grid: getItem looks up paths in pictureUrlMap under folderUrl plus position,
 * and the image loader fills each cell, sized to a third of the usable width. The loaded bitmap
 * goes into the view's background. initSelectedItemState then reads stateMap and either puts the
 * selected overlay in the image slot or clears it. initStateMap must run before any cell finishes
 * loading, since stateMap is read without a null check.
 */
package com.quanelio.meiup.common.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Map;

/**
 * 图片图片适配器
 *
 */
public class PicturesGridViewAdapter extends BaseAdapter {
	
	private Context context;
	private String folderUrl;
	/**
	 * Returned by getCount; positions beyond the keys in pictureUrlMap make getItem return null.
	 */
	private int pictureCount;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Map<String, String> pictureUrlMap;
	/**
	 * In the shown caller this is PicturesActivity's own selectedPictureUrlMap, so its changes are
	 * seen on the next load.
	 */
	private Map<String, String> stateMap;
	
	public PicturesGridViewAdapter(Context context, String folderUrl, int pictureCount, Map<String, String> pictureUrlMap, DisplayImageOptions options) {
		this.context = context;
		this.folderUrl = folderUrl;
		this.pictureCount = pictureCount;
		this.pictureUrlMap = pictureUrlMap;
		this.options = options;
	}
	
	//初始化选中状态默认数据集
	public void initStateMap(Map<String, String> stateMap) {
		this.stateMap = stateMap;
	}

	@Override
	public int getCount() {
		return pictureCount;
	}

	@Override
	public String getItem(int position) {
		return pictureUrlMap.get(folderUrl + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String pictureUrl = getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_picture , null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setView(pictureUrl, position);
		return convertView;
	}
	
	class ViewHolder {
		public ImageView imageViewPicture;
		public ImageView imageViewState;
		
		public ViewHolder(View view) {
			imageViewPicture = (ImageView) view.findViewById(R.id.ivGridViewImage);
			imageViewState = (ImageView) view.findViewById(R.id.ivGridViewState);
		}
		
		public void setView(String pictureUrl, final int position) {
			//根据窗口大小改变控件尺寸（适配）
			RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) imageViewPicture.getLayoutParams();
			// Three columns with 14 oneDip units of margin on each side: width 1080 and oneDip 3
			// give (1080 - 84) / 3 = 332, and the height is set equal for square cells.
			rlParams.width =  (int) ((MeiApplication.width - MeiApplication.oneDip * 14 * 2) /3);
			rlParams.height =  rlParams.width;
			imageViewPicture.setLayoutParams(rlParams);
			
			//图片数据填充
			imageLoader.displayImage("file:///" + pictureUrl, imageViewPicture, options, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// A recycled cell can still show the previous picture's mark and background,
					// so both are cleared while the new one loads.
					imageViewState.setVisibility(View.GONE);
					imageViewPicture.setBackgroundDrawable(null);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					ImageView imageView = (ImageView) view;
					// The bitmap becomes the background so the foreground image can be swapped for
					// the overlay without losing the picture.
					imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), loadedImage));
					// Selection state is applied only after a load completes; a failed or
					// cancelled load leaves the mark hidden.
					initSelectedItemState(position);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
		}
		
		/**
		 * 初始化已选择图片
		 * @param position 图片位置
		 */
		public void initSelectedItemState(int position) {
			// Looks up folderUrl plus position, the same key PicturesActivity uses when selecting.
			if(!TextUtils.isEmpty(stateMap.get(folderUrl + position))) {
				imageViewState.setVisibility(View.VISIBLE);
				imageViewPicture.setImageResource(R.drawable.mei_picture_selected_bg);
			}else {
				imageViewState.setVisibility(View.GONE);
				imageViewPicture.setImageResource(0); //避免图片变黯淡
			}
		}
	}

}
