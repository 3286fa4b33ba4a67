/*
 * Renders a list of coupons supplied by the caller as ListItemOrderCouponView rows, with no click
 * handling of its own. The list is stored by reference, so getCount and getItem follow any later
 * changes the caller makes to it.
 */
package com.quanelio.meiup.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.vo.Coupon;
import com.quanelio.meiup.mine.view.ListItemOrderCouponView;

import java.util.List;

/**
 * Name:OrderCouponAdapter
 * Description:订单优惠券适配器
 */
public class OrderCouponAdapter extends BaseAdapter {
    List<Coupon> couponList;
    Context context;

    public OrderCouponAdapter(Context context, List<Coupon> couponInfoList) {
        this.couponList = couponInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Coupon getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused after the cast and refilled through setOrderCouponData; a null
        // convertView leads to inflating a new row.
        ListItemOrderCouponView listItemOrderCouponView = (ListItemOrderCouponView) convertView;
        if (convertView == null) {
            listItemOrderCouponView = (ListItemOrderCouponView) LayoutInflater.from(context).inflate(R.layout.list_item_order_coupon_view, null);
        }
        listItemOrderCouponView.setOrderCouponData(getItem(position));
        // Tagging each row with its coupon lets code that holds only the row view reach the item.
        listItemOrderCouponView.setTag(getItem(position));
        return listItemOrderCouponView;
    }
}
