/*
 * Full order record combining product, payment, location, pricing, voucher, state and contact
 * fields, all public and unchecked. Most time values are strings, but two are java.util.Date.
 */
package com.quanelio.meiup.mine.vo;

import java.util.Date;

public class Order {
	public long orderid;
	public String ordercode;
	public long productid;
	public String productname;
	public int ordertype;
	public String ordertypename;
	public String orderdate;
	public String ordertime;
	public double netpayamount;
	public String netpaybank;
	/**
	 * netpaytime and createtime use java.util.Date, unlike the string time fields orderdate and
	 * ordertime.
	 */
	public Date netpaytime;
	public int netpaytype;
	public int netpayway;
	public long citydomainid;
	public String city;
	public String cityarea;
	public String address;
	public int number;
	public double price;
	public double amount;
	public double voucheramount;
	public String vouchercode;
	public int orderstate;
	public String orderstatename;
	public String ordermessage;
	public String linkman;
	public String mobile;
	public Date createtime;
	public String imageurl;
	public int integral;
	//服务间隔时间
	public int interval;
	public int paystatus;
}
