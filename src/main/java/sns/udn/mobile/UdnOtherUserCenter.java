package sns.udn.mobile;

/** The page UdnOtherUserCenter, as the app declares it. */
public class UdnOtherUserCenter extends UdnOtherUserCenterActivity {
}
