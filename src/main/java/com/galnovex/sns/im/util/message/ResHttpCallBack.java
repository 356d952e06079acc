/*
 * Holds two callback interfaces of the same shape (progress, success and failure). They differ
 * only in what success hands back: the saved file's local path for a download, and the server's
 * response text for an upload.
 */
package com.galnovex.sns.im.util.message;

import org.apache.http.Header;

/**
 * The callbacks of a message resource's download and upload.
 */
public class ResHttpCallBack {

	public interface ResDownloadCallBack {
		void onProgress(int bytesWritten, int totalSize);

		void onSuccess(int statusCode, Header[] headers, String localPath);

		void onFailure(int statusCode, Header[] headers, Throwable error);
	}

	public interface ResUploadCallBack {
		void onProgress(int bytesWritten, int totalSize);

		void onSuccess(int statusCode, Header[] headers, String response);

		void onFailure(int statusCode, Header[] headers, Throwable error);
	}
}
