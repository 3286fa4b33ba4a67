/*
 * Serializable reply with numeric result, message and one ShareResultContent.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;

public class ShareReult  implements Serializable{
	public int result;
	public String message;
	public ShareResultContent content;
}
