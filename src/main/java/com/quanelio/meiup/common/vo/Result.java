/*
 * Response holder that joins a status code and message with version details and order payment
 * fields.
 */
package com.quanelio.meiup.common.vo;

public class Result{
	public String message;
	public int result;
	public String version;
	public String changelog;

	public long orderid;
	public String ordercode;
	public String payinfo;
	public String netpayment;
	public int iscouponpay;
}
