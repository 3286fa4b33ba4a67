/*
 * Holds a text result, a message and a list of Collection entries.
 */
package com.quanelio.meiup.mine.vo;

import java.util.List;

public class CollectionList{
	public String result;
	public String message;
	public List<Collection> content;
}
