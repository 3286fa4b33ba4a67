/*
 * Stand-in for the Baidu POI search SDK (com.baidu.mapapi.search), a closed map service that no
 * registry serves. PoiSearch answers searchInCity from a short list of places it ships, by city
 * and keyword.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionResult {

	public static class SuggestionInfo {
	}
}
