/*
 * Shows the user's orders as ListItemOrderView rows and opens OrderDetailActivity for a tapped
 * order, passing its id and code. Data arrives in pages through addOrderList or is swapped
 * wholesale by refreshOrderList. The caller must notify the list view after either one.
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
import com.quanelio.meiup.mine.OrderDetailActivity;
import com.quanelio.meiup.mine.view.ListItemOrderView;
import com.quanelio.meiup.mine.vo.OrderBrief;

import java.util.LinkedList;
import java.util.List;

/**
 * Name:OrderAdapter
 * Description:我的订单列表适配器
 */
public class OrderAdapter extends BaseAdapter {
    LinkedList<OrderBrief> orderBriefLinkedList = new LinkedList<>();
    /**
     * Used to inflate rows and start activities; the click handler casts it to Activity, so an
     * Activity is required.
     */
    Context context;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderBriefLinkedList.size();
    }

    @Override
    public OrderBrief getItem(int position) {
        return orderBriefLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemOrderView listItemOrderView = (ListItemOrderView) convertView;
        if (convertView == null) {
            listItemOrderView = (ListItemOrderView) LayoutInflater.from(context).inflate(R.layout.list_item_order_view, null);
        }
        listItemOrderView.setOrderData(getItem(position));
        listItemOrderView.setTag(getItem(position));
        // A fresh listener is set on every bind, so a recycled row opens the order at its new
        // position, not its old one.
        listItemOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderDetail = new Intent(context, OrderDetailActivity.class);
                // orderid is sent as a string made by concatenation, while ordercode goes as it
                // is.
                orderDetail.putExtra("ORDER_ID", "" + getItem(position).orderid);
                orderDetail.putExtra("ORDER_CODE", getItem(position).ordercode);
                context.startActivity(orderDetail);
                ((Activity) context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
            }
        });
        return listItemOrderView;
    }

    /**
     * 功能:加载更多时数据追加到List最后
     */
    public void addOrderList(List<OrderBrief> list) {
        orderBriefLinkedList.addAll(list);
    }

    /**
     * 功能:下拉刷新时List重置
     */
    public void refreshOrderList(List<OrderBrief> list) {
        // clear followed by addAll keeps the same list object, so positions restart from 0 with
        // the new data.
        orderBriefLinkedList.clear();
        orderBriefLinkedList.addAll(list);
    }
}
