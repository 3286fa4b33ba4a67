/*
 * Holds a text result, a message and a plain string content.
 */
package com.quanelio.meiup.mine.vo;

public class SendResult {
	public String result;
	public String message;
	public String content;
}
