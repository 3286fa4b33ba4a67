/*
 * Stand-in for the Baidu POI search SDK (com.baidu.mapapi.search), a closed map service that no
 * registry serves. PoiSearch answers searchInCity from a short list of places it ships, by city
 * and keyword.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {

	private static final List<PoiInfo> PLACES = Arrays.asList(
			new PoiInfo("国贸大厦", "北京市朝阳区建国门外大街1号", "北京市", new LatLng(39.9087, 116.4605)),
			new PoiInfo("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", new LatLng(39.9338, 116.4551)),
			new PoiInfo("西单大悦城", "北京市西城区西单北大街131号", "北京市", new LatLng(39.9103, 116.3733)),
			new PoiInfo("望京SOHO", "北京市朝阳区阜通东大街6号", "北京市", new LatLng(39.9965, 116.4807)),
			new PoiInfo("人民广场", "上海市黄浦区人民大道120号", "上海市", new LatLng(31.2317, 121.4726)),
			new PoiInfo("静安寺", "上海市静安区南京西路1686号", "上海市", new LatLng(31.2233, 121.4453)),
			new PoiInfo("天河城", "广州市天河区天河路208号", "广州市", new LatLng(23.1322, 113.3229)),
			new PoiInfo("花城广场", "广州市天河区珠江新城花城大道", "广州市", new LatLng(23.1195, 113.3245)));

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Releases the search: its listener gets no more results. */
	public void destroy() {
		listener = null;
	}

	/** Places of the city whose name or address holds the keyword; the listener gets them on the main thread. */
	public boolean searchInCity(PoiCitySearchOption option) {
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo place : PLACES) {
			if (place.city.equals(option.city) && option.keyword != null
					&& (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
				found.add(place);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
				}
			}
		});
		return true;
	}
}
