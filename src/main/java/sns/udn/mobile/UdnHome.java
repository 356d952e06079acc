package sns.udn.mobile;

/** The page UdnHome, as the app declares it. */
public class UdnHome extends UdnHomeActivity {
}
