/*
 * Fills a file row's holder from a message: an icon and name from the file name, a status label,
 * the size, and a click whose effect depends on res_status. Status 0 or 2 opens a confirmation
 * dialog, which starts a download on a new thread. Status 1 opens the local file. A view whose tag
 * is not a FileRowViewHolder is returned untouched.
 */
package com.galnovex.sns.im.uapmobile.chat.file;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.ui.widget.CustomDialog;
import com.galnovex.sns.im.uapmobile.util.FileUtil;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;
import com.galnovex.uap.um.util.ResourceUtil;

public abstract class FileMessageRow extends BaseMessageRow {

	public FileMessageRow(Context context) {
		super(context);
	}

	@Override
	public View bindView(View convertView, final YYMessage yyMessage) {
		Object obj = convertView.getTag();
		if (obj instanceof FileRowViewHolder) {
			FileRowViewHolder viewHolder = (FileRowViewHolder) obj;
			viewHolder.fileArea.setVisibility(View.VISIBLE);
			viewHolder.fileArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Statuses 0 and 2 prompt a download and 1 opens the file. Any other value,
					// such as 3, makes the click do nothing.
					if (yyMessage.getRes_status().intValue() == 0 || yyMessage.getRes_status().intValue() == 2) {
						showDownLoadFileDialog(yyMessage);
					} else if (yyMessage.getRes_status().intValue() == 1) {
						try {
							FileUtils.openFile(yyMessage.getChatContent().getFileName(), yyMessage.getRes_local(), getContext());
						} catch (Exception e) {
							ToastUtil.showLong(getContext(), "没有应用程序可执行此操作。");
						}
					}
				}
			});

			viewHolder.fileIcon.setImageResource((FileUtil.getFileIcon(yyMessage.getChatContent().getFileName())));
			viewHolder.fileName.setText(yyMessage.getChatContent().getFileName());
			// The name is capped at 30% of screen width, for example 324 pixels on a
			// 1080-pixel-wide screen.
			viewHolder.fileName.setMaxWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.3));
			// Direction 0 uses download wording and any other direction uses upload wording. In
			// both cases, 0 and 2 read as not done, 3 as in progress, and every other value,
			// including 1, as done.
			if (yyMessage.getDirection().intValue() == 0) {
				if (yyMessage.getRes_status().intValue() == 0) {
					viewHolder.fileState.setText("未下载");
				} else if (yyMessage.getRes_status().intValue() == 3) {
					viewHolder.fileState.setText("下载中");
				} else if (yyMessage.getRes_status().intValue() == 2) {
					viewHolder.fileState.setText("未下载");
				} else {
					viewHolder.fileState.setText("已下载");
				}
			} else {
				if (yyMessage.getRes_status().intValue() == 0) {
					viewHolder.fileState.setText("未上传");
				} else if (yyMessage.getRes_status().intValue() == 3) {
					viewHolder.fileState.setText("上传中");
				} else if (yyMessage.getRes_status().intValue() == 2) {
					viewHolder.fileState.setText("未上传");
				} else {
					viewHolder.fileState.setText("已上传");
				}
			}
			// A size of zero or less hides the label instead of showing it.
			if (yyMessage.getChatContent().getFileSize() > 0) {
				viewHolder.fileSize.setText(FileUtils.bytes2kb(yyMessage.getChatContent().getFileSize()));
				viewHolder.fileSize.setVisibility(View.VISIBLE);
			} else {
				viewHolder.fileSize.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	private void showDownLoadFileDialog(final YYMessage entity) {
		// The cast requires the row's context to be an Activity. The message formats the file size
		// into the yyim_download_file string.
		new CustomDialog.Builder((Activity) getContext()).setTitle(ResourceUtil.getStringId(getContext(), "yyim_download"))
				.setMessage(getContext().getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_download_file"), FileUtils.bytes2kb(entity.getChatContent().getFileSize())))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The download runs on a new thread, so the dialog's click handler returns
						// at once.
						new Thread(){
							@Override
							public void run() {
								MessageResDownloadTask task = new MessageResDownloadTask();
								task.syncDownLoad(getContext(), entity, 0);
							}
						}.start();
					}
				}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

}
