/*
 * Plain holder with public message and result string fields.
 */
package com.quanelio.meiup.common.vo;

public class ClientResult {
	public String message;
	public String result;
}
