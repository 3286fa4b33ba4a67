/*
 * Serializable album record. Its bitList starts as an empty ArrayList, so it is non-null unless
 * reassigned, while count is a string.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAibum implements Serializable{

	public String name;
	public String count;
	public int bitmap;
	public List<PhotoItem> bitList = new ArrayList<>();

}
