package com.quanelio.meiup.home.vo;

// 品牌或服务子分类
public class SubCate {
    public long subcateid;
    public String subcatename;
    /**
     * ishot uses the ints 1 and 0 rather than a boolean, so compare it with 1.
     */
    public int ishot;//是否热点 1是 0否
    public int seqno;//序号
}
