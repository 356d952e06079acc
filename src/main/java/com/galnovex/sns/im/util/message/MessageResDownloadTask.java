/*
 * Downloads a message attachment over HTTP into a per-type cache directory and resumes from the
 * bytes already on disk. Each syncDownLoad builds a local file name from the attachment id,
 * extension and download tag, and checks that the resolved file stays inside the cache directory.
 * It then adds sender, media type and token query parameters and issues a blocking GET with a
 * Range header through a handler that writes into that file. The handler callbacks set isSuccess
 * and localPath, which the call returns once the request ends, and pass progress and outcome to
 * the optional callback. The YYMessage overload also writes the resource status and local path
 * into the message table.
 */
package com.galnovex.sns.im.util.message;

import android.content.ContentValues;
import android.content.Context;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYMessage;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.RangeFileHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicHeader;

/**
 * 多媒体资源下载任务，负责处理创建文件、URI拼装、合法性检查、下载等工作
 */

public class MessageResDownloadTask {
    /**
     * 原始资源
     */
    public static final int DOWNLOAD_ORIGINAL = 1;
    /**
     * 缩略图资源
     */
    public static final int DOWNLOAD_THRUMB = 2;
    /**
     * 普通资源
     */
    public static final int DOWNLOAD_COMPRESS = 0;

    /**
     * Outcome of the most recent download on this instance. It is written only by the handler
     * callbacks or the catch blocks, and because the client is synchronous it is settled by the
     * time syncDownLoad returns.
     */
    private boolean isSuccess;
    /**
     * Absolute path of the last successfully written file. It stays null until a download
     * succeeds, and a later failure does not clear it.
     */
    private String localPath;
    /**
     * Optional listener that every callback checks for null. Set it before calling syncDownLoad,
     * since the handlers read it when they fire.
     */
    private ResHttpCallBack.ResDownloadCallBack callBack;

    public void setCallBack(ResHttpCallBack.ResDownloadCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 同步下载附件资源
     *
     * @param fileId   文件的UUID，一般作为文件的名称
     * @param postfix  文件的后缀名
     * @param fileType 文件的类别，用以确定存放的目录，
     * @param ctx
     * @return true 同步下载成功，false 同步下载失败
     */
    public boolean syncDownLoad(Context ctx, final String fileId, final String postfix, final int fileType, int download_tag) {
        YYIMLogger.v(MessageResDownloadTask.class.getName(), "MessageResDownloadTask syncDownLoad");
        final File filePath = YMStorageUtil.getCachePath(ctx, fileType);
        String fileName = fileId + "." + postfix;

        // DOWNLOAD_COMPRESS and any other tag keep the plain fileId.postfix name, so the original,
        // thumbnail and normal variants of one attachment land in separate cache files.
        if (download_tag == DOWNLOAD_ORIGINAL) {
            fileName = FileUtils.appendFileName(fileName, "_original");
        } else if (download_tag == DOWNLOAD_THRUMB) {
            fileName = FileUtils.appendFileName(fileName, "_thrumb");
        }

        final File sameFile = new File(filePath, fileName);

        // Resume point: an existing partial file of 1500 bytes gives the header "bytes=1500-", and
        // a missing file gives "bytes=0-", which asks for the whole resource.
        long range;
        if (sameFile.exists()) {
            range = sameFile.length();
        } else {
            range = 0;
        }
        // SyncHttpClient runs the request on the calling thread and returns only after the handler
        // callbacks have run, which is what allows isSuccess to be returned directly.
        final SyncHttpClient client = new SyncHttpClient(YYIMChatManager.getInstance().getYmSettings().getServletPort());
        RangeFileHttpResponseHandler responseHandler = new RangeFileHttpResponseHandler(
                sameFile) {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                if (callBack != null) {
                    callBack.onProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final File file) {
                isSuccess = true;
                localPath = file.getAbsolutePath();
                YYIMLogger.d("statecode :" + statusCode + " headers :" + headers.toString() + "下载成功！");
                if (callBack != null) {
                    callBack.onSuccess(statusCode, headers, file.getAbsolutePath());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error,
                                  File file) {
                isSuccess = false;
                YYIMLogger.d("下载失败！");
                if (callBack != null) {
                    callBack.onFailure(statusCode, headers, error);
                }
            }
        };
        try {
            // Canonical-path containment rejects a fileId or postfix whose ".." segments or
            // separators would resolve outside filePath. The IOException goes to the catch below
            // and is reported as a failure.
            if (!isInDirectory(filePath, sameFile)) {
                throw new IOException("invalid file name: " + fileName);
            }
            // If the cache directory cannot be used, this overload sends no request and calls no
            // callback.
            if (YMStorageUtil.checkDirPath(filePath)) {
                String message = JUMPHelper.getFullFilePath(fileId);
                Map<String, String> param = new HashMap<String, String>();

                // Anonymous sessions identify themselves by the connection's user, and signed-in
                // sessions use the full account.
                String userId = YYIMSessionManager.getInstance().isAnonymous() ?
                        JUMPManager.getInstance().getConnection().getUser() :
                        YYIMSessionManager.getInstance().getFullAccount();

                param.put("fromUser", userId);

                // Only the original and thumbnail tags send mediaType (1 and 2); a compressed
                // download sends none.
                switch (download_tag) {
                    case DOWNLOAD_ORIGINAL:
                        param.put("mediaType", "1");
                        break;
                    case DOWNLOAD_THRUMB:
                        param.put("mediaType", "2");
                        break;
                }

                param.put("token", YYIMSessionManager.getInstance().getToken());
                message= UrlUtils.plusExtendUrlParam(message, param);

                Header header = new BasicHeader("Range", "bytes=" + range + "-");
                // The request params are null because every parameter is already encoded into the
                // URL.
                client.get(ctx, message, new Header[]{header}, null, responseHandler);
            }
        } catch (Exception e) {
            // Any exception, including the path check above, reaches the callback as a 400 with
            // null headers.
            isSuccess = false;
            if (callBack != null) {
                callBack.onFailure(HttpStatus.SC_BAD_REQUEST, null, e);
            }

        }
        return isSuccess;
    }


    /**
     * 同步下载附件资源
     *
     * @param entity        资源类
     * @param download_tag 下载标志 区分下载资源类型 原始资源、缩略图、普通资源
     * @param ctx           上下文
     * @return true 同步下载成功，false 同步下载失败
     */
    public boolean syncDownLoad(Context ctx, final YYMessage entity, final int download_tag) {

        // Only type-4 messages get status 3 written before the request; other types keep their
        // stored status until the download succeeds or fails.
        if (entity.getType() == 4) {//显示下载中
            entity.setRes_status(3);
            YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(entity.get_id()), entity.toContentValues());
        }

        String message = JUMPHelper.getFullFilePath(entity.getChatContent().getAttachId());
        final int fileType = entity.getType();
        // The message type also selects the cache directory.
        final File filePath = YMStorageUtil.getCachePath(ctx, fileType);
        String fileName = entity.getChatContent().getAttachId() + "." + entity.getChatContent().getFileExtension();
        if (download_tag == DOWNLOAD_ORIGINAL) {
            fileName = FileUtils.appendFileName(fileName, "_original");
        } else if (download_tag == DOWNLOAD_THRUMB) {
            fileName = FileUtils.appendFileName(fileName, "_thrumb");
        }

        final File sameFile = new File(filePath, fileName);


        long range;
        if (sameFile.exists()) {
            range = sameFile.length();
        } else {
            range = 0;
        }
        final SyncHttpClient client = new SyncHttpClient(YYIMChatManager.getInstance().getYmSettings().getServletPort());
        RangeFileHttpResponseHandler responseHandler = new RangeFileHttpResponseHandler(
                sameFile) {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                if (callBack != null) {
                    callBack.onProgress(bytesWritten, totalSize);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final File file) {
                isSuccess = true;
                localPath = file.getAbsolutePath();


                YYIMLogger.d("下载成功！");

                //下载成功后 更新数据库中的本地路径和资源状态
                ContentValues values = new ContentValues();

                YYIMLogger.d("asd", file.getName());

                // The tag picks the column for the path: 0 writes res_local, 2 writes
                // res_thumb_local, and any other value, including 1, writes res_original_local.
                // This update touches only those columns plus res_status, whereas the failure
                // paths write the whole entity.
                if (download_tag == DOWNLOAD_COMPRESS) {
                    YYIMLogger.d("asd", "DOWNLOAD_COMPRESS");
                    values.put("res_local", localPath);
                } else if (download_tag == DOWNLOAD_THRUMB) {
                    YYIMLogger.d("asd", "DOWNLOAD_THRUMB");
                    values.put("res_thumb_local", localPath);
                } else {
                    YYIMLogger.d("asd", "DOWNLOAD_ORIGINAL");
                    values.put("res_original_local", localPath);
                }
                values.put("res_status", 1);
                YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(entity.get_id()), values);

                if (callBack != null) {
                    callBack.onSuccess(statusCode, headers, file.getAbsolutePath());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error,
                                  File file) {
                isSuccess = false;
                YYIMLogger.d("下载失败！");

                // Failure writes status 2 through the entity's full content values, so other
                // in-memory fields of the entity are saved as well.
                entity.setRes_status(2);
                YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(entity.get_id()), entity.toContentValues());

                if (callBack != null) {
                    callBack.onFailure(statusCode, headers, error);
                }
            }
        };
        try {
            if (!isInDirectory(filePath, sameFile)) {
                throw new IOException("invalid file name: " + fileName);
            }
            if (YMStorageUtil.checkDirPath(filePath)) {

                Map<String, String> param = new HashMap<String, String>();

                String userId = YYIMSessionManager.getInstance().isAnonymous() ?
                        JUMPManager.getInstance().getConnection().getUser() :
                        YYIMSessionManager.getInstance().getFullAccount();
                param.put("fromUser",userId);

                switch (download_tag) {
                    case DOWNLOAD_ORIGINAL:
                        param.put("mediaType","1");
                        break;
                    case DOWNLOAD_THRUMB:
                        param.put("mediaType","2");
                        break;
                }

                param.put("token",YYIMSessionManager.getInstance().getToken());
                message= UrlUtils.plusExtendUrlParam(message,param);

                Header header = new BasicHeader("Range", "bytes=" + range + "-");
                client.get(ctx, message, new Header[]{header}, null, responseHandler);
            } else {
                // Unlike the id-based overload, an unusable directory here becomes a failure:
                // status 2, a callback, and false.
                throw new IOException("cannot create directory: " + filePath);
            }
        } catch (Exception e) {
            isSuccess = false;

            entity.setRes_status(2);
            YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(entity.get_id()), entity.toContentValues());
            if (callBack != null) {
                callBack.onFailure(HttpStatus.SC_BAD_REQUEST, null, e);
            }

        }
        return isSuccess;
    }


    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling prefix from matching: with base "/cache/img/", the path "/cache/img2/a.jpg"
     * is rejected.
     */
    private static boolean isInDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getFilePath() {
        return localPath;
    }
}
