package sns.udn.mobile;

/** The page UdnInfomation, as the app declares it. */
public class UdnInfomation extends UdnInfomationActivity {
}
