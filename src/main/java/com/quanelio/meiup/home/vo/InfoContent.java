package com.quanelio.meiup.home.vo;

import com.quanelio.meiup.common.vo.Makeup;

public class InfoContent {
    /**
     * Same shape as MakeupContent. Result "1001" means success.
     */
    public String result;//返回码 1成功 0失败
    public String message;//返回信息
    public Makeup content;//返回json数据
}
