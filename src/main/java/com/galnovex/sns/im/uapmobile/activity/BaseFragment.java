/*
 * Inflates the subclass's layout without attaching it to the container; the fragment manager
 * attaches the view later. It then hands the view tree to initView before returning it.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment built from its layout, whose views the subclass finds in initView.
 */
public abstract class BaseFragment extends Fragment {

	protected abstract int getLayoutId();

	protected abstract void initView(LayoutInflater inflater, View view);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		initView(inflater, view);
		return view;
	}

	public FragmentActivity getFragmentActivity() {
		// Returns null while the fragment is not attached to an activity.
		return getActivity();
	}
}
