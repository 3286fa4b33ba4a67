/*
 * A response wrapper with an int result code, whose content holds the date and time lists.
 */
package com.quanelio.meiup.home.vo;

public class GridDate {
    public int result;
    public String message;
    public GridDateTimeList content;//返回json数据
}
