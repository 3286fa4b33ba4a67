/*
 * Feeds a list of WorkTime entries to a grid. Each cell is a GridItemTimeView that is tagged with
 * its entry and filled from it.
 */
package com.quanelio.meiup.home.works.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.vo.WorkTime;
import com.quanelio.meiup.home.works.view.GridItemTimeView;

import java.util.List;

public class GridTimeAdapter extends BaseAdapter {

    List<WorkTime> workTimeList;
    Context context;

    public GridTimeAdapter(Context context , List<WorkTime> workTimeList){
        this.workTimeList = workTimeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return workTimeList.size();
    }

    @Override
    public WorkTime getItem(int position) {
        return workTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id keeps pointing at the same entry only while the
        // list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled cell is reused. A new one is inflated without a parent only when none is
        // given, so the cast relies on the layout root being a GridItemTimeView.
        GridItemTimeView gridItemTimeView = (GridItemTimeView) convertView;

        if(convertView == null){
            gridItemTimeView = (GridItemTimeView)(LayoutInflater.from(context).inflate(R.layout.grid_item_time_view, null));
        }

        // The tag is set before the cell is filled, so code that reads the tag later finds the
        // entry now shown.
        gridItemTimeView.setTag(getItem(position));
        gridItemTimeView.setGridTimeInfo(getItem(position));
        return gridItemTimeView;
    }
}
