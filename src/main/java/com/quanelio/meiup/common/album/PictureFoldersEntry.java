/*
 * Holds one album folder (bucket id, name and a cover image path) whose identity is the bucket id
 * alone.
 */
package com.quanelio.meiup.common.album;

/**
 * 相册文件夹：同一bucket的图片合为一个文件夹，bucketUrl是其中一张图片的路径（封面）
 */
public class PictureFoldersEntry {

	public int bucketId;
	public String bucketName;
	public String bucketUrl;

	public PictureFoldersEntry(int bucketId, String bucketName, String bucketUrl) {
		this.bucketId = bucketId;
		this.bucketName = bucketName;
		this.bucketUrl = bucketUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Only bucketId is compared, so two entries for the same bucket with different names or
		// cover paths count as equal, and a HashSet keeps one per bucket.
		return o instanceof PictureFoldersEntry && ((PictureFoldersEntry) o).bucketId == bucketId;
	}

	@Override
	public int hashCode() {
		return bucketId;
	}
}
