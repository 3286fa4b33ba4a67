/*
 * Stand-in for the Baidu POI search SDK (com.baidu.mapapi.search), a closed map service that no
 * registry serves. PoiSearch answers searchInCity from a short list of places it ships, by city
 * and keyword.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

	private final List<PoiInfo> allPoi;

	PoiResult(List<PoiInfo> allPoi) {
		this.allPoi = allPoi;
	}

	/** The places found; null when none. */
	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}
}
