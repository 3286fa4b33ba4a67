/*
 * Serializable set of share title, description, link and image strings.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;

public class ShareResultContent implements Serializable {
	public String sharetitle;
	public String sharedesc;
	public String shareurl;
	public String shareimage;
}
