/*
 * Groups one Order with its product items, shop, coupons, tracks, merchant and button descriptors.
 * None of the lists is initialised, so each stays null when unset.
 */
package com.quanelio.meiup.mine.vo;

import com.quanelio.meiup.common.vo.Coupon;
import com.quanelio.meiup.common.vo.Makeup;
import com.quanelio.meiup.common.vo.Shop;

import java.util.List;

public class OrderDetail {
	public Order order;
	public List<ProductItem> items;
	public Shop shop;
	public List<Coupon> coupons;
	public List<Track> tracks;
	public Makeup merchant;
	public List<DetailButton> buttons;
}
