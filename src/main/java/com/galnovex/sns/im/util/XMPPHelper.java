/*
 * An older, deprecated set of jid, URL, time and activity helpers that mirrors JUMPHelper. It
 * reads the same YYIMChatManager settings on each call and adds account-format checks and a
 * Chinese-aware lowercasing helper. Several methods behave differently from their JUMPHelper
 * counterparts. Download URLs leave out the key path segments, getChatTime counts local calendar
 * days arithmetically, and the full-id suffix carries its own leading dot and relies on
 * StringUtils for name parsing. Client tags are compared by equality, and the foreground check
 * looks at the base activity of the top task. So the same input can give different strings
 * depending on which class is called.
 */
package com.galnovex.sns.im.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.YYIMSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jump.util.StringUtils;

/**
 * xmpp 服务相关帮助类
 */
@Deprecated
public class XMPPHelper {
	/**
	 * 处理密码验证需要 简单的account帐号 只能字母 数字 等
	 */
	public static boolean isSimpleAccount(String accountVal) {
		boolean isSimple = false;
		// \w matches letters, digits and underscore, and matches() requires the whole string to
		// fit. So "bob_1" passes, while "bob.1" or an empty value fails.
		isSimple = TextUtils.isEmpty(accountVal) ? false : accountVal.matches("[\\w]+");
		return isSimple;
	}
	/**
	 * 处理密码验证需要 多租户的的account帐号
	 */
	public static boolean isMultiTenantAccount(String accountVal) {
		boolean isMultiTenant = false;
		isMultiTenant = TextUtils.isEmpty(accountVal) ? false : accountVal
				.matches("[\\w]+@[\\w]+\\.[\\w]+");
		return isMultiTenant;
	}
	/**
	 * 拼接 user 和 sever
	 *
	 * @param user
	 * @param sever
	 * @return
	 */
	public static String uniteJidAndServer(String user, String sever) {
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
		String server = StringUtils.parseServer(jid);
		return TextUtils.isEmpty(server) ? false : server.startsWith(YYIMChatManager.getInstance().getYmSettings().
				getChatGroupDomainPrefix());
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
			String currentUserJid = YYIMSessionManager.getInstance().getUserId();
			// The comparison is exact and case-sensitive against the session user id.
			isOwn = StringUtils.parseBareName(id).equals(
				currentUserJid);
		}
		return isOwn;
	}
	/**
	 * 是否是系统聊天
	 * 
	 * @param jid
	 * @return
	 */
	public static boolean isSystemChat(String jid) {
		// Every jid that passes isMultiPushSystemChat also passes this test.
		return (CommonConstants.ID_SYSTEM_MESSAGE).equalsIgnoreCase(jid)
				|| (CommonConstants.ID_MULTI_SYSTEM_MESSAGE)
						.equalsIgnoreCase(StringUtils
								.parseBareName(jid));
	}

	/**
	 * 是否是多推送系统聊天
	 * 
	 * @param jid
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
				// The attachment id is appended directly to the file server value, so server F and
				// path "42" give "F?attachId=42".
				String filePath = YYIMChatManager.getInstance()
						.getYmSettings().getFileServer();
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
	 * 字符串不是单个中文字符时转为小写，否则原样返回
	 * 
	 * @param str
	 * @return
	 */
	public static String toLowerCaseNotChinese(String str) {
		String temp = ""; 
		String reg = "[\u4e00-\u9fa5]"; 
		Pattern p = Pattern.compile(reg); 
		Matcher m = p.matcher(str); 
		if(!m.matches()){
			temp = str.toLowerCase(Locale.getDefault());
		}else{
			temp = str ;
		}
		return temp ; 
	}

	/**
	 * 按照"yy-MM-dd HH:mm"格式化时间
	 * 
	 * @param timesamp
	 * @return
	 */
	public static String getTime(long timesamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm",Locale.getDefault()); 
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
		Date today = new Date(System.currentTimeMillis());

		Date otherDay = new Date(timesamp);
		// 按本地日期 判断隔了几天
		TimeZone tz = TimeZone.getDefault();
		// Each instant plus its zone offset is divided by 86400000 ms to get a local day number,
		// and the difference counts calendar days. If today is local day N and the message falls
		// on day N-1 at 08:15, temp is 1 and the result is "昨天 08:15". Taking each offset at its
		// own instant keeps daylight-saving changes from shifting the day. Future timestamps give
		// a negative temp and fall through to MM-dd.
		int temp = (int) ((today.getTime() + tz.getOffset(today.getTime())) / 86400000L
				- (otherDay.getTime() + tz.getOffset(otherDay.getTime())) / 86400000L); 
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
		List<ActivityManager.RunningTaskInfo> taskInfos = activityManager
				.getRunningTasks(1);
		// Only the package of the base activity in the first returned task is compared, ignoring
		// case, and the list is assumed to be non-empty.
		if (context.getPackageName().equalsIgnoreCase(
				taskInfos.get(0).baseActivity.getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * 获取当前的顶端activity名
	 * @param context
	 * @return
	 */
	public static String getTopActivityName(Context context){
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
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
		String user = new StringBuilder().append(id).append(".")
				.append(ymSettings.getAppKey()).append(".")
				.append(ymSettings.getEtpKey()).toString();
		String serverName = ymSettings.getImServerName();
		return uniteJidAndServer(user, serverName);
	}

	/**
	 * 生成群jid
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
		// An id that already has name and server parts is kept; otherwise it is expanded to
		// "id.A.E@S".
		if (!isFullJid(id)) {
			resultId = produceJidFromCustomer(id);
		}
		return resultId;
	}

	/**
	 * 判断群ID，并根据需要生成群JID
	 * @param id 群ID，或者完整的群JID
	 * @return
	 */
	public static String processChatGroupId(String id) {
		String resultId = id;
		if (!isFullJid(id)) {
			resultId = produceGroupJidFromCustomer(id);
		}
		return resultId;
	}

	/**
	 * 判断JID 是否合法
	 * @param jid
	 * @return
	 */
	public static boolean isFullJid(String jid) {
		return StringUtils.parseName(jid).length() > 0
				&& StringUtils.parseServer(jid).length() > 0;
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

		YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
		// Here the suffix carries its own leading dot, so "Bob" without a resource becomes
		// "bob.a.e" for app key A and enterprise key E. An id that already contains ".A.E" is cut
		// down to its StringUtils name part and lowercased.
		String subfix = "." + ymSettings.getAppKey() + "." + ymSettings.getEtpKey();
		if (id.contains(subfix)){
			return StringUtils.parseName(id).toLowerCase(Locale.getDefault());
		} else {
			String resource = StringUtils.parseResource(id);
			if (TextUtils.isEmpty(resource)) {
				StringBuilder builder = new StringBuilder();
				builder.append(id);
				builder.append(subfix);
				return builder.toString().toLowerCase(Locale.getDefault());
			} else {

				if (isAnonymousId(id)){
					return id;
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append(StringUtils.parseBareAddress(id));
					builder.append(subfix);
					// 资源部分保持原样，不转小写
					return builder.toString().toLowerCase(Locale.getDefault()) + "/" + resource;
				}
			}
		}
	}

	/**
	 * 根据Jid获Service下的用户简单id
	 * @param jid
	 * @return
	 */
	public static String getBareId(String jid) {
		// Returns the text before the first dot, lowercased, so "Bob.A.E@S" gives "bob". With no
		// dot, or a leading dot, the whole jid is lowercased. There is no empty check here, so jid
		// must be non-null.
		int firstSignIndex = jid.indexOf(".");
		if (firstSignIndex > 0) {
			return jid.substring(0, firstSignIndex).toLowerCase(Locale.getDefault());
		} else {
			return jid.toLowerCase(Locale.getDefault());
		}
	}

	/**
	 * 判断此id是否是一个匿名id
	 * @param id
	 * @return
	 */
	public static boolean isAnonymousId(String id) {
		String resource = StringUtils.parseResource(id);
		return ((CommonConstants.ID_ANONYMOUS_RES).equals(resource));
	}

	/**
	 * 将匿名id转换为标准id
	 * @param id
	 * @return
	 */
	public static String processAnonyousUser(String id) {
		String resultId = id;
		if (isAnonymousId(id)) {
			// For an id whose resource is ANONYMOUS, the part before the first "/" is joined with
			// the IM server, and "/ANONYMOUS" is appended again.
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
	 * @param resource
	 *            客户端标识
	 * @return {0:android,1:ios,2:web,3:desktop}
	 */
	public static int parseClient(String resource) {
		int result = 0;
		// Tags are compared by exact equality, so "android-v2.2" and "desktop" fall through to the
		// default 0, and only "pc" itself gives 3.
		if (resource.equals(CommonConstants.ANDROID_RES)) {
			result = 0;
		} else if (resource.equals(CommonConstants.IOS_RES)) {
			// IOS
			result = 1;
		} else if (resource.equals(CommonConstants.WEB_RES)) {
			// Web
			result = 2;
		} else if (resource.equals(CommonConstants.DESK_RES)) {
			// 客户端
			result = 3;
		}
		return result;
	}


	/**
	 * 处理公众号ID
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
	 * @param jid 全路径Jid
	 * @return
	 */
	public static boolean isPubAccountJid(String jid) {
		// Unlike isGroupChat, which tests the prefix, this uses contains, so "pubaccount" anywhere
		// in the server part counts.
		return TextUtils.isEmpty(jid) ? false : StringUtils.parseServer(jid).contains(CommonConstants.PUB_ACCOUNT_PREFIX);
	}

}
