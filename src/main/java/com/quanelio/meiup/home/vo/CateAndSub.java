/*
 * Pairs a category ID and a sub-item ID with a display name. The no-argument constructor leaves
 * both IDs at zero and the name null.
 */
package com.quanelio.meiup.home.vo;

public class CateAndSub {
    public long cate_id;//本地定义分类ID
    public long sub_id;//子项目ID
    public String name;//由服务项目（cateid）和服务子项目(subcateid)生成的名称

    public CateAndSub() {
    }

    public CateAndSub(long cate_id, long sub_id, String name) {
        this.cate_id = cate_id;
        this.sub_id = sub_id;
        this.name = name;
    }
}
