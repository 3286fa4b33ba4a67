package com.quanelio.meiup.comom.listenner;

/**
 * 分享的监听回调接口
 */
public interface ShareListenner {
    /**
     * 分享结果返回监听接口
     * @param result
     */
    public void getShareResult(String result);
}
