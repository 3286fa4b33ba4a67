/*
 * Feeds merchant rows to a list view and decides what a row click does from the tag string given
 * at construction. With "ChooseMakeupActivity", a click opens the merchant's home screen, unless
 * that activity's static instance has a non-empty chooseState, in which case it places an order
 * with the merchant id. With "WorksAndMakeupsActivity", a click always opens the home screen, and
 * with any other tag rows ignore clicks. Data enters through add or refresh, and callers notify
 * the list afterwards.
 */
package com.quanelio.meiup.home.makeups.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.makeups.ChooseMakeupActivity;
import com.quanelio.meiup.home.makeups.MakeupHomeActivity;
import com.quanelio.meiup.home.makeups.view.ListItemMakeupView;
import com.quanelio.meiup.home.vo.ShopMakeup;

import java.util.LinkedList;
import java.util.List;

/**
 * 商家列表适配器
 */
public class MakeupAdapter extends BaseAdapter {

    Context context;
    /**
     * Compared with equals on every click, so it must be non-null; it names the screen that hosts
     * the list.
     */
    String tag;

    public MakeupAdapter(Context context,String tag) {
        this.context = context;
        this.tag = tag;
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
        ListItemMakeupView listItemMakeupView = convertView != null ? (ListItemMakeupView) convertView :
                (ListItemMakeupView) LayoutInflater.from(context).inflate(R.layout.list_item_makeup_view, null);

        listItemMakeupView.setTag(getItem(position));
        listItemMakeupView.setMakeUpInfo(getItem(position));
        // A new listener is set on every bind, replacing the one from the row's earlier position,
        // so a recycled row acts on its current item.
        listItemMakeupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag.equals("ChooseMakeupActivity")) {
                    // Reads the static chooseMakeupActivity reference, so this branch expects that
                    // activity to exist; a null or empty chooseState means browsing rather than
                    // choosing a merchant.
                    if(TextUtils.isEmpty(ChooseMakeupActivity.chooseMakeupActivity.chooseState)){
                        Intent intent = new Intent(context, MakeupHomeActivity.class);
                        // The numeric id travels as a string by concatenation with an empty
                        // string, e.g. 42 becomes "42".
                        intent.putExtra("MAKEUP_ID", getItem(position).merchantid + "");
                        intent.putExtra("MAKEUP_NAME", getItem(position).merchantname);
                        // The next line casts the context to Activity for the transition
                        // animation, so this adapter must be built with an Activity.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
                    }else {
                        ChooseMakeupActivity.chooseMakeupActivity.placeOrder(getItem(position).merchantid+"");
                    }
                } else if (tag.equals("WorksAndMakeupsActivity")) {
                    Intent intent = new Intent(context, MakeupHomeActivity.class);
                    intent.putExtra("MAKEUP_ID", getItem(position).merchantid + "");
                    intent.putExtra("MAKEUP_NAME", getItem(position).merchantname);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.mei_activity_enter, R.anim.mei_activity_exit);
                }

            }
        });
        return listItemMakeupView;
    }

    public void addMakeUpList(List<ShopMakeup> shopMakeupList) {
        this.shopMakeupLinkedList.addAll(shopMakeupList);
    }

    public void refreshMakeUpList(List<ShopMakeup> shopMakeupList) {
        this.shopMakeupLinkedList.clear();
        this.shopMakeupLinkedList.addAll(shopMakeupList);
    }
}
