package com.galnovex.sns.im.core;

/**
 * The answer to an SDK call.
 */
public interface YYIMCallBack {

	void onSuccess(Object object);

	void onProgress(int progress, String status);

	void onError(int errno, String errormsg);
}
