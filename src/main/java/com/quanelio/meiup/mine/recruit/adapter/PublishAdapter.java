/*
 * Shows recruit topics in a list, filling each row through ListItemRecruitView and giving each row
 * three click actions. Share and end-activity go through the static
 * PublishAndSignUpActivity.publishAndSignUpActivity, so that activity must be alive. A tap on the
 * row body opens ActivityDetail with the topic's detailurl.
 */
package com.quanelio.meiup.mine.recruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.mine.recruit.ActivityDetail;
import com.quanelio.meiup.mine.recruit.PublishAndSignUpActivity;
import com.quanelio.meiup.mine.recruit.view.ListItemRecruitView;
import com.quanelio.meiup.mine.recruit.vo.Recrtopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布的招募adapter
 * Rows come from lists. recrtype applies to every row, and the last add or refresh sets it. No
 * method here calls notifyDataSetChanged, so callers must.
 */
public class PublishAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Recrtopic> lists = new ArrayList<Recrtopic>();
    private int recrtype;
    private Context context;

    public PublishAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so the same id names a different topic after a refresh.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are refilled, and all three listeners are set again below, so a reused row
        // never keeps an earlier position's actions.
        if (null == convertView) {
            // Inflating with a null parent drops the root's layout params, and the cast below
            // requires the layout root to be a ListItemRecruitView.
            convertView = mInflater.inflate(R.layout.list_item_publish, null);
        }
        ListItemRecruitView holder = (ListItemRecruitView) convertView;
        holder.setTag(getItem(position));
        holder.setRecruitInfo(((Recrtopic) getItem(position)),recrtype);
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishAndSignUpActivity.publishAndSignUpActivity.share(((Recrtopic) getItem(position)));
            }
        });
        holder.tv_activity_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens only when recrstate is 1; for any other state the tap
                // does nothing.
                if (((Recrtopic) getItem(position)).recrstate == 1) {
                    new SelectDialog(context, "提示", "是否结束活动?", new SelectDialog.SelectDialogButtonListener() {
                        @Override
                        public void checkButton(int id) {
                            // Only the confirm button ends the recruit; any other button id leaves
                            // it untouched.
                            switch (id) {
                                case R.id.btnSelectDialogDetermine:
                                    // The numeric id is sent as a string, so id 42 becomes "42".
                                    PublishAndSignUpActivity.publishAndSignUpActivity.finishRecruit("" + ((Recrtopic) getItem(position)).id);
                                    break;
                            }
                        }
                    }).show();
                }
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("detailUrl", ((Recrtopic) getItem(position)).detailurl);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 追加数据
     */
    public void addRecrtopic(List<Recrtopic> list, int recrtype) {
        // This appends after the existing rows and overwrites recrtype for old rows too. For
        // example, adding a type 2 batch to rows loaded as type 1 makes every row show 已报名.
        lists.addAll(list);
        this.recrtype = recrtype;
    }

    /**
     * 刷新加载
     */
    public void refreshRecrtopic(List<Recrtopic> list, int recrtype) {
        // The same list object is cleared and refilled, so the old rows are fully replaced.
        lists.clear();
        lists.addAll(list);
        this.recrtype = recrtype;
    }

    /**
     * 清空
     */
    public void clear() {
        // recrtype keeps its last value.
        lists.clear();
    }
}
