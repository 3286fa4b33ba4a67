/*
 * One sort option: the field to sort by, its display name and the sort order.
 */
package com.quanelio.meiup.home.vo;

/**
 * 排序类型
 */
public class Sort {
    public String sortfield;
    public String sortname;
    public String sortorder;
}
