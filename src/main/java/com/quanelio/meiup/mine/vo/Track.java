/*
 * Track entry with id, operator number, time string and message.
 */
package com.quanelio.meiup.mine.vo;

public class Track {
	public long id;
	public String operatorno;
	public String optime;
	public String opmessage;
}
