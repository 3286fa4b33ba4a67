/*
 * Paged coupon response with a numeric result and page counters; the coupons are in data, not
 * content.
 */
package com.quanelio.meiup.mine.vo;

import com.quanelio.meiup.common.vo.Coupon;

import java.util.List;

public class CouponList {
	public String message;
	public int result;
	public int pageno;
	public int pagesize;
	public int totalpages;
	public List<Coupon> data;
}
