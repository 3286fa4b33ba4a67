/*
 * Four strings describe shared content: title, text, link and image URL.
 */
package com.quanelio.meiup.mine.vo;

public class ShareContent {
	public String title;
	public String content;
	public String url;
	public String imageurl;
}
