/*
 * Downloads the attachment or cover images of a message that has just been stored, on a background
 * thread, and records the result on that message's database row. It must be executed with the
 * YYMessage and the Uri returned by the insert, in that order, because the parameters are cast by
 * position. The content type selects what is fetched: an attachment, one cover thumbnail, every
 * cover in a list, or by default the attachment with a different final argument. A non-empty path
 * writes res_status 1 and the local path, an empty path writes res_status 2, and an exception is
 * logged and ends the task with no further update.
 */
package com.galnovex.sns.im.core.manager.message;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYMessagePubContent;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;

import org.json.JSONObject;

public class ResourceDownloadTask extends AsyncTask<Object, Void, Void> {

    private static final String TAG = ResourceDownloadTask.class.getSimpleName();

    @Override
    protected Void doInBackground(Object... params) {
        YYMessage entity = (YYMessage) params[0];
        Uri dataUri = (Uri) params[1];
        // Content comes from the entity itself; the branches test content.getType while the
        // download calls pass entity.getType.
        YYMessageContent content = entity.getChatContent();
        String newDownloadFilePath;

        try {
            MessageResDownloadTask task = new MessageResDownloadTask();
            if (content.getType() == 8) {
                task.syncDownLoad(YYIMChat.getInstance().getAppContext(),
                        content.getAttachId(), content.getFileExtension(),
                        entity.getType(), 2);
            }else if (content.getType() == 16) {
                task.syncDownLoad(YYIMChat.getInstance().getAppContext(),
                        content.getMessagePubContent().getCoverThumbId(), "jpg",
                        entity.getType(), 2);
            }else if (content.getType() == 32) {
                // Each cover updates the row as soon as it is tried, so an exception part-way
                // leaves earlier covers recorded. res_local builds up a JSON object keyed by cover
                // thumb id, so two successes give {id1: path1, id2: path2}. A failed cover writes
                // res_status 2 without touching res_local, and a later success sets the status
                // back to 1.
                for (YYMessagePubContent pubAccount : content.getPubContentMap()) {
                    task.syncDownLoad(YYIMChat.getInstance().getAppContext(),
                            pubAccount.getCoverThumbId(), "jpg",
                            entity.getType(), 2);
                    // Read right after each download, before the next iteration reuses the same
                    // task object.
                    String coverFilePath = task.getFilePath();
                    ContentValues value = new ContentValues();
                    if (!TextUtils.isEmpty(coverFilePath)) {
                        value.put("res_status", Integer.valueOf(1));
                        String res_local = entity.getRes_local();
                        if (!TextUtils.isEmpty(res_local)) {
                            JSONObject obj = new JSONObject(res_local);
                            obj.put(pubAccount.getCoverThumbId(), coverFilePath);
                            entity.setRes_local(obj.toString());
                        } else {
                            JSONObject obj = new JSONObject();
                            obj.put(pubAccount.getCoverThumbId(), coverFilePath);
                            entity.setRes_local(obj.toString());
                        }
                        value.put("res_local", entity.getRes_local());

                    } else {
                        value.put("res_status", Integer.valueOf(2));
                    }
                    YYIMChatDBUtil.updateMessage(dataUri, value);
                }
                // Returns here because every cover has already been written; the single-path
                // update below does not apply to this type.
                return null;
            } else {
                task.syncDownLoad(YYIMChat.getInstance().getAppContext(),
                        content.getAttachId(), content.getFileExtension(),
                        entity.getType(), 0);
            }

            newDownloadFilePath = task.getFilePath();
        } catch (Exception e) {
            YYIMLogger.d(TAG, "资源下载失败!", e);
            return null;
        }

        YYIMLogger.d("newDownloadFilePath:" + newDownloadFilePath);
        ContentValues value = new ContentValues();
        if (!TextUtils.isEmpty(newDownloadFilePath)) {
            value.put("res_status", Integer.valueOf(1));
            // Type 8 is downloaded with final argument 2 like the cover types and stores its path
            // in res_thumb_local; every other type uses res_local.
            if (content.getType() == 8) {
                value.put("res_thumb_local", newDownloadFilePath);
            }else {
                value.put("res_local", newDownloadFilePath);
            }
        } else {
            value.put("res_status", Integer.valueOf(2));
        }
        YYIMChatDBUtil.updateMessage(dataUri, value);

        return null;
    }
}
