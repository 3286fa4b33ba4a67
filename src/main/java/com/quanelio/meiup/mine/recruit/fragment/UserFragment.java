/*
 * Lists recruitment posts for the current city from UP_RECR_LIST, filtered by publishertype.
 * Subclasses such as MakeupsFragment change publishertype in their constructor, before
 * onCreateView runs. onCreateView builds the list and its adapter, then calls showRecruit(), which
 * posts one signed request for page one and, on result "1001", replaces the adapter's contents.
 * Rows reuse ListItemRecruitView with the status and share parts hidden, and tapping a row opens
 * ActivityDetail on that row's detailurl.
 */
package com.quanelio.meiup.mine.recruit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.HostAddress;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.common.MeiUtils;
import com.quanelio.meiup.mine.recruit.ActivityDetail;
import com.quanelio.meiup.mine.recruit.view.ListItemRecruitView;
import com.quanelio.meiup.mine.recruit.vo.Event;
import com.quanelio.meiup.mine.recruit.vo.Recrtopic;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 用户发布的招募（本城市）；点击一行打开活动详情
 */
public class UserFragment extends Fragment {

    /** 发布者类型：1 用户，2 美妆师 */
    int publishertype = 1;
    /**
     * Starts empty and is filled only by showRecruit's success branch.
     */
    ArrayAdapter<Recrtopic> recruitAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruit, container, false);
        ListView lvRecruit = (ListView) view.findViewById(R.id.lvRecruit);
        lvRecruit.setEmptyView(view.findViewById(R.id.tvNoRecruit));
        // Because getView is overridden, the layout id given to ArrayAdapter only matters through
        // the inflate call below.
        recruitAdapter = new ArrayAdapter<Recrtopic>(getActivity(), R.layout.list_item_publish) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list_item_publish layout root must be a ListItemRecruitView, since both the
                // reused and the new view are cast to it.
                ListItemRecruitView row = (ListItemRecruitView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.list_item_publish, parent, false));
                row.setRecruitInfo(getItem(position), 0);
                // Hidden after setRecruitInfo runs, so these parts stay gone on this public list
                // whatever that call set.
                row.tv_activity_status.setVisibility(View.GONE);
                row.ll_share.setVisibility(View.GONE);
                return row;
            }
        };
        lvRecruit.setAdapter(recruitAdapter);
        lvRecruit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ActivityDetail.class);
                // Uses the tapped row's own detailurl. ActivityDetail reads it back under the same
                // "detailUrl" key.
                intent.putExtra("detailUrl", recruitAdapter.getItem(position).detailurl);
                startActivity(intent);
            }
        });
        // Runs every time the view is created, so returning to the fragment reloads page one.
        showRecruit();
        return view;
    }

    void showRecruit() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("command", "UP_RECR_LIST");
        params.put("version", "2.0");
        params.put("publishertype", "" + publishertype);
        // The city is read from MeiApplication when the request is built, so a later city change
        // takes effect on the next load.
        params.put("citydomainid", "" + MeiApplication.cityID);
        params.put("currentpage", "1");
        params.put("pagesize", Constants.PAGE_SIZE);
        new AsyncHttpClient().post(HostAddress.URL, MeiUtils.signParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Event event = JSON.parseObject(new String(responseBody), Event.class);
                if ("1001".equals(event.result)) {
                    // Clearing before adding replaces the list rather than appending to it.
                    // ArrayAdapter notifies the list view itself by default.
                    recruitAdapter.clear();
                    recruitAdapter.addAll(event.content);
                } else if (getActivity() != null) {
                    MeiUtils.showShortToast(getActivity(), event.message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (getActivity() != null) {
                    MeiUtils.showShortToast(getActivity(), "加载失败");
                }
            }
        });
    }
}
