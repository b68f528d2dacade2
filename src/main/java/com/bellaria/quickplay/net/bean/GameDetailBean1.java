/*
 * Implements MultiItemEntity, but getItemType always returns 0, matching neither TYPE_HEAD nor
 * IMG.
 */
package com.bellaria.quickplay.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GameDetailBean1 implements MultiItemEntity {

	public static final int TYPE_HEAD = 1;
	public static final  int IMG = 2;

	@Override
	public int getItemType() {
		return 0;
	}
}
