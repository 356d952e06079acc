package sns.udn.mobile;

/** The page UdnForumThreadView, as the app declares it. */
public class UdnForumThreadView extends UdnForumThreadViewActivity {
}
