/*
 * Converts user ids between the short form and the full form that ends in ".appKey.etpKey", taking
 * both keys from the current YYIMChatManager settings.
 */
package com.galnovex.sns.im.mobile.util;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSettings;

/**
 * @Description : JID工具
 */
public class YYIMJidUtil {

    public static String getEtpFullId(String id) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        String domain = "." + ymSettings.getAppKey() + "." + ymSettings.getEtpKey();
        // The suffix is added only when it is absent anywhere in the id, so calling this again
        // leaves the id unchanged.
        if (!id.contains(domain)) {
            id = id + domain;
        }
        return id;
    }

    public static String getHttpId(String id) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        String domain = "." + ymSettings.getAppKey() + "." + ymSettings.getEtpKey();
        if (id.contains(domain)) {
            // Everything from the last occurrence of the suffix is cut off. For example,
            // "u1.<appKey>.<etpKey>" becomes "u1".
            int index = id.lastIndexOf(domain);
            id = id.substring(0, index);
        }
        return id;
    }
}
