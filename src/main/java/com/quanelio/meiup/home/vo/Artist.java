package com.quanelio.meiup.home.vo;

/**
 * intescore is an int but quantity is a String, so parse quantity before arithmetic.
 */
public class Artist {
    public String artistname;//艺术家名称
    public int intescore;//综合评分

    public long artistid;//艺术家ID
    public String image;//艺术家头像
    public String quantity;//已服务数量
}
