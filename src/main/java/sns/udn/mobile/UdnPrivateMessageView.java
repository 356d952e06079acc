package sns.udn.mobile;

/** The page UdnPrivateMessageView, as the app declares it. */
public class UdnPrivateMessageView extends UdnPrivateMessageViewActivity {
}
