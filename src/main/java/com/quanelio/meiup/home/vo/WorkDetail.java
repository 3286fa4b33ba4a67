package com.quanelio.meiup.home.vo;

/**
 * 作品详情
 */
public class WorkDetail {
    public String result;//返回码 1成功 0失败
    public String message;//返回信息

    /**
     * content is one WorkInfo, so check that result is "1001" first.
     */
    public WorkInfo content;//返回json数据
}
