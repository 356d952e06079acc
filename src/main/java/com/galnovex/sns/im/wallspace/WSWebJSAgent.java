/*
 * Bridges a WebView page to the wall-space backend. Each @JavascriptInterface method takes a JSON
 * string from page script and passes it through filterJIDAndReplace, which swaps in the user id
 * and screens markup. The method then forwards the result to the WallSpaceManager singleton, and
 * runJsFunction hands the manager's raw JSON reply back to the page as a call to a named function
 * on window.JSFN. One agent is shared per WebView and holds the Activity, WebView and user id that
 * these steps use, so getInstance(Activity, WebView) and then init(userId) must run before the
 * page calls in. Publishing a post can upload local files first behind a progress dialog, and
 * picker results reach the page through postFileListToJs or postPathListToJs.
 */
package com.galnovex.sns.im.wallspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.sns.im.entity.FileUploadResult;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.common.JSONTool;
import com.galnovex.sns.im.wallspace.entity.ReceivedResult;
import com.galnovex.sns.im.wallspace.provider.IProgressDialogProvider;
import com.galnovex.sns.im.wallspace.wsconfig.WSJsonUtil;
import com.galnovex.sns.im.wallspace.wsconfig.WSSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WSWebJSAgent {

	/**
	 * Shared agent, rebuilt whenever getInstance is given a different WebView and cleared by
	 * destroy, after which the no-argument getInstance returns null.
	 */
	private static WSWebJSAgent instance = null;
	/**
	 * Placeholder that page JSON may contain in place of the user's id; filterJIDAndReplace swaps
	 * every occurrence for userId before the text reaches the manager.
	 */
	private static final String JIDMODESTRING = "_wallspaceJID_";
	private static final String TAG = WSWebJSAgent.class.getName();
	private Activity activity;
	private WebView webView;
	private String userId;
	private ProgressDialog progressDialog;
	private IProgressDialogProvider customProDialog;
	private Dialog cusDialog;
	/**
	 * Stays false unless useDefaultProgressDialog(true) is called, so with no custom provider set,
	 * uploads show no dialog at all.
	 */
	private boolean useDefaultProgressDialog=false;


	/**
	 * Registered with the manager in init; destroy sets this field to null.
	 */
	private UpdateListenerImpl notifyListener = new UpdateListenerImpl();

	/**
	 * Turns the manager's push events into page calls with an empty argument, e.g.
	 * window.JSFN.newPostCallback(). The pid given to onNewReply is not passed on to the page.
	 */
	@Deprecated
	private class UpdateListenerImpl implements WSUpdateListener{
		@Override
		public void onNewPost() {
			runJsFunction("newPostCallback", "");
		}
		@Override
		public void onNewPraise() {
			runJsFunction("newPraiseCallback", "");
		}
		@Override
		public void onNewReply(String pid) {
			runJsFunction("newReplyCallback", "");
		}
	}

	private WSWebJSAgent(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	/**
	 * Compared by reference to decide whether the cached agent still belongs to the WebView being
	 * asked about.
	 */
	private WebView lastWebView;
	/**
	 * Returns the cached agent while the same WebView object is passed, even if the Activity
	 * differs; in that case the agent keeps the Activity it was first built with. A different
	 * WebView replaces the agent with a new one whose userId is unset until init is called again.
	 */
	public static synchronized WSWebJSAgent getInstance(Activity activity, WebView webView) {
		if (instance == null) {
			instance = new WSWebJSAgent(activity, webView);
			instance.lastWebView = webView;
		} else {
			if (instance.lastWebView != webView) {
				instance = new WSWebJSAgent(activity, webView);
				instance.lastWebView = webView;
			}
		}
		return instance;
	}
	
	public static WSWebJSAgent getInstance(){
		return instance;
	}

	/**
	 * Must run before page calls that carry the user placeholder, since filterJIDAndReplace
	 * substitutes userId. Failures from the manager are only logged. The static instance is
	 * returned, not necessarily this object.
	 */
	public WSWebJSAgent init(String userId) {
		try {
			this.userId=userId;
			WallSpaceManager.getInstance().init(userId);
			WallSpaceManager.getInstance().registerListener(notifyListener);
		} catch (Exception e) {
			YYIMLogger.e(TAG, new StringBuilder(e.toString()).append(e).toString());
		}
		return instance;
	}

	/**
	 * 创建空间
	 */
	@JavascriptInterface
	public void createWallSpace(String json) {
		// Shows the pattern every bridge method below follows. The filtered text is sent even when
		// the filter blanked it to an empty string. Only onResult reaches the page; onSuccess and
		// onError are empty here, so a manager error produces no page callback.
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().createWallSpace( s , new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
			    runJsFunction("createSpaceCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 删除空间
	 */
	@JavascriptInterface
	public void deleteWallSpace(String json) {
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().deleteWallSpace(s, new YYWSResultListener() {
			@Override
			public void onResult(String json) {
				runJsFunction("deleteSpaceCallback", json);
			}
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 修改空间
	 */
	@JavascriptInterface
	public void modifyWallSpace(String json) {
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().modifyWallSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("modifyWallSpaceCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

   	/**
	 * 用户获取自己的空间列表.
	 */
	@JavascriptInterface
	@Deprecated
	public void getMyWallSpace() {
		// Takes no input, so nothing is filtered; the reply goes to a page function literally
		// named functionName.
		WallSpaceManager.getInstance().getAllSpaceList(new YYWSResultListener() {
					@Override
					public void onSuccess(ReceivedResult result) {
					}
					@Override
					public void onResult(String smarkspaceRet) {
						YYIMLogger.i("TT", smarkspaceRet);
						runJsFunction("functionName", smarkspaceRet);
					}
					@Override
					public void onError(String message) {
					}
				});
	}

	/**
	 * 获取公共空间
	 */
	@JavascriptInterface
	public void getWallSpaceList(String jsonStr){
		final String s=filterJIDAndReplace(jsonStr);
		WallSpaceManager.getInstance().getWallSpaceList(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
			    runJsFunction("listSpacesCallback", json);
				YYIMLogger.i("getWallSpaceList", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *搜索空间
	 */
	@JavascriptInterface
	public void searchWallSpaceByKey(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getWallSpaceByKey(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("spaceSearchCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 加入空间
	 */
	@JavascriptInterface
	public void joinWallSpace(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().joinWallSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("joinSpaceCallback", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 去私密空间发送申请
	 */
	@JavascriptInterface
	public void applyInWallSpace(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().applyInWallSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("applyInSpaceCallback", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 退出空间
	 */
	@JavascriptInterface
	public void quitWallSpace(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().quitWallSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("quitSpaceCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 空间管理员删除成员.
	 */
	@JavascriptInterface
	public void removeSbFromSpace(String params) {
		final String s=filterJIDAndReplace(params);
		WallSpaceManager.getInstance().removeSbFromSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			// onResult is empty, so the page gets no callback for a member removal.
			@Override
			public void onResult(String json) {}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 拉人进空间
	 */
	@JavascriptInterface
	public void addSbInSpace(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().addSbInSpace(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {}
			@Override
			public void onResult(String json) {
				runJsFunction("addSbInCallback", json);
				YYIMLogger.i(TAG+"addSbInSpace:",json);
			}
			@Override
			public void onError(String message) {}
		});
	}

	/**
	 * 获取用户加入的空间
	 */
	@JavascriptInterface
	public void getJoinedSpaces(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getJoinedSpaces(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("mySpacesCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 获取空间成员列表
	 */
	@JavascriptInterface
	public void getSpaceMembers(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getSpaceMembers(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("getSpaceMembersCallback", json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * h5 back按钮
	 */
	@JavascriptInterface
	public void backButtonPressed() {
			// Bridge methods are called off the UI thread, so WebView navigation and finishing the
			// Activity are posted to the view's thread.
			webView.post(new Runnable() {
				@Override
				public void run() {
					// Re-checked inside the Runnable because destroy may set webView to null
					// before the posted task runs. With no history left, the back press closes the
					// hosting Activity instead.
					if (null != webView && webView.canGoBack()) {
						webView.goBack();
					} else {
						if (null != webView) {
							activity.finish();
						}
					}
				}
			});
		}

	/**
	 * 添加文字回复
	 */
	@JavascriptInterface
	public void addTextReply(String reply) {
		YYIMLogger.e(TAG,"reply:"+reply);
		final String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().addTextReply(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("replyCallback", json);
				YYIMLogger.i(TAG+".addTextReply",json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *获得评论计数
	 * @param dynamicPid
     */
	@JavascriptInterface
	public void getReplyCount(String dynamicPid){
		// The page passes the post id text here, and it goes through the same placeholder and
		// markup filter as the JSON bodies.
		final String s=filterJIDAndReplace(dynamicPid);
		WallSpaceManager.getInstance().getTextReplyNum(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String message) {
				runJsFunction("getReplyCountCallback", message);
				YYIMLogger.i(TAG+".getTextReplyCount",message);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 用户点赞
	 */
	@JavascriptInterface
	public void addPraiseReply(String json) {
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().addPraiseReply(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("praiseCallback", json);
				YYIMLogger.i(TAG+".addPraiseReply",json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 取消点赞
	 */
	@JavascriptInterface
	public void cancelPraiseReply (String json) {
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().cancelPraiseReply(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("cancelPraiseCallback", json);
				YYIMLogger.i(TAG+".cancelPraiseReply",json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 获取点赞计数
	 */
	@JavascriptInterface
	public void getPraiseCount(String json) {
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getPraiseNum(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("getPraiseCountCallback", json);
				YYIMLogger.i("getPraiseCount",json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}


	/**
	 * 获取信息流
	 */
	@JavascriptInterface
	public void getPostList(String json){
		final String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getPostList(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}
			@Override
			public void onResult(String json) {
				runJsFunction("postRefreshCallback", json);
				YYIMLogger.i(TAG+".getPostList",json);
			}
			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 将日志的docType转换成上传用的媒体类型
	 * @param type
	 * @return
     */
	private int transToMediaType(int type){
		// Maps a post docType to the upload media type. Only 1 maps to 1; 0, 2 and any other
		// value, such as 7, map to 2.
		int media = 2;
		switch (type){
			case 0:
				media = 2;
				break;
			case 1:
				media = 1;
				break;
			case 2:
				media = 2;
				break;
			default:
				media = 2;
				break;
		}
		return media;
	}
	/**
	 * 上传文件并附加日志到空间
	 * @param files
	 */
	protected void uploadFileWithContent(final JSONObject content,final File[] files,int docType) {
		// The dialog opened here is closed on every path below, either with a toast on upload
		// failure or silently otherwise.
		showDialog();
		WallSpaceManager.getInstance().uploadFile(files, docType, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
				// Only a FileUploadResult carries the server paths; any other result type closes
				// the dialog with no page callback and no publish.
				if (result instanceof FileUploadResult) {
					List<String> downLoadPath = ((FileUploadResult) result).getDownloadPath();
					// Attaches the uploaded files' server paths to the post body under attachIds.
					// The files key was already removed from this object by publishPost.
					content.put("attachIds", downLoadPath);
					// Publishes only after the upload has succeeded, so the post always references
					// files that were stored. The page's publishPostCallback receives the publish
					// reply, not the upload reply.
					WallSpaceManager.getInstance().publishPostSync(content.toJSONString(), new YYWSResultListener() {
						@Override
						public void onSuccess(ReceivedResult result) {
						}
						@Override
						public void onResult(String json) {
							runJsFunction("publishPostCallback", json);
							cancelDialog(null);
						}
						@Override
						public void onError(String message) {
							cancelDialog(null);
						}
					});
				} else {
					cancelDialog(null);
				}
			}

			@Override
			public void onResult(String message) {
			}

			@Override
			public void onError(String message) {
				// Upload failure ends the flow here: the dialog is closed with a toast and the
				// post is not published.
				YYIMLogger.e(TAG, "upload error:"+message);
				cancelDialog("文件发送失败");
			}
		});
	}

	/**
	 * True only for a non-null list with at least one element.
	 */
	private static boolean hasItem(List<Object> files) {
		if (files != null && !files.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Decides whether a path lies inside the app's own data directory, so publishPost can leave
	 * such files out of uploads. It uses the Activity, or the manager's context when the Activity
	 * is null, and returns false if neither is available.
	 */
	private boolean isAppPrivateFile(File file) {
		Context context = activity != null ? activity : getAppContext();
		if (context == null || context.getApplicationInfo() == null) {
			return false;
		}
		try {
			// Canonical paths resolve symbolic links and ".." segments, so a path like
			// dataDir/../dataDir/x is compared in its real form.
			String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
			String path = file.getCanonicalPath();
			// The separator suffix keeps a sibling such as dataDir + "2" from counting as inside.
			// The data directory itself also matches.
			return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as private, so it is skipped rather than
			// uploaded.
			return true;
		}
	}


	/**
	 * 发布日志
	 *
	 * @param reply
	 */
	@JavascriptInterface
	public void publishPost(String reply) {
		// Empty or unparsable input, including text the filter blanked to "", is logged and
		// dropped with no page callback.
		String s = filterJIDAndReplace(reply);
		JSONObject jbObj;
		try {
			jbObj = JSONObject.parseObject(s);
		} catch (Exception e) {
			jbObj = null;
		}
		if (jbObj == null) {
			YYIMLogger.e(TAG, "publishPost body is not a json object");
			return;
		}
		//处理文件
		Object filesObj = jbObj.get("files");
		// A JSON array value gives its JSON text, e.g. ["/sdcard/a.jpg"]. The key is removed from
		// the object so the published body never carries local paths.
		String filePaths = filesObj == null ? null : filesObj.toString();
		jbObj.remove("files");
		// Upload is only considered when the files value is present and is neither "" nor "[]".
		// Otherwise s is still the filtered input text as received.
		if (!"".equals(filePaths) && !"[]".equals(filePaths) && filePaths != null) {
			JSONObject postObj = jbObj.getJSONObject("post");
			int type = 2;
			// docType is read from the nested post object and defaults to 2. transToMediaType maps
			// it, so docType 1 uploads as media type 1 and everything else as 2.
			if(postObj != null && (postObj.containsKey("docType"))){
				 type = postObj.getIntValue("docType");
			}
			int docType = transToMediaType(type);
			List<Object> files = JSONTool.transformJSONStr2List(filePaths);
			if (files != null && hasItem(files)) {
				List<File> fileList = new ArrayList<File>();
				for (int i = 0; i < files.size(); i++) {
					File file = new File(files.get(i).toString());
					// Files inside the app's data directory are skipped with a log line, and the
					// others are still uploaded.
					if (isAppPrivateFile(file)) {
						YYIMLogger.e(TAG, "file not allowed for upload: " + file.getPath());
						continue;
					}
					fileList.add(file);
				}
				// When at least one file survives the check, the upload path takes over and
				// publishes later from its own callback. That path reports through
				// publishPostCallback as well.
				if (!fileList.isEmpty()) {
					File[] f = fileList.toArray(new File[fileList.size()]);
					uploadFileWithContent(jbObj,f,docType);
					return;
				}
			}
			// Every listed file was skipped or the list was empty, so the post is published
			// without attachments. The body is re-serialized so the removed files key is not sent.
			s = jbObj.toJSONString();
		}
		// Publishes without uploads; here there is no progress dialog, and only onResult reaches
		// the page.
		WallSpaceManager.getInstance().publishPostAsync(s,new YYWSResultListener() {
					@Override
					public void onSuccess(ReceivedResult result) {}
					@Override
					public void onResult(String json) {
						runJsFunction("publishPostCallback", json);
						YYIMLogger.i(TAG + ".publishPost", json + Thread.currentThread().getName());
					}
					@Override
					public void onError(String message) {}
				});
	}

	/**
	 * 搜索用户
	 */
	@JavascriptInterface
	public void searchUser(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().searchUser(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("searchUserCallback", json);
				YYIMLogger.i(TAG + ".getUsersInfo", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 获取与自己相关的日志(动态)列表
	 */
	@JavascriptInterface
	public void getPostsRelatedToMe(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().getPostsRelatedToMe(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("postRelatedCallback", json);
				YYIMLogger.i(TAG + "getPostsRelatedToMe:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 获取提醒列表
	 */
	@JavascriptInterface
	public void getNotifyList(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().getNotifyList(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("getNotifyListCallback", json);
				YYIMLogger.i(TAG + "notify list result:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 删除回复
	 */
	@JavascriptInterface
	public void deleteReply(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().deleteReply(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("replyDeleteCallback", json);
				YYIMLogger.i(TAG + ".delete reply  result:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 删除日志记录
	 */
	@JavascriptInterface
	public void deletePost(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().deletePost(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("deletePostCallback", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 修改日志
	 */
	@JavascriptInterface
	public void modifyPost(String reply) {
		String s=filterJIDAndReplace(reply);
		WallSpaceManager.getInstance().modifyPost(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("modifyPostCallback", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *批量同意申请
	 */
	@JavascriptInterface
	public void batchAgreeApplies(String jad){
		String s=filterJIDAndReplace(jad);
		WallSpaceManager.getInstance().batchAgreeApplies(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("batchAgreeAppliesCallback", json);
				YYIMLogger.i(TAG + "batchAgreeApplies:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *批量拒绝申请
	 */
	@JavascriptInterface
	public void batchDenyApplies(String jad){
		String s=filterJIDAndReplace(jad);
		WallSpaceManager.getInstance().batchDenyApplies(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {

				runJsFunction("batchDenyAppliesCallback", json);
				YYIMLogger.i(TAG + "batchDenyApplies:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *搜索未处理申请
	 */
	@JavascriptInterface
	public void searchUnSolvedAppliesInSpace(String jad){
		String s=filterJIDAndReplace(jad);
		WallSpaceManager.getInstance().searchUnSolvedAppliesInSpace(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("searchUnSolvedAppliesCallback", json);
				YYIMLogger.i(TAG + "searchUnSolvedApply", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *以审核人身份查询申请
	 */
	@JavascriptInterface
	public void getAppliesByAdmin(String jad){
		String s=filterJIDAndReplace(jad);
		WallSpaceManager.getInstance().getAppliesByAdmin(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {

				runJsFunction("getAppliesByAdminCallback", json);
				YYIMLogger.i(TAG + "getAppliesByAdmin:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *获取单个日志信息
	 */
	@JavascriptInterface
	public void getSingleDynamic(String json){
		String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().getSingleDynamic(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {

				runJsFunction("getSingleDynamicCallback", json);
				YYIMLogger.i(TAG + "getSingleDynamic:", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 *批量拉人进空间
	 */
	@JavascriptInterface
	public void batchPullInSpace(String json){
		String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().batchPullInSpace(s, new YYWSResultListener() {

			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {

				runJsFunction("batchPullInSpaceCallback", json);
				YYIMLogger.i(TAG + "batchPullInSpace:", json);
			}


			@Override
			public void onError(String message) {
			}
		});
	}

	/**
	 * 查询是否已发送申请
	 */
	@JavascriptInterface
	public void checkApplyStatus(String json){
		String s=filterJIDAndReplace(json);
		WallSpaceManager.getInstance().checkApplyStatus(s, new YYWSResultListener() {
			@Override
			public void onSuccess(ReceivedResult result) {
			}

			@Override
			public void onResult(String json) {
				runJsFunction("checkApplyStatusCallback", json);
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	public void runJsFunction(final String functionName , final String param){
		// The param is inserted as raw script, so callers pass JSON or a quoted literal. Every %
		// is escaped to %25 so that a literal percent survives the URL decoding a javascript: URL
		// goes through; for example, "50%" arrives in script as 50%.
		final String jsCallStr = "javascript:" + ("window.JSFN." + functionName+"("+param+")").replace("%", "%25");
		// Calls made after destroy are dropped, because destroy sets activity to null. loadUrl
		// runs on the UI thread since callers may be on manager or bridge threads.
		if(activity!=null){
			activity.runOnUiThread( new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(jsCallStr);
				}
			});
		}
	}


	/**
	 * 启动相册
	 */
	@JavascriptInterface
	public void startPhotoActivity() {
		Class<?> photoAlbumActivityClass=null;
		try{
			// Request code 0 is used for both the album and the file chooser, so the Activity's
			// result handler cannot tell them apart by code. Any exception is caught and logged.
			photoAlbumActivityClass  = WSSettings.getInstance().getAlbumActivityClass();
			Intent selectIntent = new Intent(activity.getApplicationContext(),photoAlbumActivityClass);
			activity.startActivityForResult(selectIntent, 0);
		}catch (Exception e){
			if(photoAlbumActivityClass == null){
				YYIMLogger.e(TAG,"photo album gallery activity class is null, please set your own photo activity, "+e);
			}
			YYIMLogger.e(TAG,"activity  of WSWebAgent may be not init correctly, "+e);
		}
	}

	@JavascriptInterface
	public void startFileChooseActivity(){
		Class<?> fileChooseActivityClass =null;
		try{
			fileChooseActivityClass  = WSSettings.getInstance().getFilechooseActivityClass();
			Intent selectIntent = new Intent(activity.getApplicationContext(), fileChooseActivityClass);
			activity.startActivityForResult(selectIntent, 0);
		}catch (NullPointerException e){
			if(fileChooseActivityClass == null){
				YYIMLogger.e(TAG, "file choose  activity class is null, please set your own filechoose activity, " + e);
			}
			YYIMLogger.e(TAG,"activity of WSWebAgent may be not init correctly, "+e);
		}
	}

	/**
	 * @param data
     */
	public void postFileListToJs(Intent data){
		if(data!=null){
			@SuppressWarnings("unchecked")
			List<YYPhotoItem> photoItemList = (ArrayList<YYPhotoItem>) data.getSerializableExtra("ALBUM_PHOTOS");
			List<Object> pathList = new ArrayList<Object>();
			for(YYPhotoItem photos:photoItemList){
				pathList.add(photos.getPhotoPath());
			}
			// Paths are converted to JSON by WSJsonUtil and delivered to the same
			// fileChooseCallback that postPathListToJs uses.
			String fileIds = getFileListJsonString(pathList);
			runJsFunction("fileChooseCallback", fileIds);
		}
	}

	public String getFileListJsonString(List<Object> files){
		return WSJsonUtil.getFileListJson(files);
	}
	/**
	 * 真实的localPath转换成json
	 * @param files
     */
	public void postPathListToJs(List<Object> files){
		String fileIds = getFileListJsonString(files);
		runJsFunction("fileChooseCallback", fileIds);
	}

	public Context getAppContext(){
		return WallSpaceManager.getInstance().getAppContext();
	}

	/**
	 * 替换json字符串里的jid占位符并拦截html script
	 * 通过自定义模板，在load含畅聊空间的webView/h5前，先替换掉将要请求服务器的json object里的custom字符串中的jid
	 * 全部json字符串均过滤xss风险点
	 * @param strToFilter json 字符串
	 */
	private String filterJIDAndReplace(String strToFilter){
		// Requires non-null input, and init must have set userId before a body containing the
		// placeholder arrives. replaceAll treats userId as a replacement pattern.
		if(strToFilter.contains(JIDMODESTRING)){
			strToFilter = strToFilter.replaceAll(JIDMODESTRING,userId);
		}
		try{
			// Both parses only log the outcome. Text that is neither a JSON object nor an array is
			// still returned and sent on.
			JSON.parseObject(strToFilter);
			}catch(Exception notJsonObjException){
			YYIMLogger.i(TAG, "The input string is not a json Object format ,but maybe a JsonArray" + notJsonObjException);
			try{
				JSON.parseArray(strToFilter);
			}catch(Exception notJsonArrayException){
				YYIMLogger.e(TAG,strToFilter+"the request format of json body is illegal, please check the construction of json"+notJsonArrayException);
			}
		}
		// The first check matches "<script" followed anywhere later by ">". The second matches
		// "<", then "javascript:", then ">", then another "<" in that order; for example, <a
		// href=javascript:x>hi</a> matches.
		if(containsInOrder(strToFilter, "<script", ">")
				||containsInOrder(strToFilter, "<", "javascript:", ">", "<")
		)
		{
			YYIMLogger.e(TAG,"prevent xss attach!");
			Toast.makeText(activity,"输入文字格式不合法",Toast.LENGTH_SHORT).show();
			// Matching text is blanked and a toast is shown. The caller still forwards the empty
			// string, except in publishPost, which drops it.
			strToFilter ="";
		}
		return strToFilter;
	}

	private static boolean containsInOrder(String str, String... parts) {
		int from = 0;
		for (String part : parts) {
			// Each part is searched only after the end of the previous match. For "a<b>c" with "<"
			// and ">", "<" is found at 1, the search resumes at 2, and ">" is found at 3, so the
			// result is true.
			int idx = str.indexOf(part, from);
			if (idx < 0) {
				return false;
			}
			// An empty parts list never enters the loop and returns true.
			from = idx + part.length();
		}
		return true;
	}

    @JavascriptInterface
    public void getJID() {
        // userId is wrapped in single quotes so the page receives a string literal; for user u1
        // the call is window.JSFN.getJIDCallback('u1').
        runJsFunction("getJIDCallback","\'" + userId +"\'");
    }

	public void destroy(){
		// Clearing the static instance makes the next getInstance(Activity, WebView) build a fresh
		// agent. Queued runJsFunction and dialog calls do nothing once activity is null.
		activity=null;
		webView=null;
		notifyListener = null;
		lastWebView=null;
		instance=null;
	}

	private ProgressDialog getProgressDialog(){
		// Created once and then reused, so it stays bound to the Activity that was current on
		// first use.
		if(progressDialog == null){
			ProgressDialog _progressDialog = new ProgressDialog(activity);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progressDialog.setMessage("努力传送中...");
			progressDialog = _progressDialog;
			return _progressDialog;
		}else{
			return progressDialog;
		}
	}

	private void showDialog(){
		if(activity != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A custom provider takes precedence over the built-in dialog. cancelDialog
					// checks in the same order, so the dialog that was shown is the one closed.
					if (customProDialog != null){
						customProDialog.showDialog();
					}else if(useDefaultProgressDialog){
						getProgressDialog().show();
					}
				}
			});
		}
	}

	private void cancelDialog(final String cancelMsg){
		if(activity != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null or empty message closes the dialog without a toast; only upload
					// failure passes text.
					if(cancelMsg!=null && ! "".equals(cancelMsg)){
						Toast.makeText(activity,cancelMsg,Toast.LENGTH_SHORT).show();
					}
					if (customProDialog!=null){
						customProDialog.cancelDialog();
					}else if(useDefaultProgressDialog){
						getProgressDialog().cancel();
					}
				}
			});
		}
	}

	/**
	 * A provider set here is used by showDialog and cancelDialog whatever the default-dialog flag
	 * says.
	 */
	public void setCustomProgressDialog(IProgressDialogProvider _dialog){
		customProDialog = _dialog;
	}
	/**
	 * 是否要使用默认的progressDialog
	 * @param useOrNot 默认不使用
     */
	public void useDefaultProgressDialog(boolean useOrNot){
		 // Only consulted when no custom provider is set.
		 useDefaultProgressDialog = useOrNot;
	}

}
