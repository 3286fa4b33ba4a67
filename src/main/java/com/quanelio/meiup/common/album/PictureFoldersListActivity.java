/*
 * Shows one row per image folder found in MediaStore and opens the picture grid for a tapped
 * folder. onCreate sets the layout, injects views and wires listeners, then builds the list.
 * initPictureFoldersListData walks every external image row and keeps one entry per folder. It
 * asks initFolderPictureNum for each folder's image count, then hands the list, the counts and the
 * shared selected-count map to PictureFoldersListAdapter. A row click sends the folder's name and
 * path to PicturesActivity, which queries that folder again by display name.
 */
package com.quanelio.meiup.common.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片文件夹
 */
public class PictureFoldersListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	//标识
	public static PictureFoldersListActivity pictureFoldersListActivity;
	
	//备选的列
	private static final String[] SELECTED_FIELD = {
		MediaStore.Images.Media.BUCKET_ID,
		MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		MediaStore.Images.Media.DATA
	};
	/**
	 * Positions in SELECTED_FIELD; they must follow that array's order (bucket id, display name,
	 * data path) or the cursor reads the wrong column.
	 */
	private final int INDEX_BUCKET_ID = 0;
	private final int INDEX_BUCKET_NAME = 1;
	private final int INDEX_BUCKET_URL = 2;
	
	Context context = PictureFoldersListActivity.this;
	//选取的文件夹
	private Cursor pictureCursor;
	private Cursor cursor;
	/**
	 * Used only by the per-folder count query, where just the row count is read.
	 */
	private String[] columns = {
		MediaStore.Images.Media.DATA, 
		MediaStore.Images.Media._ID
	};
	
	//监听对象
	ButtonOnClickListener listener;
	
	@InjectView(R.id.ibPictureFoldersListBack)ImageButton mIbPictureFoldersListBack;
	@InjectView(R.id.lvPhotoAlbum)ListView mLvPhotoAlbum;
	
	/**
	 * Maps a folder entry's bucketUrl (an image path) to its image count stored as a String; the
	 * adapter reads it back by the same key.
	 */
	private Map folderPictureNumMap = new HashMap();
	private PictureFoldersListAdapter pictureFoldersListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_folders_list);
		
		pictureFoldersListActivity = this;
		// Injection needs the layout set by setContentView above, and setOnClickListener below
		// needs the injected views.
		ButterKnife.inject(this);
		
		//监听对象
		listener = new ButtonOnClickListener();
		setOnClickListener();
		
		initPictureFoldersListData();
		
	}
	
	/**
	 * 设置监听
	 */
	private void setOnClickListener() {
		mIbPictureFoldersListBack.setOnClickListener(listener);
		mLvPhotoAlbum.setOnItemClickListener(this);
	}

	/**
	 * 初始化适配器数据
	 */
	public void initPictureFoldersListData() {
		cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , SELECTED_FIELD, null, null, null);
		ArrayList<PictureFoldersEntry> pictureFolderList = new ArrayList<PictureFoldersEntry>();
		PictureFoldersEntry pictureEntry;
		try {  
			while (cursor.moveToNext()) {  
				pictureEntry = new PictureFoldersEntry(cursor.getInt(INDEX_BUCKET_ID), cursor.getString(INDEX_BUCKET_NAME), cursor.getString(INDEX_BUCKET_URL));
				// Skips rows whose entry equals one already listed, as decided by
				// PictureFoldersEntry.equals.
				if (!pictureFolderList.contains(pictureEntry)) {
					pictureFolderList.add(pictureEntry);
				}
			}
			
			for (PictureFoldersEntry entry : pictureFolderList) {
				initFolderPictureNum(entry);
			} 
		
			// With no image rows the list gets no adapter and stays empty.
			if (cursor.getCount() > 0) {
				pictureFoldersListAdapter = new PictureFoldersListAdapter(context, pictureFolderList, MeiApplication.displayImageOptions);
				pictureFoldersListAdapter.initFolderPictureNumMap(folderPictureNumMap);
				pictureFoldersListAdapter.initSelectedPictureNumMap(MeiApplication.selectedPictureNumMap);
				mLvPhotoAlbum.setAdapter(pictureFoldersListAdapter);
			}
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			if(pictureCursor != null) {
				pictureCursor.close();
			}
		}
	}
	
	/**
	 * 初始化文件夹图片张数
	 * @param folderEntry 文件夹名称及url
	 */
	public void initFolderPictureNum(PictureFoldersEntry folderEntry) {
		// Counts by display name, not bucket id, so two folders with the same name both get the
		// combined count; a folder named Camera with 40 rows stores "40" under its entry's
		// bucketUrl.
		String searchParams = "bucket_display_name=?";
		String[] searchArgs = { String.valueOf(folderEntry.bucketName) };
		pictureCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, searchParams, searchArgs, null);
		folderPictureNumMap.put(folderEntry.bucketUrl, "" + pictureCursor.getCount());
		pictureCursor.close();
	}
	
	/**
	 * ListView内部布局元素监听接口
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PictureFoldersEntry pictureEntry = (PictureFoldersEntry) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, PicturesActivity.class);
		// The keys folderName and folderUrl are the ones PicturesActivity reads back from its
		// intent.
		intent.putExtra("folderName", pictureEntry.bucketName);
		intent.putExtra("folderUrl", pictureEntry.bucketUrl);
		startActivityForResult(intent, Constants.BUCKET_SELECT_IMAGE_CODE);
		overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
	}
	
	/**
	 * 名称：ButtonOnClickListener
	 * 功能：提供页面元素的监听方法
	 *
	 */
	private class ButtonOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ibPictureFoldersListBack:
				PictureFoldersListActivity.this.finish();
				overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				break;

			default:
				break;
			}
			
		}
		
	}
}
