/*
 * Shows the photos of one album in a grid, lets the user pick up to nine, and then hands the
 * chosen paths to the rest of the app. onCreate reads the album from the intent extras and feeds
 * its photo list to a PhotoAdapter. Each grid tap toggles a photo's select flag and its place in
 * the photos list, and the counter label tracks the count. confirm appends the chosen paths to the
 * shared MeiApplication.pics list, broadcasts the "PHOTO_LOADING" action and closes the screen.
 */
package com.quanelio.meiup.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.adapter.PhotoAdapter;
import com.quanelio.meiup.mine.vo.PhotoAibum;
import com.quanelio.meiup.mine.vo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity{
	
	@InjectView(R.id.gv_photo)GridView gv_photo;
	@InjectView(R.id.ll_confirm)RelativeLayout ll_confirm;
	@InjectView(R.id.tv_select)TextView tv_select;
	@InjectView(R.id.bt_confirm)Button bt_confirm;
	
	/**
	 * Holds the chosen items in tap order; its size is the n shown in "n/9" and is capped at nine.
	 */
	private List<PhotoItem> photos = new ArrayList<PhotoItem>();
	/**
	 * The same list object as aibum.bitList, so the select flags set here change the album's own
	 * items.
	 */
	private List<PhotoItem> items;
	private PhotoAdapter photoAdapter;
	private PhotoAibum aibum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoal);
		initView();
		// The launching intent must carry extras with the album under the "aibum" key; if it has
		// no extras at all, getExtras() returns null and this line throws.
		aibum = (PhotoAibum) getIntent().getExtras().get("aibum");
		
		items = aibum.bitList;
		
		photoAdapter = new PhotoAdapter(items, this);
		gv_photo.setAdapter(photoAdapter);		
		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				PhotoItem photoItem = (PhotoItem) photoAdapter.getItem(position);
				// Deselecting is always allowed, but selecting only while fewer than nine are
				// chosen; with 9 chosen, a tap on an unchosen photo shows the limit toast instead.
				if (photoItem.select || photos.size() < 9) {
					if (photoItem.select) {						
						photos.remove(photoItem);
						
						tv_select.setText("已选择" + photos.size() + "/9张");
						// Clears the flag on every item whose photoID matches, not only on the
						// tapped instance.
						for (int i = 0; i < items.size(); i++) {
							if (photoItem.photoID==items.get(i).photoID) {
								items.get(i).select = false;
							}
						}
						photoAdapter.notifyDataSetChanged();
					} else {
						photos.add(photoItem);
						tv_select.setText("已选择" + photos.size() + "/9张");
						for (int i = 0; i < items.size(); i++) {
							if (photoItem.photoID==items.get(i).photoID) {
								items.get(i).select = true;
							}
						}
						photoAdapter.notifyDataSetChanged();
					}
				}else {
					MeiUtils.showShortToast(PhotoActivity.this, "最多选择9张");
				}
			}
		});
	}
	
	/**
	 * 初始化UI
	 */
	void initView(){
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		tv_select = (TextView) findViewById(R.id.tv_select);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
	}
	
	/**
	 * 确定选择
	 * @param view
	 */
	public void confirm(View view) {
		Intent intent = new Intent();
		intent.setAction("PHOTO_LOADING");
		// Paths are appended, so whatever the shared list already held stays ahead of them.
		for (int i = 0; i < photos.size(); i++) {
			MeiApplication.pics.add(photos.get(i).path);
		}
		// Sent after pics is updated, so receivers of the broadcast already see the new paths.
		sendBroadcast(intent);
		finish();
		overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
	}
	
}
