package com.quanelio.meiup.comom.entity;

/**
 * Filled by fastjson from the ad reply, so field names must match the JSON keys.
 */
public class Banner {
    //广告类型
     public int adtype ;
    //展示顺序
     public int indexno ;
    //发布时间
     public String  publishtime ;
     public String title ;
      //页面访问
     public String  url ;
    //内容
      public String  content ;
      public String  subtitle ;
    //广告图片
     public String  pictureurl;
    //关联图文明细
     public String  attribute1;
    //关联图文明细
     public String  attribute2;
    //关联图文明细
     public String  desc ;
}
