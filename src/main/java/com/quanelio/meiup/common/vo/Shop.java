/*
 * Shop record holding identity, level, distance, score and price strings, images and address,
 * counters, nested lists of products, service items and artists, three integer scores with an
 * appraisal score, and the share title, description, image and address.
 */
package com.quanelio.meiup.common.vo;

import com.quanelio.meiup.home.vo.Artist;
import com.quanelio.meiup.home.vo.ServiceItem;
import com.quanelio.meiup.home.vo.ShopWork;

import java.util.List;

public class Shop{
	public long id;
	public long shopid;
	public String shopname;
	public String shoplevelname;
	public int shoplevel;
	public String distance;
	public String score;
	public String quality;
	public String quantity;
	public String avgprice;
	public String headimage;
	public String logo;
	public String address;
	public String image;
	public int commentnum;
	public int favorite;
	public List<ShopWork> products;
	public int oartistcount;
	public int isservice;
	public List<ServiceItem> serviceitems;
	public List<Artist> artists;
	public int score1;
	public int score2;
	public int score3;
	public String appraisescore;
	public int intescore;
	public String sharetitle;
	public String sharedesc;
	public String shareimage;
	public String shareurl;
}
