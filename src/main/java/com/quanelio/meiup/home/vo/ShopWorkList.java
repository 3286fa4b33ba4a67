package com.quanelio.meiup.home.vo;

import java.util.List;

public class ShopWorkList {
    /**
     * Check result before reading the ShopWork entries in content.
     */
    public String result;//返回码 1成功 0失败
    public String message;//返回信息

    public List<ShopWork> content;//返回json数据
}
