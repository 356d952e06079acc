/*
 * Runs the camera-edit dialog for one photo and passes back the size option it last reported. The
 * result goes out only when the dialog is dismissed, whichever way it closes.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.galnovex.sns.im.uapmobile.control.dialog.CameraEditDialog;
import com.galnovex.sns.im.uapmobile.control.dialog.CameraEditEventListener;
import com.galnovex.sns.im.uapmobile.control.dialog.DialogUtil;

/**
 * Confirms a photo just taken (EXTRA_FILE_PATH) with the camera-edit dialog and returns whether
 * to send it in its original size (OPTION_RESULT); cancelling returns false.
 */
public class CameraEditActivity extends Activity implements CameraEditEventListener {

	private boolean original;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		// The screen's metrics are measured here and passed to the dialog.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CameraEditDialog dialog = DialogUtil.getCameraEditDialog(this, this, getIntent().getStringExtra("EXTRA_FILE_PATH"), dm);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// Always returns RESULT_OK. The flag is false unless ExcutePhoto reported true
				// before the dialog closed.
				setResult(RESULT_OK, new Intent().putExtra("OPTION_RESULT", original));
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void ExcutePhoto(boolean isOriginal) {
		// Only records the choice; the dismiss listener is what delivers it.
		original = isOriginal;
	}
}
