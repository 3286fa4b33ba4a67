/*
 * Shows CateAndSub entries in a list, one TextView per row, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Entries with a positive sub_id are centred and all others are
 * left-aligned, which visually separates two kinds of entry in one flat list.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.vo.CateAndSub;

import java.util.List;

public class ChooseCateAdapter extends BaseAdapter{
	Context context;
	List<CateAndSub> cateAndSubList;
	
	public ChooseCateAdapter(Context context,List<CateAndSub> list){
		this.context = context;
		this.cateAndSubList = list;
	}
	@Override
	public int getCount() {
		return cateAndSubList.size();
	}

	@Override
	public CateAndSub getItem(int position) {
		return cateAndSubList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a freshly inflated row needs its TextView looked up; a recycled row already carries
		// its holder in the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_cate_view, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView)convertView.findViewById(R.id.tvCate);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Gravity is set on both branches because a recycled row keeps whatever alignment its
		// previous entry gave it.
		if(cateAndSubList.get(position).sub_id>0){
			viewHolder.textView.setGravity(Gravity.CENTER);
		}else{
			viewHolder.textView.setGravity(Gravity.LEFT);
		}
		viewHolder.textView.setText(cateAndSubList.get(position).name);
		return convertView;
	}
	
	static class ViewHolder{
		TextView textView;
	}
}
