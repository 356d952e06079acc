package com.galnovex.sns.im.util;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records voice messages from the microphone as AMR files.
 */
public class YYIMAudioRecorder {

	private static final YYIMAudioRecorder INSTANCE = new YYIMAudioRecorder();
	private MediaRecorder recorder;

	private YYIMAudioRecorder() {
	}

	public static YYIMAudioRecorder getInstance() {
		return INSTANCE;
	}

	/** Starts recording into the file; false when the microphone can't be had. */
	public synchronized boolean startRecording(String path) {
		stopRecording();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
			return true;
		} catch (IOException | RuntimeException e) {
			recorder.release();
			recorder = null;
			return false;
		}
	}

	public synchronized void stopRecording() {
		if (recorder == null) return;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped before anything was recorded
		}
		recorder.release();
		recorder = null;
	}
}
