/*
 * Serializable user profile holding identity, contact and token strings, personal details, city
 * and state, three self settings, a creation time, and lists of type items for favourites, skin
 * type and occupation.
 */
package com.quanelio.meiup.common.vo;

import com.quanelio.meiup.mine.vo.TypeItem;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
	public long userid;
	public String username;
	public String nickname;
	public String realname;
	public String email;
	public String mobile;
	public String access_token;
	public String headimage;
	public String sex;
	public String address;
	public String birthday;
	public long citydomainid;
	public int state;
	public String selfsetting1;
	public String selfsetting2;
	public String selfsetting3;
    public String createtime;
    public List<TypeItem> favtype;
    public List<TypeItem> skintype;
    public List<TypeItem> occupation;
}
