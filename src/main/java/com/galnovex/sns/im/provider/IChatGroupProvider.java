/*
 * An abstract class that an implementation extends. Three methods declare Exception and pass
 * failures on to the caller; the rest report only through what they return.
 */
package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.entity.YYChatGroup;

import java.util.List;

/**
 * The chat groups of the session user, on the server and in the store.
 */
public abstract class IChatGroupProvider {

	public abstract List<YYChatGroup> getChatGroups();

	public abstract String addChatGroup(String chatGroupName, List<String> initMembers);

	public abstract boolean deleteChatGroup(String chatGroupId);

	public abstract YYChatGroup queryChatGroup(String chatGroupId);

	public abstract List<YYChatGroup> queryChatGroups();

	/**
	 * Throws rather than returning a flag, so a failed rename reaches the caller as an exception.
	 */
	public abstract void reNameChatGroup(String chatGroupId, String name) throws Exception;

	public abstract List<YYChatGroup> searchChatGroupsByKey(String key) throws Exception;

	public abstract void joinChatGroups(String chatGroupId) throws Exception;

	public abstract YYChatGroup getChatGroupInfo(String chatGroupId);
}
