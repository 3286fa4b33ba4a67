package com.quanelio.meiup.home.vo;

/**
 * 服务地址
 */
public class ServiceAddress {
    public Long addrid;//ID
    public String address;//地址
    public String storename;//名称
    public String distince;//距离
    public String linkman;//联系人
    public String mobile;//电话
    public String remarks;//备注
    public Double longitude;//经度
    public Double latitude;//纬度
    public String headimage;//图像
    /**
     * Defaults to false. ListItemServiceAddressView reads it to check the box and select its text.
     */
    public boolean isSelected = false;

}
