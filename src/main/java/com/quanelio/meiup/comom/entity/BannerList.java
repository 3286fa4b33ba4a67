/*
 * Reply holding a message, a result string and a list of Banner entries.
 */
package com.quanelio.meiup.comom.entity;

import java.util.List;

public class BannerList {
    public String message;
    public String result;
    public List<Banner> content;
}
