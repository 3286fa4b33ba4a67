/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), a closed renderer that no registry
 * serves. MapView is a plain View that keeps the state the code sets on its BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap();
	private boolean zoomControlsShown = true;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
