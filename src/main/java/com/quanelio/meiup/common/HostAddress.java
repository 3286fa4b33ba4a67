package com.quanelio.meiup.common;

public class HostAddress {

	public static final String PROJECT_NAME = "app";

	// 部署地址
	public static final String HOST_PRODUCTION = "http://m.beautyshop.example/";

	// 请求地址
	public static final String URL = HOST_PRODUCTION + PROJECT_NAME;

	/**
	 * 请求接口地址
	 * 
	 * @param relativePath 相对路径
	 * @return
	 */
	public static String getRequestUrl(String relativePath) {
		return URL + relativePath;
	}
}
