/*
 * Photo album picker. onCreate groups MediaStore images into albums by folder and lists them as
 * "name（count张）". Tapping an album opens PhotoActivity with that album. When PhotoActivity sends
 * the PHOTO_LOADING broadcast, the receiver reads the chosen paths from MeiApplication.pics,
 * decodes each one at a reduced size, and adds it to the shared Bimp.tempSelectBitmap until
 * Constants.MAX_COUNT is reached. It then clears pics and finishes. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.quanelio.meiup.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.util.Bimp;
import com.quanelio.meiup.mine.vo.ImageItem;
import com.quanelio.meiup.mine.vo.PhotoAibum;
import com.quanelio.meiup.mine.vo.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册：列出MediaStore中的相册，点击进入PhotoActivity选图；
 * 选好的图片(PHOTO_LOADING广播)加入Bimp，最多Constants.MAX_COUNT张
 */
public class AlbumActivity extends BaseActivity {

	ListView lvAlbum;
	/**
	 * Kept in the same order as the names shown in the list, so a tapped position maps to the same
	 * album.
	 */
	List<PhotoAibum> aibumList = new ArrayList<PhotoAibum>();
	PhotoBroadcastReceiver photoReceiver = new PhotoBroadcastReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		lvAlbum = (ListView) findViewById(R.id.lvAlbum);
		findViewById(R.id.ibAlbumBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MeiUtils.clickTooFast()) {
					finish();
					overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				}
			}
		});
		List<String> names = new ArrayList<String>();
		// One pass builds both lists, so album i and row i always match.
		for (PhotoAibum aibum : loadAibums()) {
			aibumList.add(aibum);
			names.add(aibum.name + "（" + aibum.count + "张）");
		}
		lvAlbum.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AlbumActivity.this, PhotoActivity.class);
				intent.putExtra("aibum", aibumList.get(position));
				startActivity(intent);
			}
		});
		// The receiver stays registered while this activity exists, including when PhotoActivity
		// is on top, which is when the broadcast is sent.
		registerReceiver(photoReceiver, new IntentFilter(Constants.PHOTO_LOADING));
	}

	/**
	 * 按所在文件夹把手机里的图片分成相册
	 */
	Iterable<PhotoAibum> loadAibums() {
		// Rows are sorted newest first, and LinkedHashMap keeps first-insertion order, so the
		// album holding the most recent image comes first.
		Map<String, PhotoAibum> aibums = new LinkedHashMap<String, PhotoAibum>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 2 is BUCKET_DISPLAY_NAME, matching the projection order (_ID, DATA,
				// BUCKET_DISPLAY_NAME). Folders with the same display name are merged into one
				// album.
				PhotoAibum aibum = aibums.get(cursor.getString(2));
				if (aibum == null) {
					aibum = new PhotoAibum();
					aibum.name = cursor.getString(2);
					aibums.put(aibum.name, aibum);
				}
				PhotoItem photoItem = new PhotoItem();
				photoItem.photoID = cursor.getInt(0);
				photoItem.path = cursor.getString(1);
				aibum.bitList.add(photoItem);
				// The count is stored as a string and refreshed after each image, so it ends up as
				// the album's final size.
				aibum.count = "" + aibum.bitList.size();
			}
			cursor.close();
		}
		return aibums.values();
	}

	/**
	 * 按长边不超过800像素缩小读入
	 */
	static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The first pass reads only the dimensions. The sample size is the long side divided by
		// 800 in integer math. For example, 3264x2448 gives 4, which decodes to about 816x612. Any
		// image up to 1599 px on its long side gives 0 or 1, clamped to 1, so it keeps full size.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * PhotoActivity确定选择后，所选图片加入Bimp并回到评论界面
	 */
	private class PhotoBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (String path : MeiApplication.pics) {
				// The limit is checked before each add, so pictures already in Bimp count toward
				// it, and the rest of the selection is dropped after the toast.
				if (Bimp.tempSelectBitmap.size() >= Constants.MAX_COUNT) {
					MeiUtils.showShortToast(AlbumActivity.this, "最多选择" + Constants.MAX_COUNT + "张");
					break;
				}
				Bitmap bitmap = decode(path);
				// Files that fail to decode are skipped without a message.
				if (bitmap == null) {
					continue;
				}
				ImageItem imageItem = new ImageItem();
				imageItem.setBitmap(bitmap);
				Bimp.tempSelectBitmap.add(imageItem);
			}
			// The shared path list is emptied so the next selection does not add these pictures
			// again.
			MeiApplication.pics.clear();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(photoReceiver);
	}
}
