/*
 * Lists the user's coupons as ListItemCouponView rows backed by an internal LinkedList; the rows
 * carry no click handling. addCouponList appends a further page and refreshCouponList replaces the
 * contents.
 */
package com.quanelio.meiup.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.vo.Coupon;
import com.quanelio.meiup.mine.view.ListItemCouponView;

import java.util.LinkedList;
import java.util.List;

/**
 * Name:CouponAdapter
 * Description:我的优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter {
    LinkedList<Coupon> couponLinkedList = new LinkedList<>();
    Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return couponLinkedList.size();
    }

    @Override
    public Coupon getItem(int position) {
        return couponLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter's list_item_coupon_view
        // layout.
        ListItemCouponView listItemCouponView = (ListItemCouponView) convertView;
        if (convertView == null) {
            listItemCouponView = (ListItemCouponView) LayoutInflater.from(context).inflate(R.layout.list_item_coupon_view, null);
        }
        listItemCouponView.setCouponData(getItem(position));
        // Each row is tagged with its coupon, so the view alone is enough to recover the item.
        listItemCouponView.setTag(getItem(position));
        return listItemCouponView;
    }
    /**
     * 功能:加载更多时数据追加到List最后
     */
    public void addCouponList(List<Coupon> list) {
        couponLinkedList.addAll(list);
    }
    /**
     * 功能:下拉刷新时List重置
     */
    public void refreshCouponList(List<Coupon> list) {
        // The caller must call notifyDataSetChanged after either method for the list to redraw.
        couponLinkedList.clear();
        couponLinkedList.addAll(list);
    }
}
