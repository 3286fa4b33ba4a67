/*
 * Shows the names of opened cities, one City per row, using the list_item_city layout.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.vo.City;

import java.util.List;

/**
 * 已开通城市列表
 */
public class ChooseCityAdapter extends ArrayAdapter<City> {

    public ChooseCityAdapter(List<City> cities, Context context) {
        super(context, R.layout.list_item_city, cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates list_item_city and fills it with the item's toString(); the cast
        // needs the layout root to be a TextView, and the city name then replaces that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).cityname);
        return view;
    }
}
