/*
 * A response wrapper whose content holds the comment counts and the list of comments.
 */
package com.quanelio.meiup.home.vo;

public class CommentList {
    public String result;
    public String message;
    public CommentResult content;
}
