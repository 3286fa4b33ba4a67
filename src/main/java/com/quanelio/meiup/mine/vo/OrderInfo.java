/*
 * Holds a numeric result, a message and one OrderDetail as content.
 */
package com.quanelio.meiup.mine.vo;

public class OrderInfo {
	public int result;
	public String message;
	public OrderDetail content;
}
