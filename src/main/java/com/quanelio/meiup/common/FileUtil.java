/*
 * Reads text from streams or files, renders a byte count as a short size string, and measures or
 * empties the cache folder. getCacheFolderSize sums the lengths of the direct children of cacheDir
 * and formats the sum with formatFileSize; clearCache deletes those same children.
 */
package com.quanelio.meiup.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * <p>title:FileUtil</p>
 * <p>description:文件操作工具类</p>
 */
public class FileUtil {
	
	private static File cacheDir = new File(MeiApplication.DEFAULT_CACHE_FOLDER);
	
	/**
	 * 把输入流中的内容读成字符串
	 * @param is inputStream
	 * @return 文件内容字符串
	 * @throws Exception
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		// Uses the platform default charset and leaves the stream open; the caller closes it.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));   
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null) {   
	      // Every line, the last included, gets a trailing newline, so "a\r\nb" becomes "a\nb\n"
	      // and an empty stream gives "".
	      sb.append(line).append("\n");
	    }
	    return sb.toString();
	}
	 
	/**
	 * 获取file文件内容字符串
	 * @param file input file
	 * @return string
	 * @throws Exception
	 */
	public static String getStringFromFile(File file) throws Exception {
		FileInputStream fin = new FileInputStream(file);
		String ret = convertStreamToString(fin);
		fin.close();     
		return ret;    
	}
	
	/**
	 * 转换文件大小
	 * @param fileSize
	 * @return
	 */
	public static String formatFileSize(long fileSize) {
		String fileSizeString = "0.00 B";
		if (fileSize == 0) {
			fileSizeString = "0.00 B";
		}else if (fileSize < 100 && fileSize > 0) {
			fileSizeString = fileSize + ".0 B";
		} else if (fileSize >= 100 && fileSize < 1024) {
			// Adding 100 forces three digits, so substring(1, 3) keeps two with any leading zero:
			// 100 bytes gives 9, then 109, shown as "0.09 K"; 512 gives 150, shown as "0.50 K".
			int hundredths = (int) (fileSize * 100 / 1024 + 100);
			fileSizeString = "0."
					+ String.valueOf(hundredths).substring(1, 3) + " K";
		} else if (fileSize >= 1024 && fileSize < 102400) {
			// Keeps one digit after the point of the float quotient; "00" is appended first so the
			// cut never runs short. For example, 1536 gives 1.5, and "1.500" is cut to "1.5K".
			int dot = String.valueOf((float) fileSize / 1024).indexOf(
					".");
			fileSizeString = ((float) fileSize / 1024 + "00").substring(0,
					dot + 2)
					+ "K";
		} else if (fileSize >= 102400 && fileSize < 1048576) {
			int hundredths = (int) (fileSize * 100 / 1048576 + 100);
			fileSizeString = "0."
					+ String.valueOf(hundredths).substring(1, 3) + " M";
		} else if (fileSize >= 1048576 && fileSize < 104857600) {
			int dot = String.valueOf((float) fileSize / 1048576)
					.indexOf(".");
			fileSizeString = ((float) fileSize / 1048576 + "00").substring(0,
					dot + 2)
					+ " M";
		} else if (fileSize >= 104857600 && fileSize < 1073741824) {
			int hundredths = (int) (fileSize * 100 / 1073741824 + 100);
			fileSizeString = "0."
					+ String.valueOf(hundredths).substring(1, 3) + " G";
		} else {
			int dot = String.valueOf((float) fileSize / 1073741824)
					.indexOf(".");
			fileSizeString = ((float) fileSize / 1073741824 + "00").substring(
					0, dot + 2)
					+ " G";
		}
		return fileSizeString;
	}
	
	/**
	 * 格式化输出缓存大小
	 * @return
	 */
	public static String getCacheFolderSize(){
		long cacheSize = 0;
		String fileSizeStr = "0.00 B";
		if (cacheDir.exists()) {
			File[] cacheFiles = cacheDir.listFiles();
			if(cacheFiles != null) {
				for (File file : cacheFiles) {
					// Only direct children are counted, and File.length() for a subdirectory is
					// not the size of what it contains.
					cacheSize += file.length();
				}
				fileSizeStr = formatFileSize(cacheSize);
			}
		}
		return fileSizeStr;
	}
	
	/**
	 * 清空缓存文件
	 */
	public static void clearCache(){
		File[] cacheFiles = cacheDir.listFiles();
		// 缓存目录不存在时listFiles返回null
		if (cacheFiles == null) {
			return;
		}
		for (File file : cacheFiles) {
			file.delete();
		}
	}
	
}
