/*
 * Serializable, so items can be put into an Intent or Bundle. The fields are public and set
 * directly.
 */
package com.quanelio.meiup.mine.vo;

import java.io.Serializable;

/**
 * 相册里的一张图片：MediaStore中的编号、文件路径及是否选中
 */
public class PhotoItem implements Serializable {
	public int photoID;
	public String path;
	public boolean select;
}
