package com.quanelio.meiup.home.vo;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable or serialization fails.
 */
public class Banner implements Serializable {
    public String title;        // 标题
    public String subtitle;     // 子标题
    public String content;      // 内容
    public String pictureurl;   // 图片URL
    public int indexno;         // 序号
    public String url;          // 跳转URL
    public String attribute1;   // 属性1
    public String attribute2;   // 属性2
    public String desc;         // 简介
    public String publishtime;//发布时间
    public int adtype;// 跳转类型
}
