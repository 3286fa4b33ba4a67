/*
 * Serializable pairing of a numeric state with a display name.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;

public class TypeItem implements Serializable{
	public int state;
	public String name;
}
