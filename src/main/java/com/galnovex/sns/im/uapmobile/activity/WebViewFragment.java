/*
 * Shows one URL in a WebView and tracks which page it is on. setCurUrl must be called before the
 * view is built, because initView loads whatever curUrl holds at that moment. back() steps through
 * web history before it closes the host activity.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovex.uap.um.util.ResourceUtil;

public class WebViewFragment extends BaseFragment {
	private WebView webView;
	private String curUrl = "http://im.example";
	public void setCurUrl(String curUrl){
		this.curUrl = curUrl;
	}
	private void loadUrl(String url){
		// Before initView the view is null, so the load is skipped and curUrl stays unchanged.
		if(webView != null){
			webView.loadUrl(url);
			curUrl = url;
		}
	}
	public void back(){
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			getActivity().finish();
		}
	}
	@Override
	protected int getLayoutId() {
		return ResourceUtil.getLayoutId(getActivity(), "yyim_fragment_webview");
	}

	@Override
	protected void initView(LayoutInflater inflater, View view) {
		webView = (WebView)view.findViewById(ResourceUtil.getId(getActivity(), "yyim_fragment_webview"));
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Records each link the page follows. Returning the default result lets the
				// WebView load the link itself.
				curUrl = url;
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		loadUrl(curUrl);
	}
	@Override
	public void onDestroy() {
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
}
