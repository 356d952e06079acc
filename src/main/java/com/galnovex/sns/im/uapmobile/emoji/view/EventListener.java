package com.galnovex.sns.im.uapmobile.emoji.view;

/**
 * Callbacks from the emoji panel for a chosen face or backspace.
 */
public interface EventListener {
	/**
	 * Invoked when the user clicks an emoji entry. Receives the emoji encoded
	 * as a string.
	 */
	void onEmojiSelected(String encodedEmoji);

	/**
	 * Invoked when the user clicks the backspace button.
	 */
	void onBackspace();
}
