/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), a closed renderer that no registry
 * serves. MapView is a plain View that keeps the state the code sets on its BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private LatLng target;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** Centres the map on the update's point. */
	public void animateMapStatus(MapStatusUpdate update) {
		target = update.target;
	}
}
