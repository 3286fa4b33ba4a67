/*
 * Holds only a numeric result and a message.
 */
package com.quanelio.meiup.mine.vo;

public class Result {
	public int result;
	public String message;
}
