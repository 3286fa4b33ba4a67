/*
 * Shows brands in a list and opens the brand detail screen when a row is tapped, passing the
 * brand's url and title. Rows are BrandItemView instances inflated from list_item_brand and reused
 * when the list recycles them.
 */
package com.quanelio.meiup.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quanelio.meiup.R;
import com.quanelio.meiup.home.BrandDetailActivity;
import com.quanelio.meiup.home.view.BrandItemView;
import com.quanelio.meiup.home.vo.Banner;

import java.util.List;

/**
 * 品牌列表：点击一行打开品牌详情
 */
public class BrandAdapter extends ArrayAdapter<Banner> {

    public BrandAdapter(List<Banner> brands, Context context) {
        super(context, R.layout.list_item_brand, brands);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandItemView brandItemView = (BrandItemView) convertView;
        if (brandItemView == null) {
            // The cast works only if the root of list_item_brand is a BrandItemView.
            brandItemView = (BrandItemView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_brand, parent, false);
        }
        final Banner brand = getItem(position);
        brandItemView.setBrand(brand);
        // The listener is set again on every bind, so a recycled row opens the brand it now shows
        // and not the one it showed before.
        brandItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BrandDetailActivity.class);
                intent.putExtra("PIC_DETAIL", brand.url);
                intent.putExtra("TITLE", brand.title);
                getContext().startActivity(intent);
            }
        });
        return brandItemView;
    }
}
