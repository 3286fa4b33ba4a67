/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), a closed renderer that no registry
 * serves. MapView is a plain View that keeps the state the code sets on its BaiduMap.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
