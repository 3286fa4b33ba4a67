/*
 * Holds the user's favourites and renders each as a ListItemCollectionView row. Tapping a row
 * opens ShopHomeActivity for that item's merchant. Paging appends through addCollectionList, while
 * pull-to-refresh replaces everything through refreshCollectionList.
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
import com.quanelio.meiup.home.makeups.ShopHomeActivity;
import com.quanelio.meiup.mine.view.ListItemCollectionView;
import com.quanelio.meiup.mine.vo.Collection;

import java.util.LinkedList;
import java.util.List;

/**
 * Name:CollectionAdapter
 * Description:收藏列表
 */
public class CollectionAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until one of the two loaders runs.
     */
    LinkedList<Collection> collectionLinkedList = new LinkedList<>();
    Context context;

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return collectionLinkedList.size();
    }

    @Override
    public Collection getItem(int position) {
        return collectionLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A passed convertView is reused as it is; only a null one leads to inflation.
        ListItemCollectionView listItemCollectionView = (ListItemCollectionView) convertView;
        if (convertView == null) {
            listItemCollectionView = (ListItemCollectionView) LayoutInflater.from(context).inflate(R.layout.list_item_collection_view, null);
        }
        listItemCollectionView.setCollectionData(getItem(position));
        listItemCollectionView.setTag(getItem(position));
        listItemCollectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(context, ShopHomeActivity.class);
                // The merchant id is turned into text by concatenation, so ShopHomeActivity
                // receives SHOP_ID as a string, and FLAG marks the favourites list as the caller.
                home.putExtra("SHOP_ID", "" + getItem(position).merchant.merchantid);
                home.putExtra("SHOP_NAME", getItem(position).merchant.merchantname);
                home.putExtra("FLAG", "Collection");
                context.startActivity(home);
                ((Activity) context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
            }
        });
        return listItemCollectionView;
    }

    /**
     * 功能:加载更多时数据追加到List最后
     * 参数:更多数据List
     */
    public void addCollectionList(List<Collection> list) {
        // Neither loader notifies the list view, so the caller has to call notifyDataSetChanged
        // afterwards for new rows to appear.
        collectionLinkedList.addAll(list);
    }

    /**
     * 功能:下拉刷新时List重置
     * 参数:List
     */
    public void refreshCollectionList(List<Collection> list) {
        // Clearing first means an empty incoming list leaves the adapter empty rather than keeping
        // old rows.
        collectionLinkedList.clear();
        collectionLinkedList.addAll(list);
    }
}
