/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a closed SDK for a device service that
 * no registry serves. It reports the fix that the Java system property meiup.location gives
 * ("lat,lng,city,address"); without it, a failed fix: a location with no city and no address.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;
	private final String addrStr;

	BDLocation(double latitude, double longitude, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
