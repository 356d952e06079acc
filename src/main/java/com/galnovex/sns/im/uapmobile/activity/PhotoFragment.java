/*
 * Base for album photo fragments: subclasses implement dataChange to refresh for a photo item, and
 * the class holds a selected flag and a selection listener that other code sets and reads through
 * the accessors.
 */
package com.galnovex.sns.im.uapmobile.activity;

import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.entity.IPhotoSeclectListener;

public abstract class PhotoFragment extends BaseFragment {
	private boolean isSelect;
	private IPhotoSeclectListener photoSelectListener;

	/**
	 * 数据改变
	 * @param item
	 */
	public abstract void dataChange(YYPhotoItem item);
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public IPhotoSeclectListener getPhotoSelectListener() {
		return photoSelectListener;
	}

	public void setPhotoSelectListener(
			IPhotoSeclectListener photoSelectListener) {
		this.photoSelectListener = photoSelectListener;
	}

	
}
