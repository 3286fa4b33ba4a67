/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a closed SDK for a device service that
 * no registry serves. It reports the fix that the Java system property meiup.location gives
 * ("lat,lng,city,address"); without it, a failed fix: a location with no city and no address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/** Asks for a fix; while started, the listeners get it on the main thread. */
	public void requestLocation() {
		String fix = System.getProperty("meiup.location");
		String[] parts = (fix == null || fix.isEmpty() ? "0,0" : fix).split(",", 4);
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
				parts.length > 2 ? parts[2] : null, parts.length > 3 && option.isNeedAddress ? parts[3] : null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}
}
