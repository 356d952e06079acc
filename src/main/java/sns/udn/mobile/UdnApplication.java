package sns.udn.mobile;

import android.app.Application;

import com.galnovex.sns.im.core.YYIMChat;

/** The app: hands its context to the IM SDK when it starts. */
public class UdnApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		YYIMChat.getInstance().init(this);
	}
}
