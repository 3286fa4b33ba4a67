/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a closed SDK for a device service that
 * no registry serves. It reports the fix that the Java system property meiup.location gives
 * ("lat,lng,city,address"); without it, a failed fix: a location with no city and no address.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
