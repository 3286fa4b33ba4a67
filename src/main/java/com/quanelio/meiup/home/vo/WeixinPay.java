package com.quanelio.meiup.home.vo;

/**
 * 微信支付需要的数据
 * prepayid 预付单id  timestamp  服务器生成的时间戳
 * nonceStr 随机串 appid app中的wxid partnerid 商户id sign 签名
 */
public class WeixinPay {
    /**
     * All values are Strings, including timestamp. sign covers the other fields, so keep them
     * unaltered.
     */
    public String prepayid;
    public String timestamp;
    public String nonceStr;
    public String packageValue;
    public String appid;
    public String partnerid;
    public String sign;
}
