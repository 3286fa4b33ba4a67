/*
 * Pairs the category groups, each holding its subcategories, with the available sort options.
 */
package com.quanelio.meiup.home.vo;

import java.util.List;

/**
 * 首页上部两行TopMenu内容
 */
public class CateAndSort {
    public List<SubCateList> categories;        //服务分类及品牌分类
    public List<Sort> sorts;                    //排序方式
}
