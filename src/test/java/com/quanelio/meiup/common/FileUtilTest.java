/*
 * Pins the exact strings FileUtil.formatFileSize gives for byte counts on both sides of each unit
 * step, spacing and digit count included, so any change to how the size is cut or laid out shows
 * up here.
 */
package com.quanelio.meiup.common;

import static org.junit.Assert.assertEquals;

import com.quanelio.meiup.AppTestCase;

import org.junit.Test;

public class FileUtilTest extends AppTestCase {

	@Test
	public void sizesAroundEachUnitBoundary() {
		assertEquals("0.00 B", FileUtil.formatFileSize(0));
		assertEquals("99.0 B", FileUtil.formatFileSize(99));
		// 100 bytes already switch to K. 100/1024 = 0.0976 shows as 0.09, so extra digits are cut
		// off, not rounded. 1000/1024 = 0.976 likewise gives 0.97.
		assertEquals("0.09 K", FileUtil.formatFileSize(100));
		assertEquals("0.97 K", FileUtil.formatFileSize(1000));
		assertEquals("0.99 K", FileUtil.formatFileSize(1023));
		assertEquals("1.0K", FileUtil.formatFileSize(1024));
		assertEquals("99.9K", FileUtil.formatFileSize(102399));
		// 102400 bytes is 100 K and moves to M. 102400/1048576 = 0.0977 shows as 0.09 M.
		assertEquals("0.09 M", FileUtil.formatFileSize(102400));
		assertEquals("0.95 M", FileUtil.formatFileSize(1000000));
		assertEquals("1.0 M", FileUtil.formatFileSize(1048576));
		assertEquals("0.09 G", FileUtil.formatFileSize(104857600));
		assertEquals("0.93 G", FileUtil.formatFileSize(1000000000));
		assertEquals("1.0 G", FileUtil.formatFileSize(1073741824));
	}
}
