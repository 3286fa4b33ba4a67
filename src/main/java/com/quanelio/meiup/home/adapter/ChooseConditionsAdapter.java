/*
 * Fills a dropdown list with condition names, one String per row, shown in the tvCate text of
 * list_item_cate_view.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanelio.meiup.R;

import java.util.List;

/**
 * 筛选条件下拉列表，每行一个条件名称
 */
public class ChooseConditionsAdapter extends BaseAdapter {
	Context context;
	List<String> conditionList;

	public ChooseConditionsAdapter(Context context, List<String> list) {
		this.context = context;
		this.conditionList = list;
	}

	@Override
	public int getCount() {
		// The list given to the constructor is used as it is, so it must not be null, and later
		// changes to it show up after the adapter is notified.
		return conditionList.size();
	}

	@Override
	public String getItem(int position) {
		return conditionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when none is offered for reuse; otherwise the recycled row just
		// gets new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_cate_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvCate)).setText(conditionList.get(position));
		return convertView;
	}
}
