/*
 * A plain record for one city; its coordinate is kept as a single string rather than as numbers.
 */
package com.quanelio.meiup.home.vo;

/**
 * 城市数据
 */
public class City {
    public long cityid;
    public String cityname;
    public String shortname;
    public String citycode;
    public String coordinate;
}
