/*
 * Pairs a bucket name with its ImageItem list; count starts at zero and is a separate field, not
 * derived from the list.
 */
package com.quanelio.meiup.mine.util;

import com.quanelio.meiup.mine.vo.ImageItem;

import java.util.List;

/**
 * 本地相册
 *
 */
public class ImageBucket {
	public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
  
}
