/*
 * One merchant entry with IDs, names, ratings, counts, images, distance, service and business
 * state, average price, and a list of Makeup items.
 */
package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.Makeup;

import java.util.List;

/**
 * 商户返回数据
 */
public class ShopMakeup {
    /**
     * The p-prefixed fields describe the parent merchant; the unprefixed ones describe this
     * merchant.
     */
    public long pmerchantid;
    public String pmerchantname;
    public long merchantid;
    public String merchantname;
    public String shortintroduction;
    public double appraisescore;
    public double positiverate;
    public int intescore;
    public int quantity;
    public int appraise;
    public String image;
    public String pimage;
    public int merchantlevel;

    public double distance;//距离 商户-顾客的距离
    public int isservice;//是否提供服务
    public int idlestate;//营业状态
    public int oartistcount;//提供服务的艺术家数量

    public List<Makeup> content1;//返回json1列表数据
    public double avgprice;//人均消费
}
