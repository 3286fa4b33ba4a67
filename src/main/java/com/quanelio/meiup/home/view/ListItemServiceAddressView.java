/*
 * A RelativeLayout row for a service-address list. After inflation it caches three text views, a
 * container layout and a checkbox. setServiceAddress copies the address, store name and distance
 * text into the views. It also mirrors the item's isSelected flag onto the checkbox and onto the
 * selected state of the address and distance views. The fields are public, so other code can reach
 * the container and checkbox directly.
 */
package com.quanelio.meiup.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.MeiLogCat;
import com.quanelio.meiup.home.vo.ServiceAddress;

/**
 * 服务地址列表单项
 */
public class ListItemServiceAddressView extends RelativeLayout {
    public TextView tv_service_address;
    public TextView tv_service_name;
    public TextView tv_service_mark;
    public RelativeLayout rl_service_address;
    public CheckBox cb;

    public ListItemServiceAddressView(Context context) {
        super(context);
    }

    public ListItemServiceAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemServiceAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation, so calling setServiceAddress before this would hit
        // null fields.
        tv_service_address = getView(R.id.tv_service_address);
        tv_service_name = getView(R.id.tv_service_name);
        tv_service_mark = getView(R.id.tv_service_mark);
        rl_service_address = getView(R.id.rl_service_address);
        cb = getView(R.id.cb);
    }

    public void setServiceAddress(ServiceAddress serviceAddressItem) {
        tv_service_address.setText(serviceAddressItem.address);
        tv_service_name.setText(serviceAddressItem.storename);
        tv_service_mark.setText(serviceAddressItem.distince);
        // Both branches set the checked and selected states explicitly. If this view is reused for
        // another item, it would otherwise keep the previous item's states.
        if (serviceAddressItem.isSelected) {
            cb.setChecked(true);
            tv_service_address.setSelected(true);
            tv_service_mark.setSelected(true);
        } else {
            cb.setChecked(false);
            tv_service_address.setSelected(false);
            tv_service_mark.setSelected(false);
        }
    }

    /**
     * Returns the child with this id, cast to the type the caller expects, or null if no such
     * child exists. Cast failures are logged and rethrown.
     */
    public final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            MeiLogCat.e(ex.toString(), "Could not cast View to concrete class");
            throw ex;
        }
    }
}
