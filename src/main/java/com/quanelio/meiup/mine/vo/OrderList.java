/*
 * Paged order list reply with numeric result, version, page counters and OrderBrief entries in
 * content.
 */
package com.quanelio.meiup.mine.vo;

import java.util.List;

public class OrderList {
	public String message;
	public String version;
	public int result;
	public int totalpages;
	public int pageno;
	public int pagesize;
	public List<OrderBrief> content;
}
