/*
 * Wrapper for one image address string in a public field.
 */
package com.quanelio.meiup.common.vo;

public class ImageUrl{

	public String url;
}
