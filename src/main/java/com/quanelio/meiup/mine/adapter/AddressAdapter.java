/*
 * Feeds saved addresses into ListItemAddressView rows and gives each row two actions. The edit
 * button passes the whole address to ChangeAddressActivity. A tap on the row reads the flag of the
 * static ChooseAddressActivity instance and sends the chosen address to WorkDetailActivity or
 * WorksAndMakeupsActivity. The constructor keeps the caller's list by reference, so changes to it
 * appear once the list view is told to refresh.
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
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.works.ChooseAddressActivity;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.mine.ChangeAddressActivity;
import com.quanelio.meiup.mine.view.ListItemAddressView;
import com.quanelio.meiup.mine.vo.CommonAddress;

import java.util.List;

/**
 * Name:AddressAdapter
 * Description:常用地址列表适配器
 */
public class AddressAdapter extends BaseAdapter {
    List<CommonAddress> commonAddressList;
    /**
     * Must be an Activity, because both click handlers cast it to call overridePendingTransition.
     */
    Context context;

    public AddressAdapter(Context context, List<CommonAddress> commonAddressList) {
        this.context = context;
        this.commonAddressList = commonAddressList;
    }

    @Override
    public int getCount() {
        return commonAddressList.size();
    }

    @Override
    public CommonAddress getItem(int position) {
        return commonAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemAddressView listItemAddressView = (ListItemAddressView) convertView;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; a recycled one is
            // refilled below, so every bind must set all data and listeners again.
            listItemAddressView = (ListItemAddressView) LayoutInflater.from(context).inflate(R.layout.list_item_address_view, null);
        }
        listItemAddressView.setAddressData(getItem(position));
        listItemAddressView.ibEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editAddress = new Intent(context, ChangeAddressActivity.class);
                editAddress.putExtra("EDIT_ADDRESS", getItem(position));
                editAddress.putExtra("FLAG", "CommonAddressFragment");
                context.startActivity(editAddress);
                ((Activity) context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
            }
        });
        listItemAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on ChooseAddressActivity having set its static instance and flag; a flag
                // other than the two handled values makes the tap do nothing.
                if (ChooseAddressActivity.chooseAddressActivity.flag.equals("WORK_DETAIL")) {
                    Intent changeAddress = new Intent(context, WorkDetailActivity.class);
                    changeAddress.putExtra("SELECTED_ADDRESS", getItem(position).address);
                    changeAddress.putExtra("SELECTED_LINKMAN", getItem(position).linkman);
                    changeAddress.putExtra("SELECTED_MOBILE", getItem(position).mobile);
                    // Coordinates travel as strings built by concatenation, for example 31.2
                    // becomes "31.2". The WORK_AND_MAKEUP branch instead stores them in
                    // MeiApplication's static fields.
                    changeAddress.putExtra("SELECTED_LATITUDE", getItem(position).latitude + "");
                    changeAddress.putExtra("SELECTED_LONGITUDE", getItem(position).longitude + "");
                    context.startActivity(changeAddress);
                    ((Activity) context).overridePendingTransition(R.anim.activity_vertical_pop_enter, R.anim.activity_vertical_pop_exit);
                } else if (ChooseAddressActivity.chooseAddressActivity.flag.equals("WORK_AND_MAKEUP")) {
                    Intent changeAddress = new Intent(context, WorksAndMakeupsActivity.class);
                    changeAddress.putExtra("SELECTED_ADDRESS", getItem(position).address);
                    changeAddress.putExtra("SELECTED_MOBILE", getItem(position).mobile);
                    MeiApplication.latitude = getItem(position).latitude;
                    MeiApplication.longitude = getItem(position).longitude;
                    context.startActivity(changeAddress);
                    ((Activity) context).overridePendingTransition(R.anim.mei_activity_pop_enter, R.anim.mei_activity_pop_exit);
                }
            }
        });
        // The tag holds the address so code that has only the row view can get its data back.
        listItemAddressView.setTag(getItem(position));
        return listItemAddressView;
    }
}
