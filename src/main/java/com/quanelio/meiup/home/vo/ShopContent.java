package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.Shop;

/**
 * 商户返回
 */
public class ShopContent {
    public String result;//返回码 1成功 0失败
    public String message;//返回信息
    /**
     * Wraps one Shop, unlike ShopMakeupList, which wraps many ShopMakeup entries.
     */
    public Shop content;//返回json数据
}
