/*
 * Backs a list view of customer comments with an in-memory linked list. Callers either append a
 * page of comments or replace them all, and the list then asks for counts, items and row views.
 * Each row is a ListItemCommentView, reused from convertView when one is offered and inflated
 * otherwise, then tagged with and filled from the comment at its position. The adapter never calls
 * notifyDataSetChanged itself, so callers must do so after each add or refresh.
 */
package com.quanelio.meiup.home.makeups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.makeups.view.ListItemCommentView;
import com.quanelio.meiup.home.vo.CustomerComment;

import java.util.LinkedList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseAdapter {

    Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows in display order: position n is element n, so getItem walks the linked list on each
     * call.
     */
    LinkedList<CustomerComment> customerCommentLinkedList = new LinkedList<CustomerComment>();

    @Override
    public int getCount() {
        return customerCommentLinkedList.size();
    }

    @Override
    public CustomerComment getItem(int position) {
        return customerCommentLinkedList.get(position);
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
        // A recycled row is cast straight back to the comment view, which works because every row
        // comes from this one layout.
        ListItemCommentView listItemCommentView = convertView != null ? (ListItemCommentView) convertView :
                (ListItemCommentView) LayoutInflater.from(context).inflate(R.layout.list_item_comment_view, null);

        listItemCommentView.setTag(getItem(position));
        listItemCommentView.setCommentInfo(getItem(position));

        return listItemCommentView;
    }

    public void addCustomerCommentList(List<CustomerComment> customerCommentList) {
        this.customerCommentLinkedList.addAll(customerCommentList);
    }

    public void refreshCustomerCommentList(List<CustomerComment> customerCommentList) {
        this.customerCommentLinkedList.clear();
        this.customerCommentLinkedList.addAll(customerCommentList);
    }
}
