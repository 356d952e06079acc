/*
 * Uploads a file to the file server's upload endpoint as the multipart field file1, with metadata
 * in the query string, and tracks it in the file-transfer table keyed by uuid. If a record with
 * the same MD5 is already at state 2 or above, upload returns true without any request. Otherwise
 * it sets state 2, fetches the uploaded byte count from the uploaded endpoint, and sends it as a
 * Range form field. The synchronous client runs the handler before upload returns, so isSuccess
 * and attachId are set by then. The handler writes state 3 after a parsed reply or state 1 after a
 * failure, and forwards the result to the optional callback.
 */
package com.galnovex.sns.im.util.message;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYFileHttpEntity;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.TextHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;
import org.jump.util.StringUtils;

/**
 * 多媒体资源上传任务，负责处理合法性检查、上传等工作
 */
public class MessageResUploadTask {
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes. The check uses a strict greater-than, so a file of
     * exactly that size is still sent.
     */
    private static final long MAX_FILE_SIZE = 100 * 1024 * 1024;
    /**
     * Server-assigned id taken from a JSON reply with status 200. optString makes it empty when
     * the key is absent, and it stays null if no such reply has arrived.
     */
    private String attachId;
    private boolean isSuccess;
    private ResHttpCallBack.ResUploadCallBack uploadCallBack;
    /**
     * Filled by getFileUploadedSize's handler. A failed query leaves the previous value, which
     * starts at 0.
     */
    private long uploadedFileSize = 0;

    public void addResUploadCallBack(ResHttpCallBack.ResUploadCallBack callBack) {
        uploadCallBack = callBack;
    }

    /**
     * receipt becomes a group JID when isMucChat is true and a processed user id otherwise.
     * isThumb sends original=0 and isImg sends mediaType=1. An empty uuid skips all table tracking
     * and resume.
     */
    public boolean upload(final File file, final String receipt, final String uuid, final boolean isThumb, final boolean isImg, final boolean isMucChat) {

        if (file.length() > MAX_FILE_SIZE) {
            YYIMLogger.d(file.getName() + " : 文件超过了" + MAX_FILE_SIZE + " bytes大小限制");
            return false;
        } else {
            final SyncHttpClient fileUploadclient = new SyncHttpClient(YYIMChatManager.getInstance().getYmSettings().getServletPort());
            RequestParams params = new RequestParams();
            Map<String, String> param = new HashMap<String, String>();

            param.put("token",YYIMSessionManager.getInstance().getToken());

            try {
                // If the encoding throws, the name parameter is simply left out.
                param.put("name", URLEncoder.encode(file.getName(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }

            param.put("original", isThumb ? "0" : "1");
            param.put("mediaType", isImg ? "1" : "2");
            // breakpoint and uploaded are always 0 in the query; any resume offset travels only in
            // the Range form field.
            param.put("breakpoint", "0");
            param.put("uploaded",String.valueOf(0));
            param.put("size",Long.toString(file.length()));

            String userId = YYIMSessionManager.getInstance().getFullAccount();
            param.put("creator",userId);

            param.put("receiver", isMucChat ? JUMPHelper.produceGroupJidFromCustomer(receipt) : JUMPHelper.processUserId(receipt));

            try {
                // A missing file makes this throw FileNotFoundException, which ends the upload
                // with false before any request.
                params.put("file1", file);

                if (!TextUtils.isEmpty(uuid)) {
                    YYFileHttpEntity dbFileHttpEntity = YYIMChatDBUtil.queryFileHttp(uuid);
                    if (dbFileHttpEntity != null) {
		    		// A differing MD5 means the file changed since its record was written, so the
		    		// upload restarts from offset 0.
		    		if(FileUtils.getFileMD5(file).equals(dbFileHttpEntity.getMd5())){
				    	// This early true skips the request and the callback, and attachId is left
				    	// as it was.
				    	if (dbFileHttpEntity.getState() >= 2) {
				    		return true;
				    	}
				    	ContentValues values = new ContentValues();
				    	values.put("STATE",2);
				    	values.put("ID", uuid);
				    	YYIMChatDBUtil.updateFileHttp(values);
				    	// This performs a second blocking request before the upload itself.
				    	params.put("Range", getFileUploadedSize(uuid));
		    		}else{
		    			params.put("Range",0);
		    		}
			}

                }
            } catch (FileNotFoundException e) {
                YYIMLogger.d(e);
                return false;
            }


            String etp = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
            String app = YYIMChatManager.getInstance().getYmSettings().getAppKey();

            String message =YYIMChatManager.getInstance().getYmSettings().getFileServer() + "/" + etp + "/" + app + "/upload";

            // The resulting URL has the form fileServer/etpKey/appKey/upload, followed by the
            // encoded query parameters.
            message= UrlUtils.plusExtendUrlParam(message,param);
            if (StringUtils.isEmpty(message)) {
                YYIMLogger.d("empty upload path!");
                return false;
            } else {
                fileUploadclient.post(null, message, params,
                        new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                YYIMLogger.d(responseString);
                                try {
                                    JSONObject ret;
                                    try {
                                        ret = new JSONObject(responseString);
                                    } catch (Exception parseError) {
                                        // An answer that is not JSON fails the upload as a transport failure does.
                                        onFailure(statusCode, headers, responseString, parseError);
                                        return;
                                    }
                                    // A non-200 reply that still parses as JSON sets isSuccess
                                    // false, yet it writes state 3 and reaches the listener
                                    // through onSuccess. Listeners therefore have to check
                                    // statusCode themselves.
                                    if (statusCode == HttpStatus.SC_OK) {
                                        attachId = ret.optString("attachId");
                                        /* 上传成功 */
                                        isSuccess = true;
                                    } else {
                                        YYIMLogger.d("upload status:"
                                                + MessageResConstantsUtils
                                                .getDescriptionByCode(statusCode));
                                        isSuccess = false;
                                    }
                                    if (!TextUtils.isEmpty(uuid)) {
                                        ContentValues values = new ContentValues();
                                        values.put("STATE",
                                                3);
                                        values.put("ID", uuid);
                                        YYIMChatDBUtil.updateFileHttp(values);
                                    }
                                    if (uploadCallBack != null) {
                                        uploadCallBack.onSuccess(statusCode, headers,
                                                attachId);
                                    }
                                } catch (Exception e) {
                                    YYIMLogger.d(e);
                                    isSuccess = false;
                                }
                            }

                            @Override
                            public void onProgress(int bytesWritten, int totalSize) {

                                if (uploadCallBack != null) {
                                    uploadCallBack.onProgress(bytesWritten, totalSize);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                                YYIMLogger.d(responseString);
                                isSuccess = false;
                                // State 1 marks the record as failed, so the next upload with this
                                // uuid goes through the MD5 and resume path instead of returning
                                // early.
                                if (!TextUtils.isEmpty(uuid)) {
                                    ContentValues values = new ContentValues();
                                    values.put("STATE",
                                            1);
                                    values.put("ID", uuid);
                                    YYIMChatDBUtil.updateFileHttp(values);
                                }
                                if (uploadCallBack != null) {
                                    uploadCallBack.onFailure(statusCode,
                                            headers, error);
                                }
                            }
                        });

                // Valid only because the synchronous post has already run one of the callbacks
                // above.
                return isSuccess;
            }

        }
    }

    /**
     * Asks the uploaded endpoint for the byte count the server holds for randomId, parsing the
     * response body as a long. This client uses the library's default port, not the configured
     * servlet port.
     */
    public long getFileUploadedSize(String uuid) {
        String etp = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
        String app = YYIMChatManager.getInstance().getYmSettings().getAppKey();
        String message = YYIMChatManager.getInstance().getYmSettings().getFileServer()+ "/" + etp + "/" + app + "/uploaded";
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("randomId",uuid);
        params.put("token",YYIMSessionManager.getInstance().getToken());
        client.get(message, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                uploadedFileSize = Long.valueOf(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

            }
        });
        return uploadedFileSize;
    }

    /**
     * Returns the server attachId from the last successful upload, not a local filesystem path.
     */
    public String getDownLoadPath() {
        return attachId;
    }
}
