/*
 * Holds a text result, a message and a list of Label entries.
 */
package com.quanelio.meiup.mine.vo;

import java.util.List;

public class LabelList {
	public String result;
	public String message;
	public List<Label> content;
}
