/*
 * Login or registration reply with numeric result, message, version, user id, head image, access
 * token and expiry.
 */
package com.quanelio.meiup.mine.vo;

public class LoginRegisterResult {
	public String message;
	public int result;
	public String version;
	public long userid;
	public String headimage;
	public String access_token;
	public int expired_time;
}
