/*
 * Builds the chooser's first page as a vertical stack of three rows: storage, images and music.
 * Tapping the storage row passes the storage root's direct children to the listener. The image and
 * music rows instead scan the storage for files with matching extensions and pass those. The view
 * is also each row's IFlieFuncListener, and it answers getFileCount with a fresh scan.
 */
package com.galnovex.sns.im.uapmobile.control.view;

import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.galnovex.sns.im.uapmobile.entity.FileItem;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.IFlieFuncListener;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFileFunc;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFileFuncConfig;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFileImgFunc;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFileMusicFunc;
import com.galnovex.sns.im.uapmobile.ui.component.func.localfile.LocalFilePhoneMemery;
import com.galnovex.sns.im.uapmobile.util.FileUtil;
import com.galnovex.uap.um.core.UMActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The first page of the file chooser: the phone's storage, its images and its music, each with
 * its count; a choice opens the list of those files.
 */
public class LocalFileMainView extends LinearLayout implements IFlieFuncListener {

	private static final int DEPTH = 4;
	private final ILocalFileChangeViewListener listener;
	private final File root = Environment.getExternalStorageDirectory();

	public LocalFileMainView(UMActivity activity, final ILocalFileChangeViewListener listener) {
		super(activity);
		this.listener = listener;
		setOrientation(VERTICAL);
		// Parallel to types on the next line: index 0 is storage (-1, no extension filter), 1 is
		// images and 2 is music.
		LocalFileFunc[] funcs = {new LocalFilePhoneMemery(activity), new LocalFileImgFunc(activity), new LocalFileMusicFunc(activity)};
		final int[] types = {-1, LocalFileFuncConfig.FILE_TYPE_IMAGE, LocalFileFuncConfig.FILE_TYPE_MUSIC};
		for (int i = 0; i < funcs.length; i++) {
			funcs[i].setListener(this);
			final int type = types[i];
			// Passes true for every row except the last.
			View row = funcs[i].initFuncView(i < funcs.length - 1);
			row.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					listener.openFileListView(type < 0 ? new FileItem(root).getChildren() : files(type), true, true);
				}
			});
			addView(row);
		}
	}

	private static String[] extensions(int type) {
		// Any type other than image, music or media falls back to the text extensions.
		return type == LocalFileFuncConfig.FILE_TYPE_IMAGE ? FileUtil.images
				: type == LocalFileFuncConfig.FILE_TYPE_MUSIC ? FileUtil.musics
				: type == LocalFileFuncConfig.FILE_TYPE_MEDIA ? FileUtil.medias : FileUtil.txts;
	}

	/** The files of a type on the storage, a few directories deep. */
	private List<FileItem> files(int type) {
		List<FileItem> found = new ArrayList<FileItem>();
		collect(root, extensions(type), DEPTH, found);
		return found;
	}

	private static void collect(File dir, String[] extensions, int depth, List<FileItem> found) {
		File[] files = dir.listFiles();
		// Stops when listFiles returns null, as it does for an unreadable directory, or once past
		// the depth limit. Starting from the root at 4, files are taken from the root and from
		// directories up to four levels below it: root/a/b/c/d/x.jpg counts, but
		// root/a/b/c/d/e/x.jpg does not.
		if (files == null || depth < 0) return;
		for (File f : files) {
			if (f.isDirectory()) collect(f, extensions, depth - 1, found);
			else if (FileUtil.checkExtendsOfFile(f.getName(), extensions)) found.add(new FileItem(f));
		}
	}

	@Override
	public int getFileCount(int fileType) {
		// Rescans the whole tree on each call, so the count matches what a tap would list at that
		// moment.
		return files(fileType).size();
	}
}
