/*
 * Holds a picture path and a boolean status flag, both set by the constructor.
 */
package com.quanelio.meiup.common.album;

/**
 * 相册信息类
 */
public class PictureEntry {

	// 相册路径
	public String url = null;

	public boolean status = false;

	public PictureEntry(String url, boolean status) {
		this.url = url;
		this.status = status;
	}
}
