/*
 * Shows every image of one folder in a grid and lets the user mark pictures. The folder name and
 * path arrive as intent extras; initPicturesData queries MediaStore by that name.
 * setGridViewAdapter copies the paths into a map keyed by folder path plus position. Taps toggle a
 * picture in selectedPictureUrlMap, which the grid adapter holds by reference, and mirror the
 * choice into the static MeiApplication.localSelectedPics list. Back clears the shared selections;
 * Complete proceeds only when that list is non-empty.
 */
package com.quanelio.meiup.common.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.IndividuationActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片展示
 *
 */
public class PicturesActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	//监听对象
	private ButtonOnClickListener listener;
	
	private Context context = PicturesActivity.this;
	
	@InjectView(R.id.ibPicturesBack)ImageButton mIbPicturesBack;
	@InjectView(R.id.gvPictures)GridView mGvPictures;
	@InjectView(R.id.btnPicturesComplete)Button mBtnPicturesComplete;
	
	//获取跳转请求intent
	private Intent intent;
	//获取文件夹名称和路径
	private String bucketName, bucketUrl;
	//确定图片按照日期排序
	private String orderBy = MediaStore.Images.Media.DATE_TAKEN;
	
	//保存目录下的所有图片路径
	private Map<String, String> pictureMap;
	//查询文件夹数据集
	private Cursor cursor;
	private String[] columns = {
		MediaStore.Images.Media.DATA, 
		MediaStore.Images.Media._ID
	};
	
	//选中的图片数量
	private int selectPictureCount;
	
	//存放点击ImageButton获取该图片索引判断当前图片是否被选中
	private Map<String, String> selectedPictureUrlMap = new HashMap<String, String>();

	private PicturesGridViewAdapter picturesGridViewAdapter;
	
	/**
	 * 遍历HashMap
	 * @param 需要遍历的HashMap
	 */
	public static void traversalMapToList(Map<String, String> pictureMap) {
		// Appends every value in the map without clearing the list first, so entries already in
		// the list stay.
		for(Map.Entry<String, String> entry : pictureMap.entrySet()){
			MeiApplication.localSelectedPics.add(entry.getValue());
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pictures);
		ButterKnife.inject(this);
		
		// These are cleared before initPicturesData runs, so its putAll copies an empty map on
		// this path.
		MeiApplication.localSelectedPics .clear();
		MeiApplication.selectedPictureUrlMap.clear();
		//监听对象
		listener = new ButtonOnClickListener();
		setOnClickListener();
		
		initPicturesData();
	}
	
	/**
	 * 初始化数据，获取当前选中文件夹在数据库中搜索的图片集
	 */
	public void initPicturesData() {
		selectedPictureUrlMap.putAll(MeiApplication.selectedPictureUrlMap);
		
		// The count starts at zero whatever selectedPictureUrlMap already holds.
		selectPictureCount = 0;
		//获取PictureFoldersListActivity传来的文件夹名称以及路径
		intent = getIntent();
		bucketName = intent.getStringExtra("folderName");
		bucketUrl = intent.getStringExtra("folderUrl");
	
		//根据文件夹名去数据库搜索符合条件的数据集
		String searchParams = "bucket_display_name=?";
		String[] searchArgs = { String.valueOf(bucketName) };
		
		// Sorting by date taken, descending, puts the newest picture at position 0.
		cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, searchParams, searchArgs, orderBy + " DESC");
		setGridViewAdapter(cursor);
	}
	
	/**
	 * 图片查询完成；初始化适配器数据
	 * @param 数据查询类
	 */
	public void setGridViewAdapter(Cursor cursor) {
		// An empty folder leaves pictureMap and the adapter unset, so the grid shows nothing.
		if (cursor.getCount() > 0) {
			pictureMap = new HashMap<String, String>();
			for(int i = 0; i < cursor.getCount(); i++) {  
	            cursor.moveToPosition(i);
	            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	            // Keys join bucketUrl and the row position, e.g. "/sdcard/DCIM/a.jpg" and 2 give
	            // "/sdcard/DCIM/a.jpg2"; isSelected, onItemClick and the adapter rebuild the same
	            // keys.
	            pictureMap.put(bucketUrl + i, cursor.getString(dataColumnIndex).toString());
	        }
			
			picturesGridViewAdapter = new PicturesGridViewAdapter(context, bucketUrl, cursor.getCount(), pictureMap, MeiApplication.displayImageOptions);
			// The adapter keeps this same map, so later puts and removes in onItemClick show up
			// when cells are redrawn.
			picturesGridViewAdapter.initStateMap(selectedPictureUrlMap);
			mGvPictures.setAdapter(picturesGridViewAdapter);
		}
		// The paths are copied into pictureMap (if any), so the cursor is not needed after this.
		cursor.close();
	}

	/**
	 * 设置按钮监听
	 */
	private void setOnClickListener() {
		mIbPicturesBack.setOnClickListener(listener);
		mBtnPicturesComplete.setOnClickListener(listener);
		mGvPictures.setOnItemClickListener(this);
	}

	/**
	 * GridView内部布局元素监听接口
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String pictureUrl = parent.getAdapter().getItem(position).toString();
		ImageView ivGridPicture = (ImageView) view.findViewById(R.id.ivGridViewImage);
		ImageView ivGridPictureState = (ImageView) view.findViewById(R.id.ivGridViewState);
		
		File file = new File(pictureUrl);  
		// A file deleted since the query only shows a toast and changes no state.
		if (!file.exists()){
			MeiUtils.showShortToast(context, "该图片已不存在请选择其他图片");
		} else {  
			if(!isSelected(position)) {
				//选择图片数量上限为1
				if(Constants.MAX_PICTURES_NUM == selectPictureCount) {
					// Reached when the count equals Constants.MAX_PICTURES_NUM; nothing is
					// selected.
					MeiUtils.showShortToast(context, "所选图片已达到最大数量");
				}else {
					// Puts the selected overlay in the image slot; the picture itself sits in the
					// background set by the adapter.
					ivGridPicture.setImageResource(R.drawable.mei_picture_selected_bg);
					ivGridPictureState.setVisibility(View.VISIBLE);
					selectedPictureUrlMap.put(bucketUrl + position, pictureUrl);
					selectPictureCount++;
					 
					// Appends every current selection to the shared list, on top of what it
					// already holds.
					traversalMapToList(selectedPictureUrlMap);
				}
			}else {
				ivGridPicture.setImageResource(0);
				ivGridPictureState.setVisibility(View.GONE);
				selectedPictureUrlMap.remove((bucketUrl + position));
				selectPictureCount--;
				 
				// Deselecting any picture empties the whole shared list, even when other pictures
				// stay in selectedPictureUrlMap.
				MeiApplication.localSelectedPics.clear();
			}
			
		}
	}
	
	/**
	 * 图片是否被选中
	 */
	public boolean isSelected(int position) {
		// A missing key and an empty path both count as not selected.
		return TextUtils.isEmpty(selectedPictureUrlMap.get(bucketUrl + position)) ? false : true;
	}
	
	/**
	 * 名称：ButtonOnClickListener
	 * 功能：提供页面元素的监听方法
	 */
	private class ButtonOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ibPicturesBack:
				// Leaving by back discards the selections shared through MeiApplication.
				MeiApplication.localSelectedPics.clear();
				MeiApplication.selectedPictureUrlMap.clear();
				PicturesActivity.this.finish();
				overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				break;

			case R.id.btnPicturesComplete:
				// Goes on only when the shared list holds a picture, and goes back to the open
				// IndividuationActivity (it holds the USER) instead of returning a result to the folder list.
				if(MeiApplication.localSelectedPics.size() > 0) {
					PicturesActivity.this.finish();
					Intent intent = new Intent(context, IndividuationActivity.class);
					// CLEAR_TOP with SINGLE_TOP finishes the activities above an
					// IndividuationActivity already in the task and hands it this intent instead
					// of creating a new instance.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				}else {
					MeiUtils.showShortToast(context, "请选择图片");
				}
				break;
				
			default:
				break;
			}
		}
		
	}
	
}
