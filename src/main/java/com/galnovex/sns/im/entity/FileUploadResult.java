package com.galnovex.sns.im.entity;

import com.galnovex.sns.im.wallspace.entity.ReceivedResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of an upload that arrived, by their download paths (attachment ids).
 */
public class FileUploadResult extends ReceivedResult {

	private final List<String> downloadPath = new ArrayList<String>();

	public void add(String path) {
		downloadPath.add(path);
	}

	public List<String> getDownloadPath() {
		return downloadPath;
	}
}
