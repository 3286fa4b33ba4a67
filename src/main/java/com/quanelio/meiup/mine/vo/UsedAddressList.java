/*
 * Holds a text result, a message and a list of CommonAddress entries.
 */
package com.quanelio.meiup.mine.vo;

import java.util.List;

public class UsedAddressList {
	public String result;
	public String message;
	public List<CommonAddress> content;
}
