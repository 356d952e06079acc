/*
 * Layout that inflates a list with an empty-state view and fills it from a FileItem list through a
 * FileAdapter. Callers set the list, the checkbox mode and the external flag, then call
 * initAdapter. Settings changed afterwards take effect only on the next initAdapter call, since
 * the adapter is built from their values at that moment.
 */
package com.galnovex.sns.im.uapmobile.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovex.sns.im.uapmobile.adapter.FileAdapter;
import com.galnovex.sns.im.uapmobile.entity.FileItem;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.List;

public class LocalFileListView extends LinearLayout {
	
	private ListView fileListView;
	
	List<FileItem> list;
	
	private boolean isSelect; //是否有checkBox
	private View emptyView;
	/**
	 * Defaults to true and is copied to each new adapter in initAdapter.
	 */
	private boolean isExternal = true;
	ILocalFileChangeViewListener localFileMainViewListener;

	public LocalFileListView(Context context) {
		super(context);
		initView();
	}

	public LocalFileListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LocalFileListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * The listener is assigned after this(context) has already inflated the layout, and it reaches
	 * the adapter only when initAdapter runs; the other constructors leave it null.
	 */
	public LocalFileListView(Context context,ILocalFileChangeViewListener localFileMainViewListener) {
		this(context);
		this.localFileMainViewListener = localFileMainViewListener;

	}

	private void initView() {
		LayoutInflater layoutInflater = null;

		layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(),
				"yyim_local_file_list"), this);
	   
		fileListView = (ListView) findViewById(ResourceUtil.getId(getContext(), "yyim_local_file_list"));
		emptyView = findViewById(ResourceUtil.getId(getContext(), "yyim_search_empty_view"));
		// The ListView shows emptyView by itself whenever the adapter has no rows or none is set
		// yet.
		fileListView.setEmptyView(emptyView);
	}

	public void setList(List<FileItem> list) {
		this.list = list;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean item) {
		this.isSelect = item;
	}

	public boolean isExternal() {
		return isExternal;
	}

	public void setExternal(boolean external) {
		this.isExternal = external;
	}

	public void initAdapter(){
		FileAdapter adapter = new FileAdapter(list, getContext(),isSelect(),localFileMainViewListener);
		adapter.setExternal(isExternal());
		fileListView.setAdapter(adapter);
		((FileAdapter)fileListView.getAdapter()).notifyDataSetChanged();
	}
}
