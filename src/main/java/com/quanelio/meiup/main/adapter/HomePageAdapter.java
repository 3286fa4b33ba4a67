/*
 * Shows Banner items in a list, one HomePageItemView per row, and makes each row's homepage view
 * open a detail screen picked by the banner's adtype. The list starts empty. refreshList replaces
 * its contents without notifying observers, so the caller must trigger the redraw afterwards.
 */
package com.quanelio.meiup.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.BrandDetailActivity;
import com.quanelio.meiup.home.vo.Banner;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.main.view.HomePageItemView;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the adapter's own list; refreshList copies into it, so later changes to the caller's
	 * list do not show here.
	 */
	private List<Banner> lists;

	public HomePageAdapter(Context context) {
		super();
		this.context = context;
		this.lists = new ArrayList<Banner>();
	}

	@Override
	public int getCount() {

		return lists.size();
	}

	@Override
	public Banner getItem(int position) {

		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever refreshList reorders or resizes
		// the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; the root of fragment_homepage_item must be a
		// HomePageItemView, or the cast fails.
		HomePageItemView homePageItemView = (HomePageItemView) convertView;
		if (null == convertView) {
			// Inflated with a null parent, so layout params declared on the layout's root tag are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_homepage_item, null);
			homePageItemView = (HomePageItemView) convertView;
		}

		homePageItemView.setProduct(getItem(position));
		homePageItemView.setTag(position);
		// A new listener is set on every bind and replaces the one left from the row's previous
		// position.
		homePageItemView.homepage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// adtype 1 opens the brand detail screen with the banner's url and title. adtype 3
				// opens the work detail screen, using content as the product id and leaving the
				// makeup fields empty with WORK_TYPE "0". Any other adtype ignores the click.
				if (getItem(position).adtype == 1) {
					Intent intent = new Intent(context, BrandDetailActivity.class);
					intent.putExtra("PIC_DETAIL", getItem(position).url);
					intent.putExtra("TITLE", getItem(position).title);
					context.startActivity(intent);
				} else if (getItem(position).adtype == 3) {
					Intent detail = new Intent(context, WorkDetailActivity.class);
					detail.putExtra("PRODUCT_ID", getItem(position).content);
					detail.putExtra("PRODUCT_NAME", getItem(position).title);
					detail.putExtra("MAKEUP_ID", "");
					detail.putExtra("MAKEUP_NAME", "");
					detail.putExtra("WORK_TYPE", "0");
					context.startActivity(detail);
				}
			}
		});

		return homePageItemView;
	}

	public void refreshList(List<Banner> lists) {
		// Replaces rather than appends; a null argument throws only after the old items are
		// already cleared.
		this.lists.clear();
		this.lists.addAll(lists);
	}
}
