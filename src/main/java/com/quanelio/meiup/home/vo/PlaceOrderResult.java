package com.quanelio.meiup.home.vo;

public class PlaceOrderResult {
    /**
     * result is a String, so check that it equals "1001" before reading content.
     */
    public String result;// 返回码 1成功 0失败
    public String message;// 返回信息
    public PlaceOrderContent content;//返回json数据
}
