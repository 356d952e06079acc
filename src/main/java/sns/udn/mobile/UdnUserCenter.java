package sns.udn.mobile;

/** The page UdnUserCenter, as the app declares it. */
public class UdnUserCenter extends UdnUserCenterActivity {
}
