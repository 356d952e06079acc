package sns.udn.mobile;

/** The page UdnUserDetailInfo, as the app declares it. */
public class UdnUserDetailInfo extends UdnUserDetailInfoActivity {
}
