package com.quanelio.meiup.home.vo;

/**
 * 附加服务子项目
 */
public class ServiceChild {
    public long itemid;//子项目ID
    public String itemname;//子项目名称
    /**
     * seqno is a long here, unlike the int seqno in SubCate.
     */
    public long seqno;//序号
}
