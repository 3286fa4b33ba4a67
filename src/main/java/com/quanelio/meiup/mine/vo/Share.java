/*
 * Holds a numeric result, a message and one ShareContent.
 */
package com.quanelio.meiup.mine.vo;

public class Share {
	public int result;
	public String message;
	public ShareContent content;
}
