package com.quanelio.meiup.home.vo;

/**
 * 商户的作品列表返回数据
 */
public class ShopWork {
    public long productid;//作品ID
    public long pmerchantid;//上级商户ID
    public String productname;//作品名称
    /**
     * pricemodetype and locationtype are int codes, with the same 1 and 2 meanings as in WorkInfo.
     */
    public int pricemodetype;//价格模式 1-应价 2-慰问价
    public String   price;//价格（单价，时长可变时为起始价格）
    public int locationtype;//服务位置类型 1-客户地址 2-门店地址
    public String imageurl;//作品封面
    public String book;//关注数
    public String  serverremark;//预约状态（只有模有定价模式时才有用）
    public String servicetime;//服务时长

    public String catename;//服务名称
    public String subcatename;//服务项目名称
    public String shopname;//商户简称
}
