/*
 * Builds the wall-space service endpoint URLs. Almost every method appends a fixed path to the
 * prefix from WSSettings.getWallspaceUrl, which is looked up on each call, so a prefix changed
 * through WSSettings shows up in later calls. getFileUploadServer is the exception: it reads its
 * base from preferences and uses neither the wall-space prefix nor placeholder replacement.
 */
package com.galnovex.sns.im.wallspace.wsconfig;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;

public class WSConfigUtil {

	/**
	 * Private constructor: only the static methods are used.
	 */
	private WSConfigUtil() {
	}

	/**
	 * The prefix returned already has {etpId} and {appId} replaced with the current keys.
	 */
	public static String getWallspacePrefixUrl() {
		return WSSettings.getInstance().getWallspaceUrl();
	}

	public static String getSpaceCreateServer() {
		// Example: prefix "P" gives "P/friends/space/create".
		return getWallspacePrefixUrl() + "/friends/space/create";
	}

	public static String getSpaceDeleteServer() {
		return getWallspacePrefixUrl() + "/friends/space/delete";
	}

	public static String getSpaceModifyServer() {
		return getWallspacePrefixUrl() + "/friends/space/modify";
	}

	public static String getMySpaceListServer() {
		// Returns the same path as getWallSpaceListServer, so both lists go to one endpoint.
		return getWallspacePrefixUrl() + "/friends/space/page";
	}

	public static String getAllSpaceListServer() {
		return getWallspacePrefixUrl() + "/friends/space/all";
	}

	public static String getWallSpaceListServer() {
		return getWallspacePrefixUrl() + "/friends/space/page";
	}

	public static String getSingleSpaceServer() {
		// Ends with a slash, so a value appended directly forms the last path segment.
		return getWallspacePrefixUrl() + "/friends/space/one/";
	}

	public static String getWallSpaceSearchServer(String keyword) {
		return getWallspacePrefixUrl() + "/friends/space/nameLike";
	}

	public static String getSpaceQuitServer() {
		// Shares its path with getRemoveSbFromSpaceServer; quitting and removing a member hit the
		// same endpoint.
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/remove";
	}

	public static String getSpaceJoinServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/join";
	}

	public static String getSpaceApplyInServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/apply";
	}

	public static String getAddSbInSpaceServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/add";
	}

	public static String getBatchInviteServer() {
		// Same relation path family as getAddSbInSpaceServer but ends in "add4admin".
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/add4admin";
	}

	public static String getRemoveSbFromSpaceServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/remove";
	}

	public static String getSpaceListBySbServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/spaceByUser";
	}

	public static String getMembersInSpaceServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/usersBySpace";
	}

	public static String getReplyAddServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/reply";
	}

	public static String getPraiseReplyServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/praise";
	}

	public static String getPraiseCancelServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/cancelPraise";
	}

	public static String getPraiseCountServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/praiseCount";
	}

	public static String getReplyTextCountServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/replyCount";
	}

	public static String getPostListServer() {
		return getWallspacePrefixUrl() + "/friends/dynamic/wallspace/postList";
	}

	public static String getPostPublishServer() {
		return getWallspacePrefixUrl() + "/friends/post/publish";
	}

	public static String getQueryUserInfoServer() {
		return getWallspacePrefixUrl() + "/friends/util/searchUser";
	}

	public static String getFileUploadServer() {
		// Reads the "FILE_UPLOAD_SERVLET" preference and falls back to the fixed default when it
		// is absent. FileUploadTask appends "/app/etp/upload" to this base itself.
		String fileServerUrl = YYIMPreferenceConfig.getInstance().getString("FILE_UPLOAD_SERVLET",
				"http://im.example/sysadmin/rest/resource");
		return fileServerUrl;
	}

	public static String getRelatedPostsServer() {
		return getWallspacePrefixUrl() + "/friends/dynamic/wallspace/relateToMe";
	}

	public static String getReplyDeleteServer() {
		return getWallspacePrefixUrl() + "/friends/reply/wallspace/removeReply";
	}

	public static String getDeletePostServer() {
		return getWallspacePrefixUrl() + "/friends/post/wallspace/delpost";
	}

	public static String getModifyPostServer() {
		return getWallspacePrefixUrl() + "/friends/post/update";
	}

	public static String getBatchAgreeApplyServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserAuth/agreeApply";
	}

	public static String getBatchDenyApplyServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserAuth/denyApply";
	}

	public static String getUnSolvedAppliesServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserAuth/getApplyListBySid";
	}

	public static String getAppliesByAdminServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserAuth/getApplyListByManger";
	}

	public static String getNotifyListServer() {
		return getWallspacePrefixUrl() + "/friends/wsNotify/notifyList";
	}

	public static String getSingleDynamicServer() {
		return getWallspacePrefixUrl() + "/friends/dynamic/wallspace/oneNewDynamic";
	}

	public static String getCheckApplyServer() {
		return getWallspacePrefixUrl() + "/friends/spaceUserRelation/oneApplyById";
	}
}
