/*
 * Binds a list of file entries to recycled rows. Ticks are kept in a set of paths, so they survive
 * row reuse. In choosing mode a tap on a file row toggles its checkbox and goes through the same
 * size check. A tap on a directory asks the listener to open its children with the same choosing
 * and external flags.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.control.view.ILocalFileChangeViewListener;
import com.galnovex.sns.im.uapmobile.entity.FileItem;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFileFuncConfig;
import com.galnovex.sns.im.uapmobile.util.FileUtil;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.List;

/**
 * The files of a directory: a directory opens its own list, a file can be chosen (up to the
 * size limit, in MB) when the list is for choosing.
 */
public class FileAdapter extends BaseAdapter {

	private final List<FileItem> list;
	private final Context context;
	private final boolean isSelect;
	private final ILocalFileChangeViewListener listener;
	/**
	 * Holds the chosen paths. Row views are reused, so the ticks cannot be stored in the
	 * checkboxes.
	 */
	private final java.util.Set<String> chosen = new java.util.HashSet<String>();
	/**
	 * Only passed on when a directory is opened.
	 */
	private boolean external;

	public FileAdapter(List<FileItem> list, Context context, boolean isSelect, ILocalFileChangeViewListener listener) {
		this.list = list;
		this.context = context;
		this.isSelect = isSelect;
		this.listener = listener;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FileItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int id(String name) {
		return ResourceUtil.getId(context, name);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "yyim_local_file_list_item"), parent, false);
		}
		final FileItem item = list.get(position);
		((ImageView) convertView.findViewById(id("yyim_local_file_item_icon"))).setImageResource(
				item.isDirectory() ? ResourceUtil.getDrawableId(context, "yyim_local_file_phone_memery") : FileUtil.getFileIcon(item.getName()));
		((TextView) convertView.findViewById(id("yyim_local_file_item_name"))).setText(item.getName());
		((TextView) convertView.findViewById(id("yyim_local_file_item_size"))).setText(item.isDirectory() ? "" : FileUtils.bytes2kb(item.getSize()));
		final CheckBox check = (CheckBox) convertView.findViewById(id("yyim_local_file_item_checkbox"));
		// Removes the recycled row's old listener before setChecked, so setting the tick for this
		// item cannot report a change against the previous one.
		check.setOnCheckedChangeListener(null);
		check.setVisibility(isSelect && !item.isDirectory() ? View.VISIBLE : View.GONE);
		// Restores the tick from the set of paths each time a row is bound.
		check.setChecked(chosen.contains(item.getFilePath()));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// The limit is in MB. For example, a limit of 10 gives 10 × 1024 × 1024 =
				// 10,485,760 bytes. The 1024L factors keep the product in long, so it cannot
				// overflow int.
				if (checked && item.getSize() > LocalFileFuncConfig.MAX_FILE_SIZE * 1024L * 1024L) {
					// This call runs the listener again with checked false. That removes the path
					// and reports the item as not chosen before the toast is shown.
					button.setChecked(false);
					ToastUtil.showShort(context, context.getString(ResourceUtil.getStringId(context, "yyim_local_file_over_max_size")));
					return;
				}
				if (checked) chosen.add(item.getFilePath());
				else chosen.remove(item.getFilePath());
				listener.selectChange(item, checked);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (item.isDirectory()) {
					// A directory row has no checkbox, and the tap always opens it, whatever the
					// mode.
					listener.openFileListView(item.getChildren(), external, isSelect);
				} else if (isSelect) {
					// Goes through the checkbox's listener, so a tap on the row obeys the same
					// size limit as a tick.
					check.setChecked(!check.isChecked());
				}
			}
		});
		return convertView;
	}
}
