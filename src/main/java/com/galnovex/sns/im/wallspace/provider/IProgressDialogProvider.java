package com.galnovex.sns.im.wallspace.provider;

/**
 * The progress dialog a host shows while the agent uploads.
 */
public interface IProgressDialogProvider {

	void showDialog();

	void cancelDialog();
}
