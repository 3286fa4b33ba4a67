/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a closed SDK for a device service that
 * no registry serves. It reports the fix that the Java system property meiup.location gives
 * ("lat,lng,city,address"); without it, a failed fix: a location with no city and no address.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode;
	String coorType;
	boolean isNeedAddress;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
