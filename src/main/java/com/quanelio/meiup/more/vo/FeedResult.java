/*
 * Plain holder of three public strings, each null until assigned.
 */
package com.quanelio.meiup.more.vo;

public class FeedResult {
	public String result;
	public String message;
	public String content;
}
