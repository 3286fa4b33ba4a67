/*
 * Record of public fields with no logic or checks, so strings default to null and numbers to zero
 * when unset. The one non-numeric primitive, price, is a double paired with a separate priceunit
 * string.
 */
package com.quanelio.meiup.mine.recruit.vo;

public class Recrtopic {
	public Long id;
	public String headpic;
	public String nickname;
	public String accounttype;
	public String createtime;
	public double price;
	public String priceunit;
	public String address;
	public int citydomainid;
	public int recrstate;
	public String recrtime;
	public int personnum;
	public String topictitle;
	public String detailurl;
	public String shareurl;
	public String sharetitle;
	public String sharedesc;
	public String sharepic;
	public String createdate;
}
