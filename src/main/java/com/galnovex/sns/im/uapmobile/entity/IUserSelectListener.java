/*
 * Declares callbacks that a user picker uses to report clicks, check existing members and
 * selection, and announce selection changes.
 */
package com.galnovex.sns.im.uapmobile.entity;

import com.galnovex.sns.im.entity.IUser;

/**
 * 用户选择回调接口
 *
 */
public interface IUserSelectListener {

    void onUserclick(IUser user);

    boolean isAlreadyExistsMembers(String userid);

    boolean isUserSelected(String userid);

    void selectChange(IUser user, boolean selected);
}
