package com.quanelio.meiup.comom.vo;

import java.io.Serializable;

/**
 * @ClassName： User
 * @Description:登录返回实体
 */
public class User  implements Serializable{
	
	
	/**用户ID*/
	public long userid;
	/**帐号*/
	public String username;
	/**地址名称 */
	public String address;
	/**地址ID */
	public long citydomainid;
	/**身份Token*/
	public String access_token;
}
