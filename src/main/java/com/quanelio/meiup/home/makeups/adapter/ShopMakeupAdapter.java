/*
 * Feeds merchant rows to a list view, but only the top area of each row reacts to taps, and a tap
 * always opens the shop home screen with the merchant id as a string and the merchant name. Rows
 * are reused or inflated from the shop layout, then tagged with and filled from their item. add
 * appends, refresh replaces, and callers must notify the list afterwards.
 */
package com.quanelio.meiup.home.makeups.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.makeups.ShopHomeActivity;
import com.quanelio.meiup.home.makeups.view.ListItemShopMakeupView;
import com.quanelio.meiup.home.vo.ShopMakeup;

import java.util.LinkedList;
import java.util.List;

/**
 * 美妆列表适配器
 */
public class ShopMakeupAdapter extends BaseAdapter {

    Context context;

    public ShopMakeupAdapter(Context context) {
        this.context = context;
    }

    LinkedList<ShopMakeup> shopMakeupLinkedList = new LinkedList<ShopMakeup>();

    @Override
    public int getCount() {
        return shopMakeupLinkedList.size();
    }

    @Override
    public ShopMakeup getItem(int position) {
        return shopMakeupLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemShopMakeupView listItemShopMakeupView = convertView != null ? (ListItemShopMakeupView) convertView :
                (ListItemShopMakeupView) LayoutInflater.from(context).inflate(R.layout.list_item_shop_makeup_view, null);

        listItemShopMakeupView.setTag(getItem(position));
        listItemShopMakeupView.setShopMakeUpInfo(getItem(position));
        // Only rlShopMakeupTop gets a listener, so taps elsewhere in the row do nothing here. It
        // is set again on each bind so a recycled row opens its current shop.
        listItemShopMakeupView.rlShopMakeupTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopHomeActivity.class);
                intent.putExtra("SHOP_ID", getItem(position).merchantid+"");
                intent.putExtra("SHOP_NAME", getItem(position).merchantname);
                // The cast that follows means the constructor's context has to be an Activity.
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.mei_activity_enter,R.anim.mei_activity_exit);

            }
        });
        return listItemShopMakeupView;
    }

    public void addMakeupsList(List<ShopMakeup> shopMakeupList) {
        this.shopMakeupLinkedList.addAll(shopMakeupList);
    }

    public void refreshMakeupsList(List<ShopMakeup> shopMakeupList) {
        this.shopMakeupLinkedList.clear();
        this.shopMakeupLinkedList.addAll(shopMakeupList);
    }
}
