/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

/** A control that follows its page's lifecycle; UMActivity forwards it to every such control on the page. */
public interface IActivityEvents {
	void onDestroy();

	void onPause();

	void onRestart();

	void onResume();

	void onStart();

	void onStop();
}
