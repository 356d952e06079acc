/*
 * Shows a web page in a fragment under a top bar. On the first resume, the intent's URL extra
 * seeds the fragment, and the TITLE extra becomes the bar title. The back key is passed to the
 * fragment's web history.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galnovex.uap.um.util.ResourceUtil;

public class WebViewActivity extends SimpleTopbarActivity{
	public static final String URL = "URL";
	public static final String TITLE = "TITLE";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "yyim_activity_webview"));
		afterSetContentView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; the fragment is built and the intent URL loaded only when none is shown yet.
		if (getSupportFragmentManager().findFragmentById(ResourceUtil.getId(this, "yyim_main_fragment")) == null) {
			WebViewFragment frag = new WebViewFragment();
			// getStringExtra returns null when the URL extra is absent, and that null replaces the
			// fragment's default URL.
			frag.setCurUrl(getIntent().getStringExtra(URL));
			changeFragment(frag);
		}
	}
	public void changeFragment( BaseFragment newFragment ) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace( ResourceUtil.getId(this, "yyim_main_fragment"), newFragment, newFragment.getClass().getSimpleName() );
        // Each replacement goes onto the unnamed back stack, tagged with the fragment's simple
        // class name.
        transaction.addToBackStack( null );
        // Commit the transaction
        transaction.commit();
	}
	@Override
	protected Object getTopbarTitle() {
		return getIntent().getStringExtra(TITLE);
	}
	@Override
	public void onBackPressed() {
		// Assumes a WebViewFragment is in the container, which onResume ensures.
		WebViewFragment frag = (WebViewFragment)getSupportFragmentManager().findFragmentById(ResourceUtil.getId(this, "yyim_main_fragment")); 
		frag.back();
	}
}
