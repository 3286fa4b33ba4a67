package com.quanelio.meiup.mine.vo;

/**
 * Label record with id, name, colour string, numeric type and count.
 */
public class Label {
	public long labelid;
	public String labelname;
	public String labelcolor;
	public int labeltype;
	public int userdcount;
}
