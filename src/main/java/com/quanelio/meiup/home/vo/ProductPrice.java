package com.quanelio.meiup.home.vo;

/**
 * 作品的服务价格
 */
public class ProductPrice {
    public long priceid;        // 价格ID
    /**
     * price and marketprice are Strings, so parse them before comparing or summing.
     */
    public String price;        // 价格
    public String marketprice;  // 市场价格
}
