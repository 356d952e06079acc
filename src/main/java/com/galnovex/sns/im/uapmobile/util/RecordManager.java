/*
 * Singleton that plays one audio file at a time with MediaPlayer and animates the ImageView passed
 * for it. play first stops the current clip and resets its icon, so asking for the path already
 * playing just stops it, and a null path only stops. When a clip ends, the completion callback
 * calls stop. Both methods are synchronized on the one instance.
 */
package com.galnovex.sns.im.uapmobile.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.galnovex.uap.um.util.ResourceUtil;

import java.io.IOException;

/**
 * Plays voice messages one at a time, animating the message's play icon while it plays; playing
 * the same message again stops it.
 */
public class RecordManager {

	private static final RecordManager INSTANCE = new RecordManager();
	private MediaPlayer player;
	private String playing;
	private ImageView icon;

	private RecordManager() {
	}

	public static RecordManager getInstance() {
		return INSTANCE;
	}

	public synchronized void play(String path, ImageView playIcon, Integer direction) {
		// Checked before stop(), which clears playing.
		boolean same = path != null && path.equals(playing);
		stop();
		if (same || path == null) {
			return;
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
		} catch (IOException | RuntimeException e) {
			player.release();
			player = null;
			return;
		}
		playing = path;
		icon = playIcon;
		icon.setImageResource(ResourceUtil.getDrawableId(icon.getContext(),
				direction != null && direction == 1 ? "yyim_audio_animation_play_right" : "yyim_audio_animation_play_left"));
		Drawable animation = icon.getDrawable();
		if (animation instanceof AnimationDrawable) ((AnimationDrawable) animation).start();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		player.start();
	}

	public synchronized void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (icon != null) {
			Drawable animation = icon.getDrawable();
			if (animation instanceof AnimationDrawable) {
				((AnimationDrawable) animation).stop();
				((AnimationDrawable) animation).selectDrawable(0);
			}
			icon = null;
		}
		playing = null;
	}
}
