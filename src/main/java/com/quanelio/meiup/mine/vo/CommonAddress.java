/*
 * Serializable address record; ListItemAddressView shows its linkman, mobile and address, while
 * coordinates and isdefault stay numeric.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;

public class CommonAddress implements Serializable {
	public Long addressid;
	public String linktag;
	public String linkman;
	public String mobile;
	public String address;
	public double longitude;
	public double latitude;
	public int isdefault;
}
