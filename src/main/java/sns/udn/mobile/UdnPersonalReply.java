package sns.udn.mobile;

/** The page UdnPersonalReply, as the app declares it. */
public class UdnPersonalReply extends UdnPersonalReplyActivity {
}
