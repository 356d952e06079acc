package sns.udn.mobile;

/** The page UdnLogin, as the app declares it. */
public class UdnLogin extends UdnLoginActivity {
}
