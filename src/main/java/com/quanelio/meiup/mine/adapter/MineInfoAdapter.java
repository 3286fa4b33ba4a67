/*
 * ArrayAdapter over plain option strings, rendering each one with the list_item_mine_info layout
 * through ArrayAdapter's default text binding.
 */
package com.quanelio.meiup.mine.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quanelio.meiup.R;

import java.util.List;

/**
 * 个人信息选择框的选项（性别、年、月、日、肤质、喜好）
 */
public class MineInfoAdapter extends ArrayAdapter<String> {

	public MineInfoAdapter(Context context, List<String> items) {
		super(context, R.layout.list_item_mine_info, items);
	}
}
