package com.quanelio.meiup.home.vo;

import java.util.List;

/**
 * 用于首页,周边，品牌返回
 */
public class ShopMakeupList {
    /**
     * result is a String, so compare it with "1001" for success.
     */
    public String result;//返回码 1成功 0失败
    public String message;//返回信息

    public List<ShopMakeup> content;//返回json数据
}
