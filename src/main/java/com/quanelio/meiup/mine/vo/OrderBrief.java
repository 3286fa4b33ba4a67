/*
 * Order summary; ListItemOrderView reads orderstatename, ordertime and the first element of
 * prices, so prices needs at least one Order there.
 */
package com.quanelio.meiup.mine.vo;

import java.util.List;

public class OrderBrief {
	public long orderid;
	public String ordercode;
	public String createtime;
	public String ordertime;
	public String orderdate;
	public int orderstate;
	public String orderstatename;
	public double account;
	public List<Order> prices;
}
