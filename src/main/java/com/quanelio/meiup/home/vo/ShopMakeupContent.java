package com.quanelio.meiup.home.vo;

import java.util.List;

public class ShopMakeupContent {
    public String result;//返回码 1成功 0失败
    public String message;//返回信息

    /**
     * Lists the service categories a shop offers, for filtering its works.
     */
    public List<ShopMakeupBrief> content;//返回json数据
}
