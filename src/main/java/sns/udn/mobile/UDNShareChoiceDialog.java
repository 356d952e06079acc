package sns.udn.mobile;

/** The page UDNShareChoiceDialog, as the app declares it. */
public class UDNShareChoiceDialog extends UDNShareChoiceDialogActivity {
}
