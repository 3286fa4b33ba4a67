/*
 * Writes a bitmap as a JPEG at quality 90 into a Photo folder under external storage, with the
 * file named picName plus ".JPEG".
 */
package com.quanelio.meiup.mine.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.quanelio.meiup.common.Constants;
import com.quanelio.meiup.common.MeiLogCat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照所得图片保存到手机存储
 */
public class FileUtils {

	/**
	 * Built once, when the class loads, from the external storage root and Constants.FOLDER_NAME.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + File.separator
			+ Constants.FOLDER_NAME + File.separator + "Photo" + File.separator;

	public static void saveBitmap(Bitmap bm, String picName) {
		File f = new File(SDPATH, picName + ".JPEG");
		try {
			// The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream
			// throws and the error goes to the catch below.
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			// Failures are only logged. The caller gets no return value or exception to act on.
			MeiLogCat.e("FileUtils", e.toString());
		}
	}
}
