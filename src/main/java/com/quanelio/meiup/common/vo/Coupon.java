/*
 * Coupon record: ids, type, name, code, state with its label, amount, and time strings.
 */
package com.quanelio.meiup.common.vo;

public class Coupon{
	public long id;
	public long couponid;
	public int coupontype;
	public String couponname;
	public String couponcode;
	public int state;
	public String statename;
	public double couponamount;
	public String createtime;
	public String validatetime;
	public String expiretimedesc;
	
}
