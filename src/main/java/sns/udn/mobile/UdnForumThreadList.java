package sns.udn.mobile;

/** The page UdnForumThreadList, as the app declares it. */
public class UdnForumThreadList extends UdnForumThreadListActivity {
}
