/*
 * Holds a text result, a message and a list of Recrtopic entries.
 */
package com.quanelio.meiup.mine.recruit.vo;

import java.util.List;

public class Event {
	public String result;
	public String message;
	public List<Recrtopic> content;
}
