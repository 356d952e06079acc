package com.galnovex.sns.im.wallspace;

/**
 * Hears of new posts, praises and replies in the wall space.
 */
public interface WSUpdateListener {

	void onNewPost();

	void onNewPraise();

	void onNewReply(String pid);
}
