/*
 * Stand-in for the Baidu POI search SDK (com.baidu.mapapi.search), a closed map service that no
 * registry serves. PoiSearch answers searchInCity from a short list of places it ships, by city
 * and keyword.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	public String address;
	public String city;
	public LatLng location;

	public PoiInfo(String name, String address, String city, LatLng location) {
		this.name = name;
		this.address = address;
		this.city = city;
		this.location = location;
	}
}
