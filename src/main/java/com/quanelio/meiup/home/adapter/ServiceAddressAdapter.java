/*
 * Shows service addresses in a list and tracks which one the user picked. Rows are
 * ListItemServiceAddressView instances bound to a ServiceAddress. Tapping a row hands that address
 * to the listener and then rewrites every entry's isSelected flag, so exactly one row is selected.
 * addServiceAddressList and refreshServiceAddressList only change the backing list; the list view
 * updates after notifyDataSetChanged is called.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.iface.ServiceAddressListenner;
import com.quanelio.meiup.home.view.ListItemServiceAddressView;
import com.quanelio.meiup.home.vo.ServiceAddress;

import java.util.LinkedList;
import java.util.List;

public class ServiceAddressAdapter extends BaseAdapter{

	Context context;
	LinkedList<ServiceAddress> lists = new LinkedList<>();
	/**
	 * Index of the last tapped row; refresh marks only this entry as selected.
	 */
	int currentPosition;
	ServiceAddressListenner listenner;
	public ServiceAddressAdapter(Context context, ServiceAddressListenner listenner) {
		this.context = context;
		this.listenner = listenner;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemServiceAddressView listItemSAView = convertView == null ? (ListItemServiceAddressView) LayoutInflater.from(context).inflate(R.layout.list_item_service_address, null) : (ListItemServiceAddressView) convertView;
		// The row's tag holds its ServiceAddress, so code holding the view can recover the bound
		// address.
		listItemSAView.setTag(getItem(position));
		listItemSAView.setServiceAddress((ServiceAddress)getItem(position));
		listItemSAView.rl_service_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position captured when the row was bound is stored before refresh reads it.
				currentPosition = position;
				ServiceAddress serviceAddress = (ServiceAddress) getItem(position);
				listenner.setService(serviceAddress);
				refresh();
			}
		});
		return listItemSAView;
	}
	public void addServiceAddressList(List<ServiceAddress> list){
		lists.addAll(list);
	}
	public void refreshServiceAddressList(List<ServiceAddress> list){
		lists.clear();
		lists.addAll(list);
	}
	/**
	 * Example: with four entries and currentPosition 2, entries 0, 1 and 3 get isSelected false
	 * and entry 2 gets true, then the list redraws.
	 */
	void refresh(){
		for(int i=0;i<lists.size();i++){
			if(i == currentPosition){
				lists.get(i).isSelected = true;
			}else{
				lists.get(i).isSelected = false;
			}
		}
		notifyDataSetChanged();
	}
}
