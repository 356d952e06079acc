/*
 * Static helpers that turn bare customer ids into full jids, classify jids (group, public account,
 * system, own, anonymous), build download URLs, format timestamps and durations for chat lists,
 * and query the Android activity manager. The jid builders read the app key, enterprise key and
 * server names from YYIMChatManager.getInstance().getYmSettings() on every call, so they follow
 * the current settings and need the chat manager to be set up first. Each process* method calls
 * isFullJid and builds a jid only when the input lacks a name or server part, going through the
 * matching produce*FromCustomer method and then uniteJidAndServer. Cloud-disk owner keys are
 * mapped one way by getCloudDiskOwner and back by getOwnerConstant.
 */
package com.galnovex.sns.im.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.YYIMSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jump.util.StringUtils;

/**
 * jump 面板 服务相关帮助类
 */
public class JUMPHelper {
    /**
     * 拼接 user 和 sever
     *
     * @param user  user 非空判断测试后再调用
     * @param sever
     * @return
     */
    public static String uniteJidAndServer(String user, String sever) {
        // Returns null unless both parts are non-empty, and the produce* methods pass that null
        // on; for example, an empty server name gives null rather than "user@".
        String id = null;
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(sever)) {
            StringBuilder builder = new StringBuilder();
            builder.append(user);
            builder.append("@");
            builder.append(sever);
            id = builder.toString();
        }
        return id;
    }

    /**
     * 根据jid判断是否是群聊
     *
     * @param jid
     * @return
     */
    public static boolean isGroupChat(String jid) {
        // Group jids are recognised by a server part that starts with the configured group-domain
        // prefix; an empty server part gives false.
        String server = StringUtils.parseServer(jid);
        return TextUtils.isEmpty(server) ? false : server.startsWith(YYIMChatManager.getInstance().getYmSettings()
                .getChatGroupDomainPrefix());
    }

    /**
     * 是否是当前登录用户自己。
     *
     * @param id 判断的id
     * @return
     */
    public static boolean isOwn(String id) {
        boolean isOwn = false;
        if (!TextUtils.isEmpty(id)) {
            // The comparison is exact and case-sensitive against the session's user id, so the
            // bare name must be in the same form as that id to count as the user's own.
            String currentUserJid = YYIMSessionManager.getInstance().getUserId();
            isOwn = StringUtils.parseBareName(id).equals(
                    currentUserJid);
        }
        return isOwn;
    }

    /**
     * 是否是系统聊天
     *
     * @param jid jid
     * @return
     */
    public static boolean isSystemChat(String jid) {
        // True when the whole jid equals "IM" ignoring case, or when its bare name equals "admin"
        // ignoring case. The second test is exactly isMultiPushSystemChat, so every multi-push
        // system chat also counts as a system chat.
        return (CommonConstants.ID_SYSTEM_MESSAGE).equalsIgnoreCase(jid)
                || (CommonConstants.ID_MULTI_SYSTEM_MESSAGE)
                .equalsIgnoreCase(StringUtils
                        .parseBareName(jid));
    }

    /**
     * 是否是多推送系统聊天
     *
     * @param jid jid
     * @return
     */
    public static boolean isMultiPushSystemChat(String jid) {
        return (CommonConstants.ID_MULTI_SYSTEM_MESSAGE)
                .equalsIgnoreCase(StringUtils
                        .parseBareName(jid));
    }

    /**
     * 获取全路径
     *
     * @param path
     * @return
     */
    public static String getFullFilePath(String path) {
        String fullPath = null;
        if (TextUtils.isEmpty(path)) {
            fullPath = null;
        } else {
            if (!isAbsoluteUrl(path)) {
                // A relative path is treated as an attachment id. With file server F, enterprise
                // key E, app key A and path "42", the result is "F/E/A/download?attachId=42".
                String etpId = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
                String appId = YYIMChatManager.getInstance().getYmSettings().getAppKey();
                String filePath = YYIMChatManager.getInstance().getYmSettings()
                        .getFileServer()
                        + "/" + etpId + "/" + appId + "/download";
                fullPath = filePath.concat("?attachId=".concat(path));
            } else {
                fullPath = path;
            }
        }
        return fullPath;
    }

    /**
     * 是否绝对路径
     *
     * @param url
     * @return
     */
    public static boolean isAbsoluteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The test uses contains, not a prefix check, so a scheme anywhere in the string, even
            // inside a query value, makes the string count as absolute.
            if (url.contains("http://")) {
                return true;
            } else if (url.contains("https://")) {
                return true;
            } else if (url.contains("ftp://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按照"yy-MM-dd HH:mm"格式化时间
     *
     * @param timesamp
     * @return
     */
    public static String getTime(long timesamp) {
        // Formats in the device's default time zone and locale, so the same timestamp can print
        // differently on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date(timesamp);
        return sdf.format(date);
    }

    /**
     * 按照HH:mm格式化时间
     *
     * @param timesamp
     * @return
     */
    public static String getHourAndMin(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date(timesamp);
        return sdf.format(date);
    }

    /**
     * 按照 MM-dd格式化时间
     *
     * @param timesamp
     * @return
     */
    public static String getMonthAndDay(long timesamp) {
        SimpleDateFormat mmdd_sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date date = new Date(timesamp);
        return mmdd_sdf.format(date);
    }

    /**
     * 根据时间间隔格式化不同的时间 如果是今天 显示 今天 11:24这样的格式 如果是昨天 显示 昨天 11:24这样的格式
     * 如果是前天 显示前天 11:24这样的格式 超过三天 显示 02-01这样的格式
     */
    public static String getChatTime(long timesamp) {
        String result = "";
        // Days are compared as yyyyMMdd strings in the default time zone, so the result depends on
        // the calendar date and not on the hours elapsed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        Date otherDay = new Date(timesamp);
        // 按年月日比较 判断隔了几天
        int temp = -1;
        // The loop checks today, then yesterday, then the day before, stepping the calendar back
        // one day after each check, and it stops at the first match. A timestamp from yesterday at
        // 23:00 fails at i=0, matches at i=1 and yields "昨天 23:00". Timestamps three or more days
        // old, or in the future, leave temp at -1 and fall through to the MM-dd default.
        for (int i = 0; i <= 2 && temp < 0; i++) {
            if (sdf.format(today.getTime()).equals(sdf.format(otherDay))) {
                temp = i;
            }
            today.add(Calendar.DAY_OF_MONTH, -1);
        }
        switch (temp) {
            case 0:
                result = "今天 " + getHourAndMin(timesamp);
                break;
            case 1:
                result = "昨天 " + getHourAndMin(timesamp);
                break;
            case 2:
                result = "前天 " + getHourAndMin(timesamp);
                break;

            default:
                result = getMonthAndDay(timesamp);
                break;
        }
        return result;
    }

    /**
     * 应用是否在前台运行
     *
     * @param context
     * @return
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The running processes are checked for one that is in the foreground and whose process
        // name matches this app's package, ignoring case.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // A match needs foreground importance and a process name equal to the package
                // name, ignoring case. A process whose name adds a suffix to the package name does
                // not count.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equalsIgnoreCase(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前的顶端activity名
     *
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task's top activity is read, so the call assumes at least one task is
        // returned.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager
                .getRunningTasks(1);
        return taskInfos.get(0).topActivity.getClassName();
    }

    /**
     * 将不带域名的id 转换成带域名的jid
     *
     * @param id
     * @return
     */
    public static String produceJidFromCustomer(String id) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        // With id "u", app key A, enterprise key E and server S, this yields "u.A.E@S". The
        // input's case is kept, unlike getFullId, which lowercases.
        String user = new StringBuilder().append(id).append(".")
                .append(ymSettings.getAppKey()).append(".")
                .append(ymSettings.getEtpKey()).toString();
        String serverName = ymSettings.getImServerName();
        return uniteJidAndServer(user, serverName);
    }

    /**
     * 生成群jid
     *
     * @param id 聊天群ID
     * @return
     */
    public static String produceGroupJidFromCustomer(String id) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        String user = new StringBuilder().append(id).append(".")
                .append(ymSettings.getAppKey()).append(".")
                .append(ymSettings.getEtpKey()).toString();
        String serverName = new StringBuilder()
                .append(ymSettings.getChatGroupDomainPrefix())
                .append(".")
                .append(ymSettings.getImServerName())
                .toString();
        return uniteJidAndServer(user, serverName);
    }

    /**
     * 对于聊天中人的Id做判断 返回一个完整的Jid 首先判断是否是合法的jid形式 否则 我们就进行 转换，然后返回
     *
     * @param id
     * @return
     */
    public static String processUserId(String id) {
        String resultId = id;
        // An id that already has both a name part and a server part is returned unchanged;
        // otherwise it is expanded as a user jid.
        if (!isFullJid(id)) {
            resultId = produceJidFromCustomer(id);
        }
        return resultId;
    }

    /**
     * 判断群ID，并根据需要生成群JID
     *
     * @param user 群ID，或者完整的群JID
     * @return
     */
    public static String processChatGroupId(String user) {
        String resultId = user;
        // Same test as processUserId, but short ids are expanded into the group domain.
        if (!isFullJid(user)) {
            resultId = produceGroupJidFromCustomer(user);
        }
        return resultId;
    }

    /**
     * 判断JID 是否合法
     *
     * @param jid
     * @return
     */
    public static boolean isFullJid(String jid) {
        return StringUtils.parseName(jid).length() > 0
                && StringUtils.parseServer(jid).length() > 0;
    }

    /**
     * 从给定XMPP地址中解析最后一个@之前的名称部分
     *
     * @param XMPPAddress
     * @return
     */
    public static String parseName(String XMPPAddress) {
        if (XMPPAddress == null) {
            return null;
        }
        // Splits at the last "@". If there is no "@", or it sits at index 0, the whole input is
        // returned. For example, "a@b@c" gives "a@b" and "@s" stays "@s".
        int atIndex = XMPPAddress.lastIndexOf("@");
        if (atIndex <= 0) {
            return XMPPAddress;
        } else {
            return XMPPAddress.substring(0, atIndex);
        }
    }

    /**
     * 传入不带域的Id，转换为带域的小写输出，带域的Id做valid校验，不能小写直接输出
     *
     * @param id
     * @return
     */
    public static String getFullId(String id) {
        if (id == null) {
            return null;
        }
        String resultJid = null;
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        // The suffix is "A.E" with no leading dot. Below it is appended after an explicit ".", and
        // any id that already contains it is treated as already qualified.
        String subfix = ymSettings.getAppKey() + "." + ymSettings.getEtpKey();
        if (id.contains(subfix)) {
            // For example, "Bob.A.E@S" contains the suffix, so its name before the last "@" is
            // lowercased to "bob.a.e".
            resultJid = parseName(id).toLowerCase(Locale.getDefault());
        } else {
            String resource = StringUtils.parseResource(id);
            if (TextUtils.isEmpty(resource)) {
                // Without a resource, "Bob" becomes the id plus "." plus the suffix, lowercased in
                // the default locale: "bob.a.e".
                StringBuilder builder = new StringBuilder();
                builder.append(id);
                builder.append(".").append(subfix);
                resultJid = builder.toString().toLowerCase(Locale.getDefault());
            } else {

                if (isAnonymousId(id)) {
                    // Anonymous ids come back unchanged, keeping both their resource and their
                    // case.
                    resultJid = id;
                } else {
                    StringBuilder builder = new StringBuilder();
                    // The suffix is placed after the whole bare address from StringUtils, not
                    // after the name part alone.
                    builder.append(StringUtils.parseBareAddress(id));
                    builder.append(".").append(subfix);
                    // 资源部分保持原样，不转小写
                    resultJid = builder.toString().toLowerCase(Locale.getDefault()) + "/" + resource;
                }
            }
        }
        return resultJid;
    }

    /**
     * 根据Jid获Service下的用户简单id
     *
     * @param jid
     * @return
     */
    public static String getBareId(String jid) {
        String result = jid;
        if (!TextUtils.isEmpty(jid)) {
            // Takes the text before the first "." and lowercases it, so "Bob.A.E@S" gives "bob".
            // With no dot, or a dot at index 0, the whole jid is lowercased; null or empty input
            // is returned as it came.
            int firstSignIndex = jid.indexOf(".");
            if (firstSignIndex > 0) {
                result = jid.substring(0, firstSignIndex).toLowerCase(Locale.getDefault());
            } else {
                result = jid.toLowerCase(Locale.getDefault());
            }
        }
        return result;
    }

    /**
     * 判断此id是否是一个匿名id
     *
     * @param id
     * @return
     */
    public static boolean isAnonymousId(String id) {
        String resource = StringUtils.parseResource(id);
        return ((CommonConstants.ID_ANONYMOUS_RES).equals(resource));
    }

    /**
     * 将匿名id转换为标准id
     *
     * @param id
     * @return
     */
    public static String processAnonyousUser(String id) {
        String resultId = id;
        if (isAnonymousId(id)) {
            // For an id whose resource is ANONYMOUS, the part before the first "/" is joined with
            // the IM server and "/ANONYMOUS" is added back. With server S,
            // "anonymousUserId/ANONYMOUS" becomes "anonymousUserId@S/ANONYMOUS". A "/" at index 0
            // leaves the id unchanged.
            int firstSignIndex = id.indexOf("/");
            if (firstSignIndex > 0) {
                String serverName = YYIMChatManager.getInstance().getYmSettings().getImServerName();
                String user = id.subSequence(0, firstSignIndex).toString();
                user = uniteJidAndServer(user, serverName);
                StringBuilder builder = new StringBuilder();
                builder.append(user).append("/").append(CommonConstants.ID_ANONYMOUS_RES);
                resultId = builder.toString();
            }
        }
        return resultId;
    }

    /**
     * @param resource 客户端标识
     * @return {0:android,1:ios,2:web,3:desktop}
     */
    public static int parseClient(String resource) {
        // Tags are tested with contains in a fixed order, so the first match wins and unknown
        // resources default to 0. For example, "android-v2.2" gives 0 and "desktop" reaches 3 only
        // through the equality test. The resource must be non-null, because contains is called on
        // it.
        int result = 0;
        if (resource.contains(CommonConstants.ANDROID_RES)) {
            result = 0;
        } else if (resource.contains(CommonConstants.IOS_RES)) {
            // IOS
            result = 1;
        } else if (resource.contains(CommonConstants.WEB_RES)) {
            // Web
            result = 2;
        } else if (resource.contains(CommonConstants.DESK_RES)
                || resource.equals(CommonConstants.OLD_DESK_RES)) {
            // 客户端
            result = 3;
        }
        return result;
    }


    /**
     * 处理公众号ID
     *
     * @param id
     * @return
     */
    public static String processPubAccountId(String id) {
        String resultId = id;
        if (!isFullJid(id)) {
            resultId = producePubAccountJidFromCustomer(id);
        }
        return resultId;
    }

    /**
     * 生成公众号JID
     *
     * @param id 公众号ID
     * @return
     */
    public static String producePubAccountJidFromCustomer(String id) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        String user = new StringBuilder().append(id).append(".")
                .append(ymSettings.getAppKey()).append(".")
                .append(ymSettings.getEtpKey()).toString();
        String serverName = new StringBuilder()
                .append(CommonConstants.PUB_ACCOUNT_PREFIX)
                .append(".")
                .append(ymSettings.getImServerName())
                .toString();
        return uniteJidAndServer(user, serverName);
    }

    /**
     * 是否是公众号Jid，JID中是否包含pubaccount标识
     *
     * @param jid 全路径Jid
     * @return
     */
    public static boolean isPubAccountJid(String jid) {
        return TextUtils.isEmpty(jid) ? false : StringUtils.parseServer(jid)
                .contains(CommonConstants.PUB_ACCOUNT_PREFIX);
    }

    /**
     * 格式化时间
     *
     * @param second 秒数
     * @return
     */
    public static String getTimeFromSec(long second) {
        String timeFormat = "";
        // Under an hour the result is mm:ss; otherwise it is hh:mm:ss. Each field is zero-padded
        // to two digits: 75 gives "01:15", and 3725 is 62 minutes, so it gives "01:02:05".
        long minute = second / 60;
        if (minute < 60) {
            long sec = second % 60;
            timeFormat = (minute < 10 ? "0" + minute : minute) + ":"
                    + (sec < 10 ? "0" + sec : sec);
        } else {
            long hour = minute / 60;
            minute = minute % 60;
            long sec = second % 60;
            timeFormat = (hour < 10 ? "0" + hour : hour) + ":"
                    + (minute < 10 ? "0" + minute : minute) + ":"
                    + (sec < 10 ? "0" + sec : sec);
        }
        return timeFormat;
    }

    /**
     * 获取云盘的owner key
     *
     * @param tag CLOUD_DISK_PUB_OWNER、CLOUD_DISK_PERSON_OWNER 或群ID
     * @return
     */
    public static String getCloudDiskOwner(String tag) {
        String result;
        // Public disks are owned by the key "A.E" (app key, ".", enterprise key) and personal
        // disks by the empty string. Any other tag is treated as a group id and expanded with
        // processChatGroupId.
        if (CommonConstants.CLOUD_DISK_PUB_OWNER.equals(tag)) {
            YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
            result = new StringBuilder().append(ymSettings.getAppKey()).append(".")
                    .append(ymSettings.getEtpKey()).toString();
        } else if (CommonConstants.CLOUD_DISK_PERSON_OWNER.equals(tag)) {
            result = "";
        } else {
            result = processChatGroupId(tag);
        }
        return result;
    }

    /**
     * 转化云盘的OwnerConstant，用于是否是公共云盘的管理者判断
     *
     * @param owner 如果是公共云盘owner会是APPKEY.ETPKEY格式
     * @return 如果是公共云盘返回CLOUD_DISK_PUB_OWNER,否则返回bareid
     */
    public static String getOwnerConstant(String owner) {
        YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
        return owner.equals(new StringBuilder().append(ymSettings.getAppKey()).append(".")
                .append(ymSettings.getEtpKey()).toString()) ? CommonConstants.CLOUD_DISK_PUB_OWNER
                : TextUtils.isEmpty(owner) ? CommonConstants.CLOUD_DISK_PERSON_OWNER
                : JUMPHelper.getBareId(owner);
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getPacketId(Context context) {
        // This value is the prefix of every broadcast action name in CommonConstants.
        return context.getApplicationInfo().packageName;
    }
}
