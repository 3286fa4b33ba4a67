/*
 * A response wrapper that pairs a result code and message with a list of Banners, and is
 * Java-serializable.
 */
package com.quanelio.meiup.home.vo;

import java.io.Serializable;
import java.util.List;

public class BannerList implements Serializable{
    public String result;
    public String message;
    public List<Banner> content;
}
