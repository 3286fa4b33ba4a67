/*
 * Three strings describe one button: type, name and tips.
 */
package com.quanelio.meiup.mine.vo;

public class DetailButton {
	public String type;
	public String name;
	public String tips;
}
