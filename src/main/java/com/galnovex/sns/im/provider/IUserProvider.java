package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;

import java.util.List;

/**
 * Gives the SDK its users' cards.
 */
public abstract class IUserProvider {

	/** Loads a user's card from the user service into the store. */
	public abstract int loadUser(String userId);

	/** The stored card, loaded first when it is missing or stale. */
	public abstract YYUser queryUser(String userId);

	/** The stored card as it is. */
	public abstract YYUser queryUserNotLoad(String userId);

	public abstract List<YYSearchEntity> searchUserByKey(String key) throws Exception;

	public abstract void updateUser(YYUser user) throws Exception;
}
