package com.quanelio.meiup.comom.entity;

/**
 * 更新头像 返回结果
 */
public class UploadResult {

	  public String message;
	  //—L表示失败   R负责返回文件ID
	  public String content;
	  /**
	   * Here result is a string, while CheckUpdateResult keeps it as an int.
	   */
	  public String result;

}
