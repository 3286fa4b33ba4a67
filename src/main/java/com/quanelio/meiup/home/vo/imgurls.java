/*
 * A data holder for one comment picture; its only field is url, which the comment grid hands to
 * the image loader.
 */
package com.quanelio.meiup.home.vo;

/**
 * 评论里的一张图片
 */
public class imgurls {
    public String url;
}
