/*
 * Plain holder with public message and result string fields, set directly.
 */
package com.quanelio.meiup.common.vo;

public class CommonResult {
	public String message;
	public String result;
}
