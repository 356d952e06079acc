package com.galnovex.sns.im.uapmobile.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A file or directory of the device's storage.
 */
public class FileItem {

	private final File file;

	public FileItem(File file) {
		this.file = file;
	}

	public String getFilePath() {
		return file.getPath();
	}

	public String getName() {
		return file.getName();
	}

	/** The size in bytes. */
	public long getSize() {
		return file.length();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	/** A directory's visible entries, directories first, each group by name. */
	public List<FileItem> getChildren() {
		File[] files = file.listFiles();
		List<FileItem> children = new ArrayList<FileItem>();
		if (files == null) {
			return children;
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
			}
		});
		for (File child : files) {
			if (!child.isHidden()) {
				children.add(new FileItem(child));
			}
		}
		return children;
	}
}
