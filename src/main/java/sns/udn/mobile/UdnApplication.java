package sns.udn.mobile;

import android.app.Application;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.mobile.config.ProviderConfig;

/** The app: hands its context to the IM SDK when it starts, and names the controller of its users. */
public class UdnApplication extends Application {
	/** The page controller that answers the IM SDK's user actions (loadUser, searchUserByKey, updateUser). */
	public static final String USER_CONTROLLER = "sns.udn.mobile.controller.IMUserController";

	@Override
	public void onCreate() {
		super.onCreate();
		YYIMChat.getInstance().init(this);
		ProviderConfig.getInstance().setUserProviderController(USER_CONTROLLER);
	}
}
