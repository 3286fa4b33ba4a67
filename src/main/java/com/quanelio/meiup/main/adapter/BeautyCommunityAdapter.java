/*
 * Shows the community names as a plain one-line text list, using Android's simple_list_item_1
 * layout.
 */
package com.quanelio.meiup.main.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 美妆社区：名称格子
 */
public class BeautyCommunityAdapter extends ArrayAdapter<String> {

	public BeautyCommunityAdapter(String[] names, Context context) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
