/*
 * Favourite record whose merchant is the Makeup that ListItemCollectionView displays.
 */
package com.quanelio.meiup.mine.vo;

import com.quanelio.meiup.common.vo.Makeup;

public class Collection{
	public long favid;
	public int favtype;
	public Makeup merchant;
}
