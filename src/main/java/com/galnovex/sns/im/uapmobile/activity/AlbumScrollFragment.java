/*
 * Shows a set of photos as swipeable pages, one ActiveImageFragment per photo. Its setters must
 * run before the view is created, because initView reads them. Each page's tick is taken from the
 * activity's current choice at the moment the page is built.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through photos, each with its selection box.
 */
public class AlbumScrollFragment extends PhotoFragment {

	private List<YYPhotoItem> photoItems = new ArrayList<YYPhotoItem>();
	/**
	 * -1 means the first photo: Math.max(-1, 0) gives page 0.
	 */
	private int curId = -1;
	/**
	 * Decides whether the original-size option is shown.
	 */
	private boolean showOriginal;
	private ViewPager pager;

	public void setPhotoItems(List<YYPhotoItem> photoItems) {
		this.photoItems = photoItems;
	}

	/** The photo to start at; -1 is the first. */
	public void setCurId(int curId) {
		this.curId = curId;
	}

	public void setShowOriginal(boolean showOriginal) {
		this.showOriginal = showOriginal;
	}

	@Override
	protected int getLayoutId() {
		return ResourceUtil.getLayoutId(getActivity(), "yyim_fragment_album_scroll");
	}

	@Override
	protected void initView(LayoutInflater inflater, View view) {
		pager = (ViewPager) view.findViewById(ResourceUtil.getId(getActivity(), "yyim_parent_pager"));
		view.findViewById(ResourceUtil.getId(getActivity(), "yyim_original_photo")).setVisibility(showOriginal ? View.VISIBLE : View.GONE);
		pager.setAdapter(new FragmentStatePagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				ActiveImageFragment page = new ActiveImageFragment();
				YYPhotoItem photo = photoItems.get(position);
				// Copies the activity's current choice into the photo's flag before it is handed
				// to the page, so a page rebuilt after a change shows the right tick.
				photo.setSelect(getPhotoSelectListener().isSelected(photo));
				Bundle arguments = new Bundle();
				arguments.putSerializable(ActiveImageFragment.BUNDLE_IMAGE_ITEM, photo);
				page.setArguments(arguments);
				return page;
			}

			@Override
			public int getCount() {
				return photoItems.size();
			}
		});
		pager.setCurrentItem(Math.max(curId, 0));
	}

	@Override
	public void dataChange(YYPhotoItem item) {
		// pager stays null until the view exists, so a change reported before then does nothing.
		if (pager != null) pager.getAdapter().notifyDataSetChanged();
	}
}
