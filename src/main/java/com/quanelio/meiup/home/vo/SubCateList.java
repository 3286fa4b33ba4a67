/*
 * One category with its sequence number and its list of subcategories.
 */
package com.quanelio.meiup.home.vo;

import java.util.List;

// 分类及其子分类
public class SubCateList {
    public long cateid;
    public String catename;
    public int seqno;
    public List<SubCate> subcate;
}
