package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.entity.YYChatGroupMember;

import java.util.List;

/**
 * Member operations; getGroupMembers reaches the server, queryGroupMembers reads only local
 * storage.
 */
public abstract class IChatGroupMemberProvider {

    /**
     * get Group Member
     * @param roomName group id
     * @return group members
     */
    public abstract List<YYChatGroupMember> getGroupMembers(String roomName);

    /**
     * invite group member
     */
    public abstract boolean addGroupMember(List<String> members, String roomName, String reason);

    /**
     * delete group member
     */
    public abstract boolean deleteGroupMember(String roomName, String member);

    /**
     * query group members from the local database
     */
    public abstract List<YYChatGroupMember> queryGroupMembers(String chatGroupId);
}
