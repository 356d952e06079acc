/*
 * Page-callable test action that sends an HTTP request naming a controller and action. It relays
 * the response's testdata field to the page's success callback, or the error text to its error
 * callback. The request is built from the application context through MAHelper. It is handed to
 * TestProvider together with a MASyncHttpCallBack and a YYIMCallBack that turns the outcome into
 * page callbacks. The method returns an empty string, so the page learns the result only through
 * those callbacks.
 */
package com.galnovex.sns.im.mobile.service;

import android.content.Context;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.util.MAHelper;
import com.galnovex.sns.im.mobile.util.MASyncHttpCallBack;
import com.galnovex.sns.im.mobile.util.YMMessageUtil;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YMTestService {
    
    private static final String TAG = "YMCoreService";
    
    public final static int YMINFO_LOGIN_SUCCESS = 0;
    public final static int YMINFO_LOGIN_ERROR = 1;
    
    /**
     * 该方法为测试Action中同步调用的方法
     */
    public static String testCallActionSync(UMEventArgs args){
    	final UMActivity activity = args.getUMActivity();
    	Context ctx = YYIMChat.getInstance().getAppContext();
    	try {
    		YYIMCallBack yyimCallBack = new YYIMCallBack() {
    			@Override
    			public void onSuccess(Object object) {
    				// The success object is cast to JSONObject. If it lacks testdata, the
    				// JSONException is printed and the callback still runs with a result that has
    				// no testdata entry.
    				JSONObject response = ((JSONObject) object);
		            YYIMLogger.d(TAG, "testCallActionSync:" + response.toString());
		            UMEventArgs result = new UMEventArgs(activity);
		            try {
						result.put("testdata", response.getString("testdata"));
						} catch (JSONException e) {
							e.printStackTrace();
					}
		            RTHelper.execCallBack(activity, args.getString("callback"), result);
	            }
    			@Override
    			public void onProgress(int progress, String status) {
    			}
    
    			@Override
    			public void onError(int errno, String errmsg) {
	            	// Logs the error and replies to the page through its error callback.
	            	YYIMLogger.e(TAG, errmsg);
	            	RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
	            	    YMMessageUtil.getErrorUMEventArgs(activity, errmsg, new Exception(errmsg)));
	            } 			
	    	};		
    		MASyncHttpCallBack testCallActionSyncCallback = new MASyncHttpCallBack();
    		Map<String,String> valueMap = new HashMap<String, String>();
    		// viewid and action are the two entries passed to MAHelper.getParam to build the
    		// request parameters.
    		valueMap.put("viewid", "sns.udn.mobile.controller.IMTestController");
    		// Action
    		valueMap.put("action", "testCallActionSync");	   	
            //发送请求            		
    		String url = MAHelper.getHost(ctx, true);
    		HashMap<String, String> param = MAHelper.getParam(valueMap,ctx);
    		TestProvider.getTestData(url,param,testCallActionSyncCallback,yyimCallBack);		
	       } 
	       catch (Exception e) {
	           // Only exceptions thrown synchronously while building or handing off the request
	           // land here; errors reported later arrive through onError.
	           YYIMLogger.e(TAG, e.toString());
	           RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
	               YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
	       }
        return "";
    }
}
