/*
 * One user comment: a rating level, three numeric scores d1 to d3, tags as one string, and an
 * array of imgurls entries.
 */
package com.quanelio.meiup.home.vo;

/**
 * 通用用户评论数据
 */
public class CustomerComment {
    public long id;//ID
    public int userid;
    public String username;
    public String headimage;
    public int commentlev;
    public double d1;
    public double d2;
    public double d3;
    public String comment;
    public String createtime;
    public String tags;
    public imgurls[] content;

}
