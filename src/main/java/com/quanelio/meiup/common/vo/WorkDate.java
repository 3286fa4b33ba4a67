/*
 * One day's entry: date and weekday strings, a state, and its time slots.
 */
package com.quanelio.meiup.common.vo;

import java.util.List;

public class WorkDate{
	public String dt;
	public String week;
	public int state;
    public List<WorkTime> times;
}
