package com.quanelio.meiup.home.vo;

import java.util.List;

/**
 * 服务地址
 */
public class ServiceAddressResult {
    public String result;//返回码 1成功 0失败
    public String message;//返回信息
    /**
     * Lists the addresses, and each entry starts with isSelected false.
     */
    public List<ServiceAddress> content;//返回json数据
}
