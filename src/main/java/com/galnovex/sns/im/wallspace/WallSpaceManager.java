/*
 * Singleton client for a wall-space REST service that turns caller input into JSON bodies, posts
 * them over HTTP and reports back through a YYWSResultListener, plus a thread pool for file
 * uploads. Most public operations take a JSON string, ensure it carries a token through
 * jsonReviseToObject, pick an endpoint from WSConfigUtil and hand off to sendSpaceRestRequest,
 * which posts on the shared AsyncHttpClient via postWSRequest. A 401 whose error body is a JSON
 * object gets one resend with the session token through updateTokenAndReSend. Uploads run
 * FileUploadThread on a cached pool and retry once after a 401. init supplies the user id read by
 * create, join, quit and upload, and destroy tears the shared state down.
 */
package com.galnovex.sns.im.wallspace;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.FileUploadResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.sns.im.util.net.FileUploadTask;
import com.galnovex.sns.im.wallspace.entity.ReceivedResult;
import com.galnovex.sns.im.wallspace.entity.WSCommonResult;
import com.galnovex.sns.im.wallspace.entity.WSSearchListResult;
import com.galnovex.sns.im.wallspace.entity.WallSpaceEntity;
import com.galnovex.sns.im.wallspace.wsconfig.WSConfigUtil;
import com.galnovex.sns.im.wallspace.wsconfig.WSJsonUtil;
import com.galnovex.sns.im.wallspace.wsconfig.WSSettings;

import java.io.File;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.jump.util.StringUtils;

public class WallSpaceManager {
	public static final String TAG = WallSpaceManager.class.getName();
	public static final int DEFAULT_SEARCH_PAGESIZE = 10;
	
	/**单例*/
	private static WallSpaceManager instance = new WallSpaceManager();
	
	/**发送文件的线程池*/
	private ExecutorService sendThreadPool = null;
	
	/**存放上下文*/
	private Context context = null;
	
	/**
	 * Listeners added through registerListener. Null entries are refused there, but the same
	 * listener can be added more than once.
	 */
	private List<WSUpdateListener> updateListener = null;
	
	/**认证所需*/
	private String token = "";
	/**
	 * Empty until init runs. It is read as the current user by the typed createWallSpace
	 * overloads, joinInWallSpace, quitWallSpacebyName and uploads, so calls made before init send
	 * an empty user id.
	 */
	private String userId = "";
	private String password = "pass";
	
	/**发送异步HTTP所需*/
	private AsyncHttpClient asynClient = null;
	
	/**
	 * 单例模式
	 * 
	 * @return WallSpaceManager
	 */
	public synchronized static WallSpaceManager getInstance() {
		// instance is already built when the class loads, so the constructor runs on first use of
		// this class, and YYIMChat must be set up before then. destroy() clears instance, so a
		// later call builds a new object.
		if(instance == null) {
			instance = new WallSpaceManager();
		}
		
		return instance;
	}
	
	/**
	 * Runs from the static initializer, so it reads YYIMChat's application context before passing
	 * it to initConfig. A failure inside WSSettings.initConfig is only logged there, so
	 * construction still completes and the object exists without its settings loaded.
	 */
	private WallSpaceManager() {
		sendThreadPool = Executors.newCachedThreadPool();
		updateListener = new ArrayList<WSUpdateListener>();
		context = YYIMChat.getInstance().getAppContext();
		
		initConfig(context);
	}
	
	private void initConfig(Context context){
		try {
			WSSettings.getInstance().initConfig(context);
		} catch (Exception e) {
			YYIMLogger.e(TAG, "init Config Exception in wallspace:" + e + e.toString());
		}
	}

	/**
	 * 该接口用于设置初始化动作，需要在请求时将当前用户信息传递进来
	 * @param currentUserId
	 */
	public  void init(String currentUserId) {
		YYIMLogger.i(TAG, "wall space manager init userID:" + currentUserId);
		
		// userId is set on the caller's thread before the token thread starts, so requests issued
		// right after init already see the new id.
		userId = currentUserId;
		// The thread only queries the session token and logs it next to the cached preference
		// token. Neither return value is stored, so every request still reads its token through
		// getToken at the moment it is built.
		Thread tokenThread = new Thread() {
			@Override 
	        public void run() {
				getToken(false);
				YYIMLogger.i(TAG, token + "  " + getToken(true));
			} 
		};
		tokenThread.start();
		
		// Each init call builds a new shared AsyncHttpClient, replacing any earlier one that later
		// requests would otherwise reuse.
		initHttpClient();
	}
	
	/**
	 * 该接口用于设置用户自定义的圈子头像选择界面
	 * 
	 * @param imageActivityClass
	 */
	public void setCustomImageChooseActivity(Class<? extends Activity> imageActivityClass){
		WSSettings.getInstance().setAlbumActivityClass(imageActivityClass);
	}
	
	/**
	 * 该接口用于设置app自定义的文件选择界面
	 * 
	 * @param fileChooseActivityClass
	 */
	public void setCustomFileChooseActivity(Class<? extends Activity> fileChooseActivityClass) {
		WSSettings.getInstance().setFilechooseActivityClass(fileChooseActivityClass);
	}
	
	/**
	 * 该接口用于设置自定义的http请求服务器地址
	 * 
	 * @param url  必须以http/https开头
	 */
	public void setCustomWallspaceUrl(String url){
		// A URL failing this check is only logged. The value still reaches WSSettings on the next
		// line, so this check never blocks the setting.
		if(TextUtils.isEmpty(url) || !StringUtils.isHttpOrHttps(url)){
			YYIMLogger.e(TAG, "the input http/https url format is not correct");
		}
		
		WSSettings.getInstance().setWallspaceUrl(url);
	}
	
	/**
	 * The JSON content-type header is attached once to the shared client, so every async request
	 * through it carries the header without adding it per call.
	 */
	private void initHttpClient(){
		asynClient = new AsyncHttpClient();
		asynClient.addHeader("Content-Type", "application/json; charset=utf-8");
	}
	
	public Context getAppContext(){
		return context;
	}
	
	/**
	 * With cache true the value comes from the "TOKEN" preference, defaulting to an empty string.
	 * With false it comes from the session manager. Request bodies use the cached form, and the
	 * 401 resend in updateTokenAndReSend uses the session form.
	 */
	public String getToken(boolean cache) {
		return cache?YYIMPreferenceConfig.getInstance().getString("TOKEN", ""):
				YYIMSessionManager.getInstance().getToken();
	}
	
	private String getCurrentUserId(){
		return userId;
	}
	
	/**
	 * jsonString must parse to a JSON object. A "token" key the caller supplied is kept unchanged.
	 * Otherwise the cached token is added, so {"id":"5"} becomes {"id":"5","token":<cached
	 * token>}.
	 */
	private JSONObject jsonReviseToObject(String jsonString){
		JSONObject jsonObj = JSON.parseObject(jsonString);
		
		if(!jsonObj.containsKey("token")){
			jsonObj.put("token", getToken(true));
		}
		
		return jsonObj;
	}
	
	/**
	 * Every string-based operation from here through checkApplyStatus follows the same three
	 * steps: endpoint from WSConfigUtil, body given a token by jsonReviseToObject, async post
	 * through sendSpaceRestRequest. They differ only in the endpoint getter they call.
	 */
	public void createWallSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceCreateServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url,jsonObj, resultListener);
	}
	
	public void modifyWallSpace(String  jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceModifyServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url,jsonObj,resultListener);
	}
	
	public void deleteWallSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceDeleteServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void getMyWallSpaceList(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getMySpaceListServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void getWallSpaceByKey(String jsonString,YYWSResultListener resultListener){
		// Unlike searchWallSpaceByKeyword, which hands the keyword to the URL builder, this passes
		// an empty string, leaving the caller's JSON body as the only search input it supplies.
		String url = WSConfigUtil.getWallSpaceSearchServer("");
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void joinWallSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceJoinServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void applyInWallSpace(String	jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceApplyInServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}

	public void quitWallSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceQuitServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void removeSbFromSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getRemoveSbFromSpaceServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void addSbInSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getAddSbInSpaceServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getJoinedSpaces(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSpaceListBySbServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void getSpaceMembers(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getMembersInSpaceServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void	getPostsRelatedToMe(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getRelatedPostsServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}

	public	void	deleteReply(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getReplyDeleteServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void	deletePost(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getDeletePostServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void	modifyPost(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getModifyPostServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void	batchAgreeApplies(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getBatchAgreeApplyServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public	void	batchDenyApplies(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getBatchDenyApplyServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void	searchUnSolvedAppliesInSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getUnSolvedAppliesServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getAppliesByAdmin(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getAppliesByAdminServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getNotifyList(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getNotifyListServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getSingleDynamic(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getSingleDynamicServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void batchPullInSpace(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getBatchInviteServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void checkApplyStatus(String jsonString,YYWSResultListener resultListener){
		String url = WSConfigUtil.getCheckApplyServer();
		JSONObject jsonObj = jsonReviseToObject(jsonString);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	/**
	 * 创建圈子，管理员默认为创建人
	 * @param spaceName
	 * @param spaceInstruction
	 * @param userIds
	 * @param type
	 * @param resultListener
	 */
	public void createWallSpace(String spaceName, String spaceInstruction,				List<String> userIds, int type, YYWSResultListener resultListener) {
		// Passing null for adminIds routes to the overload below, which then makes the current
		// user the sole admin.
		createWallSpace(spaceName, spaceInstruction, userIds, null, type, resultListener);
	}
	
	/**
	 * The body comes from WSJsonUtil with the token exactly as given. It does not pass through
	 * jsonReviseToObject, so no cached token is filled in here.
	 */
	public void createWallSpace(String token, String spaceName, String spaceInstruction,				List<String> userIds,List<String> adminIds, int type, YYWSResultListener resultListener) {
		String url = WSConfigUtil.getSpaceCreateServer();
		JSONObject jsonObj = WSJsonUtil.getWSCreationJson(token, spaceName, spaceInstruction, userIds,adminIds, type);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	
	public void createWallSpace(String spaceName, String spaceInstruction,	List<String> userIds,List<String> adminIds, 	int type, YYWSResultListener resultListener) {
		// The current user is always made a member. The caller's list is changed in place and must
		// therefore be mutable. For example, ["a","b"] with current user "c" becomes
		// ["a","b","c"], and a null list becomes ["c"].
		if(userIds != null && !userIds.contains(getCurrentUserId())){
			userIds.add(getCurrentUserId());
		}else if(userIds == null){
			userIds = new ArrayList<String>();
			userIds.add(getCurrentUserId());
		}
		
		
		// Only null triggers the default. An empty, non-null admin list is sent as it is.
		if(adminIds == null){
			List<String> admins = new ArrayList<String>();
			admins.add(getCurrentUserId());
			adminIds = admins;
		}
		
		// The cached preference token is used here, so a 401 answer goes through the session-token
		// resend in postWSRequest.
		createWallSpace(getToken(true), spaceName, spaceInstruction, userIds,adminIds, type, resultListener);
	}
	
	
	public void addTextReply(String jsonStr,YYWSResultListener resultListener){
		
		String url = WSConfigUtil.getReplyAddServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void addPraiseReply(String jsonStr,YYWSResultListener resultListener){
		
		String url = WSConfigUtil.getPraiseReplyServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void cancelPraiseReply(String json,YYWSResultListener yywsResultListener){
		String url = WSConfigUtil.getPraiseCancelServer();
		JSONObject jsonObj = jsonReviseToObject(json);
		sendSpaceRestRequest(url, jsonObj, yywsResultListener);
	}
	
	public void getPraiseNum(String jsonStr,YYWSResultListener resultListener){
		String url = WSConfigUtil.getPraiseCountServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getPostList(String jsonStr,YYWSResultListener resultListener){
		
		String url = WSConfigUtil.getPostListServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getTextReplyNum(String jsonStr,YYWSResultListener resultListener){
		
		String url = WSConfigUtil.getReplyTextCountServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void getWallSpaceList(String jsonStr,YYWSResultListener resultListener){
		
		String url = WSConfigUtil.getWallSpaceListServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	/**
	 * Same endpoint and body as publishPostAsync, but sent on a fresh SyncHttpClient. The call
	 * blocks until the response is handled, so it belongs on a background thread.
	 */
	public void publishPostSync(String jsonStr,YYWSResultListener resultListener){
		String url = WSConfigUtil.getPostPublishServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSyncRestRequest(url, jsonObj, resultListener);
	}
	
	public void publishPostAsync(String jsonStr,YYWSResultListener resultListener){
		String url = WSConfigUtil.getPostPublishServer();
		JSONObject jsonObj = jsonReviseToObject(jsonStr);
		sendSpaceRestRequest(url, jsonObj, resultListener);
	}
	
	public void searchUser(String json,YYWSResultListener yywsResultListener){
		String url = WSConfigUtil.getQueryUserInfoServer();
		JSONObject jsonObj = jsonReviseToObject(json);
		sendSpaceRestRequest(url, jsonObj, yywsResultListener);
	}
	
	/**
	 * Unlike sendSpaceRestRequest, jsonObj is dereferenced without a null check here, so callers
	 * must pass a body.
	 */
	private void sendSyncRestRequest(String url, JSONObject jsonObj, 
						 final YYWSResultListener resultListener){
		// A new client is built per call, so blocking requests never share state with the async
		// client.
		SyncHttpClient client = getSyncHttpClient();
		
		postWSRequest(url, client,jsonObj.toJSONString(), resultListener);
	}
	
	private SyncHttpClient getSyncHttpClient(){
		SyncHttpClient client = new SyncHttpClient();
		client.addHeader("Content-Type", "application/json; charset=utf-8");
		
		return client;
	}
	
	private void sendSpaceRestRequest(String url, JSONObject jsonObj, 
										 final YYWSResultListener resultListener){
		AsyncHttpClient client = getAsyncHttpClient();
		
		// A null body is allowed here and becomes an empty entity in getEntityFromString.
		// getAllSpaceList relies on this.
		postWSRequest(url, client, jsonObj == null ? null : jsonObj.toJSONString(), resultListener);
	}
	
	/**
	 * Rebuilds the shared client when init was skipped or destroy cleared it, so async requests
	 * still work in either case.
	 */
	private AsyncHttpClient getAsyncHttpClient(){
		if(asynClient == null){
			initHttpClient();
		}
		return asynClient;
	}
	
	private void updateTokenAndReSend(String url,AsyncHttpClient client,String requestJson,
			final YYWSResultListener resultListener){
		// The session token is fetched rather than the cached preference, and the cached
		// preference is not updated by this resend.
		String newToken = getToken(false);
		JSONObject jobj = JSON.parseObject(requestJson);
		
		// The token is replaced only when the body already has a "token" key. Bodies from
		// jsonReviseToObject always have one. A body without it, or one already carrying the
		// session token, would repeat the same request, so the listener gets onError instead.
		if(jobj == null || !jobj.containsKey("token") || TextUtils.equals(newToken, jobj.getString("token"))){
			resultListener.onError("request failure, status code: 401");
			return;
		}
		jobj.put("token", newToken);
		// The resend goes through postWSRequest again, so a second 401 returns here. For example,
		// body token "A" with session token "B" resends with "B". Another 401 then finds "B"
		// already in the body and ends with onError instead of looping.
		postWSRequest(url, client, jobj.toJSONString(),
				resultListener);
	}
	
	private StringEntity getEntityFromString(String jsonStr){
		StringEntity strEntity = null;
		// Null input becomes an empty body rather than failing.
		String jsonString = jsonStr == null?"":jsonStr;

		try {
			strEntity = new StringEntity(jsonString,"utf-8");
		} catch (UnsupportedCharsetException e) {
			YYIMLogger.e(TAG, "unsupported encoding" + e);
		}
		
		// Null is returned only when the charset is rejected. In that case the exception has
		// already been logged.
		return strEntity;
	}
	
	private void postWSRequest(final String url,final  AsyncHttpClient client,
			final String requestJson,final YYWSResultListener resultListener) {
		StringEntity	strEntity = getEntityFromString(requestJson);
		// When no entity could be built, nothing is sent and no listener method is called.
		if(strEntity != null){
			// The context comes from getInstance(), so a request running after destroy() makes
			// getInstance build a new singleton to supply it.
			client.post(getInstance().getAppContext(), url, strEntity, "application/json", new JsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						org.json.JSONObject response) {
					YYIMLogger.i(TAG, "receieve request  response" + response.toString());
					// Success passes the raw response text to onResult and never calls the listener's
					// onSuccess, so callers parse the text themselves.
					resultListener.onResult(response.toString());
					
					super.onSuccess(statusCode, headers, response);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					// A failure whose body is not JSON is logged and reported through onError.
					YYIMLogger.e(TAG, "on failure" + responseString + "statusCode :"+statusCode); 
					resultListener.onError("request failure, status code: " + statusCode);
					super.onFailure(statusCode, headers, responseString, throwable);
				}
				
				
				// Only this overload, used when the error body parses as a JSON object, resends on
				// 401. A 401 whose body is plain text or a JSON array reaches onError through the
				// other overloads.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, org.json.JSONObject errorResponse) {
					YYIMLogger.e(TAG, "receieve create wall failure response" + statusCode);
					
					if(statusCode == 401){
						updateTokenAndReSend(url,client,requestJson,resultListener);
					} else {
						resultListener.onError("request failure, status code: " + statusCode);
					}
					
					super.onFailure(statusCode, headers, throwable, errorResponse);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONArray errorResponse) {
					resultListener.onError("request failure, status code: " + statusCode);
					super.onFailure(statusCode, headers, throwable, errorResponse);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONArray response) {
					// An array response is also handed over as raw text through onResult, like an
					// object response.
					resultListener.onResult(response.toString());
					
					super.onSuccess(statusCode, headers, response);
				}

				/**
				 * 已废弃
				 */
				@Deprecated
				public void resolveResponse(org.json.JSONObject response) throws JSONException {
					// An empty object goes to onError. Otherwise "result" must exist, or getInt
					// throws JSONException. A value of 1 is parsed into a ReceivedResult for
					// onSuccess, 0 sends errorMsg to onError, and any other value passes the raw
					// text to onResult.
					if(response.length() == 0) {
						resultListener.onError("without any response data");
					} else {
						int resultCode = response.getInt("result");
						
						switch(resultCode) {
							case 1:
								ReceivedResult result = getResultData(response);
								resultListener.onSuccess(result);
								break;
							case 0:
								resultListener.onError(response.getString("errorMsg"));
								break;
							default:
								resultListener.onResult(response.toString());
								break;
							
						}
					}
				}
				
				public ReceivedResult getResultData(org.json.JSONObject response) throws JSONException {
					// A response with "wsList" becomes a WSSearchListResult holding one entity per
					// array element. Any other response becomes a WSCommonResult. For example,
					// {"id":"s1","name":"n"} gives WSCommonResult(1,"n","s1",null).
					ReceivedResult result = null;

					if(response.has("wsList")) { //返回结果是space的列表
						String errorMsg = null;
						if(response.has("errorMsg")) {
							errorMsg = response.getString("errorMsg");
						}
						
						WSSearchListResult results = new WSSearchListResult(1, errorMsg);
						org.json.JSONArray jsonArray = response.getJSONArray("wsList");
						if(jsonArray != null) {
							YYIMLogger.d(TAG, "have space object number:" + jsonArray.length());
							for(int i = 0; i< jsonArray.length(); i++) {
								org.json.JSONObject jsonObj = jsonArray.getJSONObject(i);
								WallSpaceEntity spaceEntity = jsonToSpaceEntity(jsonObj);
								if(spaceEntity != null){
									results.addSpaceEntity(spaceEntity);
								}
							}
							result = results;
						}
					} else {
						String spaceName = null;
						String spaceId = null;
						String errorMsg = null;
						if(response.has("name")){
							spaceName = response.getString("name");
						}
						
						if(response.has("id")){
							spaceId = response.getString("id");
						}
						
						if(response.has("errorMsg")){
							errorMsg = response.getString("errorMsg");
						}
						
						result = new WSCommonResult(1, spaceName, spaceId, errorMsg);
					}
					
					return result;
				}
				
				public WallSpaceEntity jsonToSpaceEntity(org.json.JSONObject jsonObj) throws JSONException {
					// Missing keys keep these defaults: null strings, ts 0 and type -1.
					String spaceId = null;
					String spaceName = null;
					String spaceIntro = null;
					String spaceCreator = null;
					List<String> userIds = null;
					long timeStamp = 0;
					List<String> admin = null;
					int type = -1;
					if(jsonObj.has("id")) {
						spaceId = jsonObj.getString("id");
					}
					
					if(jsonObj.has("name")) {
						spaceName = jsonObj.getString("name");
					}
					
					if(jsonObj.has("intro")) {
						spaceIntro = jsonObj.getString("intro");
					}
					
					if(jsonObj.has("creator")) {
						spaceCreator = jsonObj.getString("creator");
					}
					
					if(jsonObj.has("user_ids")) {
						org.json.JSONArray usrIdArray = jsonObj.getJSONArray("user_ids");
						// An empty "user_ids" array leaves userIds null rather than an empty list.
						if(usrIdArray != null && usrIdArray.length() > 0) {
							userIds = new ArrayList<String>();
							for(int i =0 ;i< usrIdArray.length(); i++) {
								userIds.add(usrIdArray.getString(i));
							}
						}
					}
					
					if(jsonObj.has("ts")) {
						timeStamp = jsonObj.getLong("ts");
					}
					
					if(jsonObj.has("admin")){
						// The server's "admin" value is read as one string and wrapped into a
						// one-element list.
						admin = new ArrayList<String>();
						admin.add(jsonObj.getString("admin"));
					}
					
					if(jsonObj.has("type")){
						type = jsonObj.getInt("type");
					}
					
					
					WallSpaceEntity spaceEntity = new WallSpaceEntity(spaceId, spaceName, spaceIntro, 
							spaceCreator, userIds, timeStamp,admin,type);
					return spaceEntity;
				}
			});
		}
	}
	
	/**
	 * 修改圈子
	 * @param spaceName
	 * @param spaceIntro
	 * @param spaceCreator
	 * @param userIds
	 * @param adminId
	 * @param type
	 * @param resultListener
	 */
	public void modifyWallSpace(String spaceName, String spaceIntro, String spaceCreator, 
			List<String> userIds, List<String> adminId, int type, YYWSResultListener resultListener){
		
		// The cached token is passed straight to WSJsonUtil, and the body skips
		// jsonReviseToObject.
		JSONObject jsonObj = WSJsonUtil.getWSModifyJson(getToken(true), spaceName, spaceIntro, spaceCreator, userIds, adminId, type);
		sendSpaceRestRequest(WSConfigUtil.getSpaceModifyServer(), jsonObj, resultListener);
	}
	
	/**
	 * 获取某用户已加入的圈子列表 
	 * @param userName
	 * @param page
	 * @param pageSize
	 * @param resultListener
	 */
	public void getMyWallSpaceList(String userName, int page, int pageSize, YYWSResultListener resultListener) {
		// Page numbers and page size go into the body unchecked, together with the cached token.
		JSONObject jsonObj = WSJsonUtil.getUserSpaceListJson(getToken(true), userName, page, pageSize);		
		sendSpaceRestRequest(WSConfigUtil.getMySpaceListServer(), jsonObj, resultListener);
	}
	
	/**
	 * 获取所有的圈子列表
	 * @param resultListener
	 */
	@Deprecated
	public void getAllSpaceList(YYWSResultListener resultListener) {
		// A null body is sent, which getEntityFromString turns into an empty request entity.
		sendSpaceRestRequest(WSConfigUtil.getAllSpaceListServer(), null, resultListener);
	}
	
	public void getOneSpaceById(String id, YYWSResultListener resultListener) {
		// The id is appended directly to the endpoint, so id "42" posts to
		// getSingleSpaceServer()+"42". The body holds only the cached token that
		// jsonReviseToObject adds to an empty object.
		sendSpaceRestRequest(WSConfigUtil.getSingleSpaceServer() + id, jsonReviseToObject("{}"), resultListener);
	}
	
	/**
	 * 查找圈子名称中包含参数的圈子列表, 分页默认从第一页开始，默认返回matchName这一页，10条
	 * @param matchName
	 */
	public void searchWallSpaceByKeyword(String matchName, YYWSResultListener resultListener) {
		// Delegates with page 0 and page size 10.
		searchWallSpaceByKeyword(matchName, 0, 10, resultListener);
	}
	
	public void searchWallSpaceByKeyword(String matchName, int page, int pageSize, YYWSResultListener resultListener) {
		JSONObject jsonObj = WSJsonUtil.getSpaceListByNameJson(getToken(true), matchName, page, pageSize);
		// The keyword is used twice: it goes to the URL builder and into the JSON body.
		sendSpaceRestRequest(WSConfigUtil.getWallSpaceSearchServer(matchName), jsonObj, resultListener);
	}
	
	/**
	 * 加入圈子
	 * @param wsName
	 * @param resultListener
	 */
	public void joinInWallSpace(String wsName, YYWSResultListener resultListener) {
		// The member is the user id stored by init, so before init an empty id is sent.
		JSONObject jsonObj = WSJsonUtil.getWSJoinJson(getToken(true), getCurrentUserId(), wsName);
		sendSpaceRestRequest(WSConfigUtil.getSpaceJoinServer(), jsonObj, resultListener);
	}
	
	/**
	 * 退出圈子
	 * @param wsName
	 * @param resultListener
	 */
	public void quitWallSpacebyName(String wsName, YYWSResultListener resultListener) {
		// Same user-id rule as joinInWallSpace: the id comes from init, not from the caller.
		JSONObject jsonObj = WSJsonUtil.getWSQuitJson(getToken(true), getCurrentUserId(), wsName);
		sendSpaceRestRequest(WSConfigUtil.getSpaceQuitServer(), jsonObj, resultListener);
	}
	
	/**
	 * 增加文件到上传队列
	 * @param file
	 * @param fileType ： 1为图片， 2为文件
	 * @param resultListener  上传完成之后会返回给其下载地址
	 */
	public void uploadFile(File[] file, int fileType, YYWSResultListener resultListener) {
		if(fileType == 1) {
			uploadFile(file, fileType, getCurrentUserId(), null, 1, 0, 0L, 0, 0, resultListener);
		} else {
			uploadFile(file, fileType, getCurrentUserId(), null, 1, 0, 0L, 0, 0, resultListener);
		}
	}
	
	public void uploadFile(File[] file, int fileType, String fileUploader, String fileReceiver, 
					int compressMode, int breakPointStatus, long uploadedSize, int imageWidth, int imageHeight, YYWSResultListener resultListener) {
		// Returns at once. The upload and every listener callback run later on a pool thread, so
		// listeners must not assume the caller's thread.
		sendThreadPool.execute(new FileUploadThread(file, fileType, resultListener));
	}
	
	public void processNewPost() {
		
	}
	
	public void processNewReply(String pid) {
		
	}
	
	public void processNewPraise() {
		
	}
	
	/**
	 * 注册更新监听器
	 * @param updateListener
	 */
	public void registerListener(WSUpdateListener updateListener) {
		// A null listener is logged and dropped, so later notification code never sees null
		// entries.
		if(updateListener == null) {
			YYIMLogger.e(TAG, "the listener to register can't be null");
		} else {
			this.updateListener.add(updateListener);
		}
	}
	
	public ITokenProvider getWsTokenProvider(){
		// The provider is looked up on each call, so a provider replaced in YYIMProviderHandler is
		// seen immediately.
		return YYIMProviderHandler.getInstance().getTokenProvider();
	}
	
	/**
	 * After this, getAsyncHttpClient rebuilds the HTTP client on the next request. The shut-down
	 * pool rejects new uploads with RejectedExecutionException, and the listener list stays null,
	 * while getInstance() builds a new object on its next call.
	 */
	public void destroy() {		
		// Locks the same monitor as the static synchronized getInstance, so clearing the field
		// cannot interleave with its check-and-create.
		synchronized (WallSpaceManager.class) {
			// Only the current singleton clears the field. Destroying an older instance leaves a
			// newer one in place.
			if(instance == this) {
				instance = null;
			}
		}
		if(sendThreadPool != null) {
			// shutdown() lets uploads already queued or running finish. Only new submissions are
			// refused.
			sendThreadPool.shutdown();
		}
		
		asynClient = null;

		updateListener = null;
		
		context = null;
	}
	
	/**
	 * 将文件上传的过程放到线程池中去执行
	 */
	class FileUploadThread implements Runnable { 
		
		/**
		 * All files given to one task are uploaded in array order within a single run.
		 */
		private File[] file;
		/**
		 * 1 means image. Every other value is handled as a generic file in run().
		 */
		private int type;
		private final YYWSResultListener resultListener;
		
		public FileUploadThread(File[] file, int fileType, YYWSResultListener resultListener) {
			this.file = file;
			this.type = fileType;
			this.resultListener = resultListener;
			
		}
		
		
	    
	    @Override 
	    public void run() {
	    	// Type 1 maps to mediaType 1 and adds original=1. Type 2, or any other value such as
	    	// 3, falls through to mediaType 2 without the "original" flag.
	    	Map<String, Object> extraParamMap = new HashMap<String, Object>();
	    	int mediaType = 2;
	    	switch(type) {
	    		case 1:
	    			mediaType = 1;
	    			extraParamMap.put("original", 1);
	    			break;
	    		case 2:
	    			mediaType = 2;
	    			break;
	    	}
	    	
	    	extraParamMap.put("mediaType", mediaType);
	    	// The user id is read when the task runs, not when it was queued. A later init call
	    	// can therefore change the uploader of a queued task.
	    	FileUploadResult result = this.upload(file, getCurrentUserId(), extraParamMap);
	    	// Success means at least one download path, so a partial upload still reaches
	    	// onSuccess. The result's error message is what marks it as partial.
	    	if(!this.isEmpty(result.getDownloadPath())) {
	    		resultListener.onSuccess(result);
	    	} else {
	    		// The code checked is the one from the last failing file, because upload
	    		// overwrites it for each failure.
	    		if(result.getResultCode() == 401) {//过期的token
	    			this.updateTokenAndReUpload(file, extraParamMap);
	    		} else {
	    			resultListener.onError("upload failure , error code:" +result.getResultCode());
	    		}
	    	}
	    } 
	    
	    
	    
	    private boolean isEmpty(List<?> list) {
	    	return (list == null || list.size() <= 0);
	    }
	    
	    private void updateTokenAndReUpload(File[] file, Map<String, Object> extraParamMap) {
	    	getToken(false);
	    	// This is reached only when no file succeeded, so sending every file again repeats no
	    	// finished upload. A second failure goes to onError with no further retry.
	    	FileUploadResult result = this.upload(file, getCurrentUserId(), extraParamMap);
	    	if(!this.isEmpty(result.getDownloadPath())) {
	    		resultListener.onSuccess(result);
	    	} else {
	    		resultListener.onError("reupload failure , error code:" +result.getResultCode());
	    	}
	    }
	    
	    private FileUploadResult upload(File[] file, String userId, Map<String, Object> extraParamMap) {
			//逐个上传文件，失败时记录错误码
			FileUploadResult result = new FileUploadResult();
			// One task object is reused for every file, and its download path and code are read
			// right after each upload call.
			FileUploadTask uploadTask = new FileUploadTask();
			for(File filetemp : file){
				if(uploadTask.upload(filetemp, filetemp.getName(), userId, extraParamMap)) {
					result.add(uploadTask.getDownLoadPath());
				} else {
					// Each failure overwrites the code. For example, with three files where the
					// second fails with 401 and the third with 500, the result holds one path and
					// code 500.
					result.setResultCode(uploadTask.getCode());
				}
			}
			
			// Code 200 is set only when every file succeeded. With some successes the code stays
			// at the last failure and a partial-success message is added. With no successes there
			// is no message, and the code is the last failure's.
			if(file.length == result.getDownloadPath().size()) {//说明全部上传成功
				result.setResultCode(200);
			} else if(!this.isEmpty(result.getDownloadPath()) && file.length>result.getDownloadPath().size()) {
				result.setErrorMessage("part success, not all files upload success");
			}
			return result;
	    }
	}
}
