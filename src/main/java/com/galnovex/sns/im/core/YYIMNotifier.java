/*
 * Plays the new-message alert. It vibrates for 200 ms when vibration is on and plays the default
 * notification ringtone when sound is on. Both switches come from YYIMChatManager's settings. A
 * missing vibrator service or a missing ringtone skips that part without an error.
 */
package com.galnovex.sns.im.core;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Tells the user of a new message, by sound and vibration as the settings say.
 */
public class YYIMNotifier {

	private static final YYIMNotifier INSTANCE = new YYIMNotifier();

	private YYIMNotifier() {
	}

	public static YYIMNotifier getInstance() {
		return INSTANCE;
	}

	public void notifyOnNewMsg() {
		Context context = YYIMChat.getInstance().getAppContext();
		YYIMSettings settings = YYIMChatManager.getInstance().getYmSettings();
		if (settings.isNewmsgVibration()) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				// vibrate(200) is a single 200 ms buzz.
				vibrator.vibrate(200);
			}
		}
		if (settings.isNewmsgRingmode()) {
			Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null) {
				ringtone.play();
			}
		}
	}
}
