/*
 * Single time slot with an id, a time label, a numeric segment value and a state.
 */
package com.quanelio.meiup.common.vo;

/**
 *美妆师可预约时间
 * 
 */
public class WorkTime{
	public long id;
	public String time;
	public double timeseg;
	public int state;
}
