package com.quanelio.meiup.home.vo;

/**
 * 首页上部两行TopMenu内容结构
 */
public class TypeContent {
    public String result;//返回码 1成功 0失败
    public String message;//返回信息

    /**
     * content is one CateAndSort holding both the category and sort lists.
     */
    public CateAndSort content;//返回json数据
}
