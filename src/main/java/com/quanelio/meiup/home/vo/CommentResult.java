package com.quanelio.meiup.home.vo;

import java.util.List;

public class CommentResult {
    /**
     * Per the field comments, lev1 counts bad ratings and lev3 good ones.
     */
    public int allcount;// 评论数
    public int lev1count;//差评数
    public int lev2count;//中评数
    public int lev3count;//好评数

    public List<CustomerComment> content;//评论内容
}
