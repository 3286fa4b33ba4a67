/*
 * Binds a list of saved addresses to list rows, filling each row view from the CommonAddress at
 * its position. The list given to the constructor is stored as is and read on every getCount and
 * getView call. Each row's edit button opens ChangeAddressActivity with that row's address and a
 * source flag, using the adapter's context, which must be an Activity for the transition call.
 */
package com.quanelio.meiup.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.mine.ChangeAddressActivity;
import com.quanelio.meiup.mine.view.ListItemAddressView;
import com.quanelio.meiup.mine.vo.CommonAddress;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter {

	Context context;
	List<CommonAddress> commonAddressList;

	public UserAddressAdapter(Context context, List<CommonAddress> commonAddressList){
		this.context = context;
		this.commonAddressList = commonAddressList;
	}
	
	@Override
	public int getCount() {
		return commonAddressList.size();
	}

	@Override
	public Object getItem(int position) {
		return commonAddressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move with the rows if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are recycled, so only a missing convertView is inflated; the root of
		// list_item_address_view must be a ListItemAddressView for the cast below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_address_view, null);
		}
		ListItemAddressView listItemAddressView = (ListItemAddressView) convertView;
		listItemAddressView.setAddressData((CommonAddress) getItem(position));

		//编辑地址
		listItemAddressView.ibEditAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent editAddress = new Intent(context, ChangeAddressActivity.class);
				// The listener is replaced on every bind, so a recycled row edits the address now
				// at its position, not the one it showed before.
				editAddress.putExtra("EDIT_ADDRESS", (CommonAddress)getItem(position));
				editAddress.putExtra("FLAG", "UsedAddressActivity");
				context.startActivity(editAddress);
				((Activity)context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
			}
		});

		return convertView;
	}

}
