/*
 * Holds shared constants for the IM layer outside the chat module: special user ids, client
 * resource tags, domain prefixes, settings keys, cloud-disk owner tags and broadcast action names.
 * The broadcast action names are not compile-time constants. Each is built once, when this class
 * is first initialized, by prefixing the app package name that JUMPHelper.getPacketId reads from
 * the context returned by YYIMChat.getInstance(). So that context must be available when the class
 * first loads, and every action name is scoped to the app's package.
 */
package com.galnovex.sns.im.util;

import com.galnovex.sns.im.core.YYIMChat;

/**
 * 该类封装的常量针对于聊天模块之外的常量定义
 */
public class CommonConstants {
	/**
	 * 推送消息特殊定义的用户userId
	 */
	public static final String ID_MULTI_SYSTEM_MESSAGE = "admin";
	/**
	 * 系统消息特殊定义的用户userId
	 */
	public static final String ID_SYSTEM_MESSAGE = "IM";
	/**
	 * 匿名用户的id
	 */
	public static final String ID_ANONYMOUS_USER = "anonymousUserId/ANONYMOUS";

	/**
	 * Resource part of ID_ANONYMOUS_USER; JUMPHelper.isAnonymousId compares a jid's parsed
	 * resource with it exactly and case-sensitively, and processAnonyousUser appends it after "/"
	 * when it rebuilds an anonymous jid.
	 */
	public static final String ID_ANONYMOUS_RES = "ANONYMOUS";

	public static final String SYSTEM_MESSAGE = "系统消息";
	public static final String OWN_MESSAGE = "我的电脑";
	/**
	 * Client resource tags read by JUMPHelper.parseClient. It tests them with contains in the
	 * order android, ios, web, pc, so ANDROID_RES_VERSION also maps to 0. OLD_DESK_RES is matched
	 * only by equality, because "desktop" does not contain "pc".
	 */
	public static final String ANDROID_RES = "android";
	public static final String ANDROID_RES_VERSION = "android-v2.2";
	public static final String IOS_RES = "ios";
	public static final String WEB_RES = "web";
	public static final String DESK_RES = "pc";
	public static final String OLD_DESK_RES = "desktop";
	/**
	 * 群聊域名前缀
	 */
	public static final String CHATGROUP_DOMAIN_PREFIX = "conference";
	/**
	 * 公众号域名前缀
	 */
	public static final String PUB_ACCOUNT_PREFIX = "pubaccount";
	/**
	 * 开发者相关常量配置 开发者国内公有云注册的AppId
	 */
	public static final String GALNOVEX_APPID = "com.galnovex.sns.im.appid";
	/**
	 * 开发者国内公有云注册的ETPID
	 */
	public static final String GALNOVEX_ETPID = "com.galnovex.sns.im.etpid";


	/**
	 * xmpp 广播
	 */
	/**
	 * 用户在其他地方登录
	 */
	public static final String CONNECTION_CONFLICT = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_CONNECTION_CONFLICT";

	/**
	 * sip呼入
	 */
	public static final String RECEIVE_SIP_INVITE = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_RECEIVE_SIP_INVITE";
	/**
	 * sip呼入响应
	 */
	public static final String RECEIVE_SIP_RESPONSE = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_RECEIVE_SIP_RESPONSE";
	/**
	 * 网络连接断开广播
	 */
	public static final String NET_WORK_UNAVAILABLE = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_NET_WORK_UNAVAILABLE";

	/**
	 * 网络连接恢复广播
	 */
	public static final String NET_WORK_AVAILABLE = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_NET_WORK_AVAILABLE";

	/**
	 * 即将发起连接广播
	 */
	public static final String JUMP_WILL_CONNECT = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_WILL_CONNECT";

	/**
	 * 已经连接上广播
	 */
	public static final String JUMP_CONNECTED = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_CONNECTED";

	/**
	 * 已经 认证到正常状态广播
	 */
	public static final String JUMP_AUTHED = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_AUTHED";

	/**
	 * 连接断开广播
	 */
	public static final String JUMP_DISCONNECT = (JUMPHelper
			.getPacketId(YYIMChat
					.getInstance().getAppContext())) + "IMJUMP_DISCONNECT";
	/**
	 * 不是云盘公共文件的管理者
	 */
	public static final int NOT_CLOUD_DISK_PUBLIC_MANAGER = 0x00;
	/**
	 * 是云盘公共文件的管理者
	 */
	public static final int IS_CLOUD_DISK_PUBLIC_MANAGER = 0x001;

	/**
	 * 表示个人云盘的owner
	 */
	public final static String CLOUD_DISK_PERSON_OWNER = "cloud_disk_person_owner";

	/**
	 * 表示公共云盘的owner
	 */
	public final static String CLOUD_DISK_PUB_OWNER = "cloud_disk_pub_owner";

	/**
	 * 云盘的根目录标识
	 */
	public final static String CLOUD_DISK_ROOT = "root";
	
}
