/*
 * Voice recording overlay, hidden until run() shows it. Pressing the record button calls start,
 * which picks a new .amr path under YMStorageUtil's audio folder, starts YYIMAudioRecorder and
 * schedules limit after maxRecordTime (60 s unless setDefaultMaxRecordTime changes it). Release
 * ends with finish(true); a cancelled touch or the dismiss button ends with finish(false). finish
 * stops the recorder, shows the length in seconds and calls recoredSuccess or recoredCancel, after
 * which getCurrentAudioPath gives the file. release stops recording without calling the listener.
 */
package com.galnovex.sns.im.uapmobile.ui.widget.recoredview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnovex.sns.im.util.YYIMAudioRecorder;
import com.galnovex.sns.im.util.common.YMStorageUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.util.UUID;

/**
 * The voice recorder overlay: holding its button records, letting go sends, the dismiss button
 * cancels; a recording stops by itself at the maximum time.
 */
public class WaveRecoredFrame extends FrameLayout {

	public interface RecoredListener {
		void recoredSuccess();

		void recoredCancel();
	}

	private RecoredListener listener;
	private long maxRecordTime = 60000;
	private String currentAudioPath;
	private long started;
	/**
	 * True only between a successful start and its finish; finish returns early when false, so
	 * each recording reaches the listener at most once.
	 */
	private boolean recording;
	private final TextView time;
	/**
	 * Ends the recording as sent when the maximum time is reached while the button is still held.
	 */
	private final Runnable limit = new Runnable() {
		public void run() {
			finish(true);
		}
	};

	public WaveRecoredFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "yyim_wave_recored_view"), this);
		time = (TextView) findViewById(ResourceUtil.getId(context, "yyim_chat_record_frame_time"));
		findViewById(ResourceUtil.getId(context, "yyim_chat_record_frame_btn")).setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					start();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					finish(true);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					finish(false);
				}
				// Consuming every event keeps the later UP and CANCEL coming to this button.
				return true;
			}
		});
		findViewById(ResourceUtil.getId(context, "yyim_chat_record_frame_dismiss_btn")).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cancels any recording before hiding, so the listener hears recoredCancel.
				finish(false);
				setVisibility(GONE);
			}
		});
		setVisibility(GONE);
	}

	public void setDefaultMaxRecordTime(long ms) {
		maxRecordTime = ms;
	}

	public void setListener(RecoredListener listener) {
		this.listener = listener;
	}

	public String getCurrentAudioPath() {
		return currentAudioPath;
	}

	/** Shows the recorder. */
	public void run() {
		setVisibility(VISIBLE);
	}

	private void start() {
		// A random UUID gives each recording its own file name.
		currentAudioPath = YMStorageUtil.getAudioPath(getContext()) + File.separator + UUID.randomUUID() + ".amr";
		recording = YYIMAudioRecorder.getInstance().startRecording(currentAudioPath);
		started = SystemClock.uptimeMillis();
		time.setText("0\"");
		// Scheduled whatever startRecording returned; finish removes it first.
		postDelayed(limit, maxRecordTime);
	}

	private void finish(boolean send) {
		// Removing the pending limit first keeps a recording finished by hand from being finished
		// again later.
		removeCallbacks(limit);
		if (!recording) {
			return;
		}
		recording = false;
		YYIMAudioRecorder.getInstance().stopRecording();
		// Whole seconds, rounded down: 4,700 ms shows 4".
		time.setText((SystemClock.uptimeMillis() - started) / 1000 + "\"");
		if (listener != null) {
			if (send) listener.recoredSuccess();
			else listener.recoredCancel();
		}
	}

	/** Stops any recording and lets the recorder go. */
	public void release() {
		// Removes the pending limit too, so it cannot fire after release.
		removeCallbacks(limit);
		recording = false;
		YYIMAudioRecorder.getInstance().stopRecording();
	}
}
