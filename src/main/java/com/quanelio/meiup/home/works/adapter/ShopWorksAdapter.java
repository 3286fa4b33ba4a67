/*
 * Backs a list of shop works and opens the work detail screen when the info area of a row is
 * tapped. Pages of works are appended with addWorksList, or the list is replaced whole with
 * refreshWorksList. Neither method tells the list view, so callers must notify it after changing
 * data. The makeup id and name given at construction go on every detail Intent, with work type
 * "0".
 */
package com.quanelio.meiup.home.works.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.vo.ShopWork;
import com.quanelio.meiup.home.works.WorkDetailActivity;
import com.quanelio.meiup.home.works.view.ListItemShopWorkView;

import java.util.LinkedList;
import java.util.List;

public class ShopWorksAdapter extends BaseAdapter {

    /**
     * Starts empty, and only addWorksList and refreshWorksList write to it.
     */
    LinkedList<ShopWork> shopWorkLinkedList;
    Context context;

    String makeupID;
    String makeupName;

    public ShopWorksAdapter(Context context, String makeupID, String makeupName) {
        this.shopWorkLinkedList = new LinkedList<ShopWork>();
        this.context = context;
        this.makeupID = makeupID;
        this.makeupName = makeupName;
    }

    @Override
    public int getCount() {
        return shopWorkLinkedList.size();
    }

    @Override
    public ShopWork getItem(int position) {
        return shopWorkLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Keeps the BaseAdapter default of one view type, so every row shares one recycled layout.
        return super.getViewTypeCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListItemShopWorkView listItemShopWorkView = (ListItemShopWorkView) convertView;

        if (convertView == null) {
            listItemShopWorkView = (ListItemShopWorkView) (LayoutInflater.from(context).inflate(R.layout.list_item_shop_work_view, null));
        }

        listItemShopWorkView.setTag(getItem(position));
        listItemShopWorkView.setWorkData(getItem(position));

        // A new listener is set on each bind and replaces the one from the view's last use. A
        // recycled row therefore opens the work now at this position.
        listItemShopWorkView.rlWorkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(context, WorkDetailActivity.class);
                // Concatenating with "" turns productid into a String extra.
                detail.putExtra("PRODUCT_ID", getItem(position).productid + "");
                detail.putExtra("PRODUCT_NAME", getItem(position).productname);
                detail.putExtra("MAKEUP_ID", makeupID);
                detail.putExtra("MAKEUP_NAME",makeupName);
                // "0" marks works from this adapter. ShopWorksListAdapter sends "1" and also adds
                // SHOP_NAME.
                detail.putExtra("WORK_TYPE", "0");
                context.startActivity(detail);
            }
        });
        return listItemShopWorkView;
    }

    public void addWorksList(List<ShopWork> list) {
        shopWorkLinkedList.addAll(list);
    }

    public void refreshWorksList(List<ShopWork> list){
        // Clearing before adding turns a refresh into a full replacement. An empty list leaves the
        // adapter with no rows.
        shopWorkLinkedList.clear();
        shopWorkLinkedList.addAll(list);
    }
}
