package com.quanelio.meiup.home.vo;

/**
 * 商户对应的服务类别（满足商户的详细筛选）
 */
public class ShopMakeupBrief {
    public long cateid;//服务子项目ID 作品服务项目
    public String catename;//服务名称
}
