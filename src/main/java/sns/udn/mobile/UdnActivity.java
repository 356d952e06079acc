package sns.udn.mobile;

/** The page UdnActivity, as the app declares it. */
public class UdnActivity extends UdnActivityActivity {
}
