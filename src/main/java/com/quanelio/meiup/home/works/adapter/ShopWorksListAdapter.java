/*
 * Backs a list of shop works with a shop context and opens the work detail screen when the info
 * area of a row is tapped. Works are appended with addWorksList or replaced with refreshWorksList,
 * and the caller must notify the list view afterwards. Items come back typed as Object, so each
 * use casts them to ShopWork. Each detail Intent carries the makeup id and name, the shop name
 * last given to setShopName, and work type "1".
 */
package com.quanelio.meiup.home.works.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.makeups.view.ListItemShopWorkListView;
import com.quanelio.meiup.home.vo.ShopWork;
import com.quanelio.meiup.home.works.WorkDetailActivity;

import java.util.LinkedList;
import java.util.List;

public class ShopWorksListAdapter extends BaseAdapter {

    Context context;
    /**
     * Stays empty until setShopName is called. It is read when a row is clicked, not when the row
     * is bound, so a name set after binding still reaches the Intent.
     */
    String shopName = "";
    String makeupID;
    String makeupName;
    LinkedList<ShopWork> shopWorkLinkedList;

    public ShopWorksListAdapter(Context context, String makeupID, String makeupName) {
        this.shopWorkLinkedList = new LinkedList<ShopWork>();
        this.context = context;
        this.makeupID = makeupID;
        this.makeupName = makeupName;
    }

    @Override
    public int getCount() {
        return shopWorkLinkedList.size();
    }

    /**
     * Returns Object, so getView and the click handler cast the item back to ShopWork.
     */
    @Override
    public Object getItem(int position) {
        return shopWorkLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemShopWorkListView listItemShopWorkListView = (ListItemShopWorkListView) convertView;
        if (convertView == null) {
            listItemShopWorkListView = (ListItemShopWorkListView) (LayoutInflater.from(context).inflate(R.layout.list_item_shop_work_list_view, null));
        }

        listItemShopWorkListView.setTag(getItem(position));
        listItemShopWorkListView.setWorkData((ShopWork) getItem(position));

        // The listener is replaced on every bind, so a recycled row opens the work at its current
        // position.
        listItemShopWorkListView.rlWorkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detail = new Intent(context, WorkDetailActivity.class);
                detail.putExtra("PRODUCT_ID", (((ShopWork) getItem(position)).productid) + "");
                detail.putExtra("PRODUCT_NAME", ((ShopWork) getItem(position)).productname);
                detail.putExtra("MAKEUP_ID", makeupID);
                detail.putExtra("MAKEUP_NAME", makeupName);
                // shopName is read at click time, so it carries the value current when the row is
                // tapped.
                detail.putExtra("SHOP_NAME", shopName);
                detail.putExtra("WORK_TYPE", "1");

                context.startActivity(detail);
            }
        });

        return listItemShopWorkListView;
    }

    /**
     * Appends to the end of the list.
     */
    public void addWorksList(List<ShopWork> list) {
        shopWorkLinkedList.addAll(list);
    }

    /**
     * Replaces the whole list.
     */
    public void refreshWorksList(List<ShopWork> list) {
        shopWorkLinkedList.clear();
        shopWorkLinkedList.addAll(list);
    }

    public void setShopName(String shopName){
        this.shopName = shopName;
    }
}
