/*
 * Identifiers for a placed order: a numeric order ID plus a serial code string.
 */
package com.quanelio.meiup.home.vo;

public class PlaceOrderContent {

    public long orderid;// 订单ID
    public String ordercode;//订单流水号
}
