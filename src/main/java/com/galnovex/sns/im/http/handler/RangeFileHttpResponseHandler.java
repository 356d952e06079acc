package com.galnovex.sns.im.http.handler;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;

import java.io.File;

/**
 * A download into a file that resumes where the file ends, reporting its progress in ints.
 */
public abstract class RangeFileHttpResponseHandler extends RangeFileAsyncHttpResponseHandler {

	public RangeFileHttpResponseHandler(File file) {
		super(file);
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		onProgress((int) bytesWritten, (int) totalSize);
	}

	public void onProgress(int bytesWritten, int totalSize) {
	}
}
