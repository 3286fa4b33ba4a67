/*
 * Builds request URLs by joining a host, chosen when the class loads, with the fixed project path.
 */
package com.quanelio.meiup.common;

public class HostAddress {

	public static final String PROJECT_NAME = "app";

	// 部署地址
	public static final String HOST_PRODUCTION = "https://m.beautyshop.example/";

	// 服务器地址，系统属性meiup.host可指向其他服务器
	public static final String HOST = System.getProperty("meiup.host", HOST_PRODUCTION);

	// 请求地址
	public static final String URL = HOST + PROJECT_NAME;

	/**
	 * 请求接口地址
	 * 
	 * @param relativePath 相对路径
	 * @return
	 */
	public static String getRequestUrl(String relativePath) {
		// Plain concatenation with no separator added: "/x" gives HOST + "app/x".
		return URL + relativePath;
	}
}
