/*
 * Holds only a text result and a message, with no payload.
 */
package com.quanelio.meiup.mine.recruit.vo;

public class RecrtopicResult {
	public String result;
	public String message;
}
