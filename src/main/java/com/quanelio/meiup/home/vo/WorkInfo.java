package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.ImageUrl;
import com.quanelio.meiup.common.vo.Makeup;
import com.quanelio.meiup.common.vo.Shop;
import com.quanelio.meiup.common.vo.WorkDate;
import com.quanelio.meiup.common.vo.WorkTime;

import java.util.List;

/**
 * 作品详情
 */
public class WorkInfo {
    public long productid;              // 作品ID
    public String productname;          // 作品名称
    public String title;                // 作品标题
    public String description;          // 作品详情描述（由商户输入）
    public String servicetime;          // 服务时长（由商户输入）
    /**
     * locationtype and pricemodetype share ShopWork's codes: 1 and 2 carry the same meanings.
     */
    public int locationtype;            // 服务位置类型 1-客户地址 2-门店地址
    public String materialtag;          // 配料标签
    public String favorite;             // 收藏数
    public String book;                 // 关注数
    public int pricemodetype;           // 价格模式 1-应价 2-慰问价
    public String detailurl;            // 详情描述

    /**
     * workdate and worktime are separate lists, in the same form as GridDateTimeList.
     */
    public List<WorkDate> workdate;     // 日期列表
    public List<WorkTime> worktime;     // 时间列表
    public List<ImageUrl> images;      // 图片
    public List<ProductPrice> prices;   // 作品的服务价格

    /**
     * merchant is typed Makeup, not Shop; the store itself is in shop.
     */
    public Makeup merchant;             // 商户
    public Shop shop;                   // 门店
}
