package com.quanelio.meiup.mine.adapter;

import android.widget.BaseAdapter;

/**
 * 评论图片表格的适配器类型：MakeupCommentActivity只声明此类型的字段并把它交给表格，
 * 所选图片由其GridAdapter显示
 */
public abstract class PicAdapter extends BaseAdapter {
}
