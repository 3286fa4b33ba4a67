/*
 * Ordered product line with category and subcategory ids and names, product id and name, quantity,
 * price and image URL.
 */
package com.quanelio.meiup.mine.vo;

public class ProductItem {
	public long itemid;
	public long cateid;
	public String catename;
	public long subcateid;
	public String subcatename;
	public long productid;
	public String productname;
	public int number;
	public double price;
	public String imageurl;
}
