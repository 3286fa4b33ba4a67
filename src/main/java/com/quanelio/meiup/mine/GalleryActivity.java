/*
 * Shows a full-size preview of one picture selected for a comment, taken from
 * Bimp.tempSelectBitmap at the index passed as the ID extra. It can remove that picture, which
 * also lowers Bimp.max.
 */
package com.quanelio.meiup.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.BaseActivity;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.util.Bimp;

/**
 * 预览评论所选的一张图片(ID为其在Bimp中的位置)，可删除
 */
public class GalleryActivity extends BaseActivity {

	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Without the extra the index is 0, so the list must hold at least one picture before this
		// screen is opened.
		position = getIntent().getIntExtra("ID", 0);
		((ImageView) findViewById(R.id.ivGallery)).setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
		findViewById(R.id.ibGalleryBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MeiUtils.clickTooFast()) {
					finish();
					overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
				}
			}
		});
		findViewById(R.id.btnGalleryDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 评论界面的表格刷新时把Bimp.max加到与图片数相等，删除时须同步减一
				Bimp.tempSelectBitmap.remove(position);
				Bimp.max--;
				// Finishing after the delete returns to the comment screen, which then shows the
				// shorter list.
				finish();
			}
		});
	}
}
