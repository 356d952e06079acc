/*
 * Uploads one local file to the file server in a single blocking multipart POST and records the
 * outcome in instance fields. upload gathers metadata (creator, token, URL-encoded name, size,
 * caller properties, optional group flag) into a map that becomes part of the request URL,
 * attaches the file body and posts it. The response callbacks run before post returns and set
 * code, downLoadPath and isSuccess, which upload then returns. Call upload before the getters; a
 * second upload on the same instance overwrites the stored fields.
 */
package com.galnovex.sns.im.util.net;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.TextHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.message.UrlUtils;
import com.galnovex.sns.im.wallspace.WallSpaceManager;
import com.galnovex.sns.im.wallspace.entity.global.FileTransferConstants.UploadParameter;
import com.galnovex.sns.im.wallspace.wsconfig.WSConfigUtil;
import com.galnovex.sns.im.wallspace.wsconfig.WSSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;
import org.jump.util.StringUtils;

public class FileUploadTask {
    /** http返回状态码 */
    private int code = -1;

    /** 文件原图地址 */
    private String downLoadPath;

    /** 文件缩略图地址 */
    private String thumbPath;

    /** 文件是否上传成功 */
    private boolean isSuccess;

    public boolean upload(File file, String nickName, String owner, Map<String, Object> property) {
        // Same upload with no "muc" parameter added.
        return upload(file, nickName, owner, property, false);
    }

    /**
     * 上传接口
     * 
     * @return 是否上传成功
     */
    public boolean upload(File file, String nickName, String owner, Map<String, Object> property, boolean isMuc) {

        // SyncHttpClient runs the request and its handler callbacks on the calling thread, so
        // isSuccess is already set when post returns; upload must not be called on a thread that
        // forbids blocking network I/O.
        SyncHttpClient client = new SyncHttpClient();

        // The Authorization header and the "token" query parameter come from getToken with
        // different flags, so they can carry different values.
        client.addHeader("Authorization", WallSpaceManager.getInstance().getToken(false));

        RequestParams params = new RequestParams();
        Map<String, String> fileParms = new HashMap<String, String>();
        fileParms.put(UploadParameter.FILE_CREATOR, owner);
        // Logs only whether the token is empty, never the token itself.
        Log.i("upload", "cached token is : "
                + (StringUtils.isEmpty(WallSpaceManager.getInstance().getToken(true)) ? "empty" : "set"));
        fileParms.put("token", WallSpaceManager.getInstance().getToken(true));
        try {
            // UTF-8 is a charset every Java platform must support; if encoding still failed, the
            // name parameter would simply be left out and the upload would go on.
            fileParms.put(UploadParameter.FILE_NAME, URLEncoder.encode(nickName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(this.getClass().getName(), "not support: " + e);
        }
        fileParms.put(UploadParameter.UPLOADED, "0");
        // Example: a 2048-byte file sends size "2048" with uploaded "0". File.length gives 0 for a
        // missing file, but params.put below then throws and upload returns false.
        fileParms.put(UploadParameter.FILE_SIZE, Long.toString(file.length()));
        if (property != null) {
            Iterator<Map.Entry<String, Object>> it = property.entrySet().iterator();
            Map.Entry<String, Object> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Caller properties are added after the standard keys, so a property with the same
                // key replaces the standard value. Every value must be non-null, because toString
                // is called on it.
                fileParms.put(entry.getKey(), entry.getValue().toString());
            }
        }
        if(isMuc){
            fileParms.put("muc", String.valueOf(1));
        }
        try {
            // The multipart body holds only this part, named "file1"; a FileNotFoundException ends
            // upload with false before any request is sent.
            params.put("file1", file);
        } catch (FileNotFoundException e) {
            YYIMLogger.d(e);
            return false;
        }
        final String etp = WSSettings.getInstance().getEtpKey();
        final String app = WSSettings.getInstance().getAppKey();
        // Example: base "B", app key "a", etp key "e" gives "B/a/e/upload"; the app key comes
        // before the etp key.
        String url = WSConfigUtil.getFileUploadServer() + "/" + app + "/" + etp + "/upload";

        // fileParms reach the server only through this URL, since the multipart params hold
        // nothing but the file.
        url = UrlUtils.plusExtendUrlParam(url, fileParms);

        if (StringUtils.isEmpty(url)) {
            YYIMLogger.d("empty upload path!");
            return false;
        }

        client.post(WallSpaceManager.getInstance().getAppContext(), url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                YYIMLogger.d(responseString);
                code = statusCode;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseString);
                    // Only exactly 200 counts as success; any other status reaching onSuccess
                    // leaves downLoadPath untouched. A missing "attachId" still succeeds, with
                    // downLoadPath set to "" by optString.
                    if (statusCode == 200) {
                        downLoadPath = jsonObject.optString("attachId");

                        Log.e("Message updalo", downLoadPath + thumbPath);

                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                } catch (Exception e) {
                    YYIMLogger.d(e);
                    isSuccess = false;
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                YYIMLogger.d(responseString);
                Log.e("UploadTask", responseString + throwable);
                code = statusCode;
                // Failure keeps the status the client reports, so getCode can tell a server error
                // apart from the early returns that leave -1.
                isSuccess = false;
            }
        });

        return isSuccess;
    }

    /**
     * 获取上传成功后的原图地址
     * 
     * @return
     */
    public String getDownLoadPath() {
        // Holds the "attachId" string from the last 200 response, not a full URL.
        return downLoadPath;
    }

    /**
     * 获取上传成功后的缩略图地址
     * 
     * @return
     */
    public String getThumbPath() {
        return thumbPath;
    }

    public int getCode() {
        return code;
    }

}
