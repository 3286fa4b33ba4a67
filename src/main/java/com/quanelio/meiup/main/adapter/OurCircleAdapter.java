/*
 * Shows circle entries as two lines: the title, filled by ArrayAdapter in text1, and the content
 * at the same position in text2.
 */
package com.quanelio.meiup.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 我们的圈子：标题和内容
 */
public class OurCircleAdapter extends ArrayAdapter<String> {

	String[] contents;

	public OurCircleAdapter(String[] titles, String[] contents, Context context) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, titles);
		this.contents = contents;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text2)).setText(contents[position]);
		return view;
	}
}
