package com.quanelio.meiup.home.iface;

/**
 * share result listenner
 */
public interface ShareListenner {
	/**
	 * Receives the outcome of a share action as text.
	 */
	public void getShareResult(String result);
}
