/*
 * Reply holding only a message and a result string.
 */
package com.quanelio.meiup.comom.vo;

/**
 * @ClassName： ClientResult
 */
public class ClientResult {

    public String message;
	/**返回结果 */
	public String result;

}
