/*
 * Lists address search results, each PoiInfo shown as its name above its detailed address in
 * list_item_search_address. The results are replaced through setLists.
 */
package com.quanelio.meiup.home.works.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quanelio.meiup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索结果列表：地点名称和详细地址
 */
public class SearchAddressAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts out as an empty list, so the count is 0 before the first search result arrives.
	 */
	List<PoiInfo> lists = new ArrayList<PoiInfo>();

	public SearchAddressAdapter(Context context) {
		this.context = context;
	}

	public void setLists(List<PoiInfo> lists) {
		// Only the reference is swapped; this method does not call notifyDataSetChanged, so the
		// caller must do that for the list to redraw.
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered, and then both text fields
			// are refilled for the new position.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_address, parent, false);
		}
		PoiInfo poiInfo = lists.get(position);
		((TextView) convertView.findViewById(R.id.tvAddressName)).setText(poiInfo.name);
		((TextView) convertView.findViewById(R.id.tvAddressDetail)).setText(poiInfo.address);
		return convertView;
	}
}
