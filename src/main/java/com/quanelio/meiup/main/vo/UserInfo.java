/*
 * User-info response: result code, message, coupon and order flags, url, version, User.
 */
package com.quanelio.meiup.main.vo;

import com.quanelio.meiup.common.vo.User;

/**
 * 用户信息
 */
public class UserInfo {
    public int result;
    public String message;

    public int isnewcoupon;
    public int isneworder;
    public String url;
    public String version;
    public User user;
}
