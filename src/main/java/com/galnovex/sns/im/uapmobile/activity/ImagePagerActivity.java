/*
 * Shows a swipeable pager of chat image messages passed in the intent, opening on the one whose id
 * matches the given current id. The adapter builds each page through initView, which stores the
 * page in a position-keyed cache of soft references. The download, progress and image-swap helpers
 * all find pages through that cache and do nothing once a page is gone. Bitmaps are decoded on a
 * five-thread pool and posted back with runOnUiThread, while ResourceDownloadTask fetches a
 * compressed or original copy, stores its path in the message and redraws the page. A long press
 * opens a dialog that copies the compressed file to external storage, and a single tap closes the
 * activity.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.uapmobile.ui.widget.CustomDialog;
import com.galnovex.sns.im.uapmobile.ui.widget.ZoomImageView;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.sns.im.util.common.YMStorageUtil;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;
import com.galnovex.sns.im.util.message.ResHttpCallBack;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;

/**
 * 图片放大控件<br>
 * 
 */
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Intent key for the serializable List<YYMessage> to show; onCreate calls size() on it without
     * a null check, so callers must supply it.
     */
    public final static String EXTRA_IMAGE_CHATS     = "EXTRA_IMAGE_CHATS";

    /**
     * Intent key for the id of the message to open first; it defaults to -1, and when no message
     * id equals the value the pager starts on page 0.
     */
    public final static String EXTRA_IMAGE_CURID     = "EXTRA_IMAGE_CURID";

    private Integer            curId;

    /**
     * Messages shown one per page; download callbacks write the downloaded paths back into these
     * entries, so a page rebuilt later by initView picks up the local copy instead of downloading
     * again.
     */
    private List<YYMessage>    imageChats;

    private ViewPager          viewPager;

    private Dialog             imageDialog;

    /**
     * Shared pool of five threads for bitmap decoding, used by showImage and changeToOriginalImage
     * and shut down in onDestroy.
     */
    private ExecutorService updateImageTask         = Executors.newFixedThreadPool(5);          // 控制View的更新。

    /**
     * Page views keyed by pager position. Soft references let off-screen pages be reclaimed, so
     * every lookup handles both a missing key and a cleared reference, and a null result means
     * there is no page to update.
     */
    SparseArray<SoftReference<View>> viewCache      = new SparseArray<SoftReference<View>>();   // 保存缓存View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "yyim_activity_imagepager"));
        viewPager = (ViewPager) findViewById(ResourceUtil.getId(this, "yyim_image_pager"));
        imageChats = (List<YYMessage>) getIntent().getSerializableExtra(EXTRA_IMAGE_CHATS);
        curId = getIntent().getIntExtra(EXTRA_IMAGE_CURID, -1);

        // Linear search for the page whose message id equals curId; it stays -1 when nothing
        // matches and is clamped to 0 below.
        int curIndex = -1;
        for(int i = 0 ; i < imageChats.size() ; i++){
            YYMessage entity = imageChats.get(i);
            if(curId.equals(entity.get_id())){
                curIndex = i;
                break;
            }
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        // Passing false for smoothScroll jumps straight to the page without animating through the
        // pages before it.
        viewPager.setCurrentItem(curIndex < 0 ? 0 : curIndex, false);
        // The save dialog is built once and shared by every page's long press; its OK handler
        // reads the current item at click time.
        initshowImageDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the decode pool so no new bitmap work starts after the activity is gone, and drops
        // the cached page views.
        updateImageTask.shutdownNow();
        viewCache.clear();
    }
    
    /**
     * 初始化
     * @param position
     */
    private View initView(final int position) {
        // The page is put into viewCache before anything else, because showDownLoadView, called
        // further down for this same position, finds the page only through the cache.
        View imagePagerLayout = LayoutInflater.from(this).inflate(
            ResourceUtil.getLayoutId(this, "yyim_fragment_lazyimage"), null);
        viewCache.put(position, new SoftReference<View>(imagePagerLayout));

        View downLoadContainer = imagePagerLayout.findViewById(ResourceUtil.getId(this,
            "yyim_loading_image_layout"));
        //阻止事件传递到下面的
        downLoadContainer.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the zoom view beneath the loading overlay from
                // getting gestures while a download runs.
                return true;
            }
        });

        final Button originalViewBtn = (Button) imagePagerLayout.findViewById(ResourceUtil
            .getId(this, "yyim_image_view_original_btn"));
        originalViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay and hides this button, then fetches the original (isCompress
                // false); on success the path is stored as res_original_local and the image is
                // swapped with rotation applied.
                showDownLoadView(position);
                ResourceDownloadTask downLoadTask = new ResourceDownloadTask();
                downLoadTask.execute(imageChats.get(position), position, false);
            }
        });

        final ZoomImageView zoomImage = (ZoomImageView) imagePagerLayout.findViewById(ResourceUtil
            .getId(this, "yyim_zoom_image_view"));
        // 添加事件
        zoomImage.addZoomLongClickListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Only one dialog instance exists, so the check avoids showing it again while it
                // is already up.
                if (!imageDialog.isShowing()) {
                    imageDialog.show();
                }

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
            	finish();
                return true;
            }
        });
        // 图片是否存在原始图
        if (imageChats.get(position).getChatContent().getOriginal() == 1) {
            // With an original available there are three cases: the original is already local and
            // is shown rotated as needed; otherwise the fetch-original button appears and the page
            // shows res_local, or, if that is empty too, the thumbnail while the compressed copy
            // downloads automatically.
            if (TextUtils.isEmpty(imageChats.get(position).getRes_original_local())) {
                originalViewBtn.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imageChats.get(position).getRes_local())) {
                    showImage(imageChats.get(position).getRes_thumb_local(), zoomImage, false);
                    showDownLoadView(position);
                    ResourceDownloadTask downLoadTask = new ResourceDownloadTask();
                    // isCompress true fetches the compressed copy, which is saved as res_local and
                    // shown without rotation.
                    downLoadTask.execute(imageChats.get(position), position, true);
                } else {
                    // 显示原始缩略图
                    showImage(imageChats.get(position).getRes_local(), zoomImage, false);
                }
            } else {
                // 显示原始大图
                originalViewBtn.setVisibility(View.GONE);
                // isOriginal true makes showImage read the file's orientation and rotate the
                // bitmap when needed.
                showImage(imageChats.get(position).getRes_original_local(), zoomImage, true);
            }
        } else {
            // Without an original only the compressed copy is shown, downloaded first when
            // res_local is empty.
            originalViewBtn.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imageChats.get(position).getRes_local())) {
                showImage(imageChats.get(position).getRes_thumb_local(), zoomImage, false);
                showDownLoadView(position);
                ResourceDownloadTask downLoadTask = new ResourceDownloadTask();
                downLoadTask.execute(imageChats.get(position), position, true);
            } else {
                // 显示原始缩略图
                showImage(imageChats.get(position).getRes_local(), zoomImage, false);
            }
        }
        return imagePagerLayout;
    }

    /**
     * 显示图片
     * @param path
     * @param zoomImage
     * @param isOriginal
     */
    private void showImage(final String path,final ZoomImageView zoomImage,final boolean isOriginal){
        // The screen size is passed as the decode bounds for the file.
        final int screenWidth = DensityUtils.getScreenWidth(this);
        final int screenHeight = DensityUtils.getScreenHeight(this);
        // A default placeholder is set synchronously so the page is not blank while the real file
        // decodes in the background.
        zoomImage.setImageBitmap(LocalBigImageUtil.getBitmapFromResource(getResources(), ResourceUtil
            .getDrawableId(this, "yyim_album_photo_default"), screenWidth, screenHeight));
        // Decoding runs on the pool, and results go back through runOnUiThread because the image
        // view may only be changed on the UI thread.
        updateImageTask.submit(new Runnable() {
            @Override
            public void run() {
                // 加载原始大小图片
                Bitmap imgbitmap = null;
                if (!TextUtils.isEmpty(path)) {
                    imgbitmap = LocalBigImageUtil.getBitmapFromFile(path, screenWidth, screenHeight);
                }
                // Orientation is read only for originals that decoded; compressed copies and
                // failed decodes get degree 0.
                int degree = isOriginal && imgbitmap != null ? LocalBigImageUtil.readPictureDegree(path) : 0;
                // Cases: a decoded bitmap with degree 0 or less is shown as is; a decoded original
                // with a positive degree, such as 90, is rotated first; a failed decode or empty
                // path leaves the placeholder in place.
                if (imgbitmap != null && degree <= 0) {
                    final Bitmap bitmap = imgbitmap;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zoomImage.setImageBitmap(bitmap);
                        }
                    });
                } else {
                    // 如果是原始图尝试读取旋转的矩阵
                    if (isOriginal) {
                        if (degree > 0) {
                            final Bitmap originalImg = LocalBigImageUtil.rotateBitmap(imgbitmap, degree);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zoomImage.setImageBitmap(originalImg);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示下载
     * @param position
     */
    private void showDownLoadView(int position) {

        View layerView = null;
        // When the page was destroyed or reclaimed nothing happens; otherwise the overlay is
        // shown, the old percentage cleared and the original button hidden so a second download
        // cannot be started from it.
        if (viewCache.get(position) == null) {
            layerView = null;
        } else {
            layerView = viewCache.get(position).get();
        }
        if (layerView != null) {
            layerView.findViewById(ResourceUtil.getId(this, "yyim_loading_image_layout")).setVisibility(View.VISIBLE);
            ((TextView) layerView.findViewById(ResourceUtil.getId(this, "yyim_loading_image_process"))).setText("");
            ((Button) layerView.findViewById(ResourceUtil.getId(this, "yyim_image_view_original_btn")))
                .setVisibility(View.GONE);
        }
    }
    
    /**
     * 隐藏下载
     * @param position
     */
    private void hideDownLoadView(int position) {
        View layerView = null;
        // Hides the overlay and clears its text but leaves the original button hidden; the
        // download callbacks follow with restoreOriginalBtn to bring it back when it still
        // applies.
        if (viewCache.get(position) == null) {
            layerView = null;
        } else {
            layerView = viewCache.get(position).get();
        }
        if (layerView != null) {
            layerView.findViewById(ResourceUtil.getId(this, "yyim_loading_image_layout")).setVisibility(View.GONE);
            ((TextView) layerView.findViewById(ResourceUtil.getId(this, "yyim_loading_image_process"))).setText("");
        }
    }

    /**
     * Shows the original button again only when the message has an original that is still not
     * stored locally; after a successful original download res_original_local is already set, so
     * the button stays hidden.
     */
    private void restoreOriginalBtn(int position) {
        YYMessage entity = imageChats.get(position);
        SoftReference<View> ref = viewCache.get(position);
        View layerView = ref == null ? null : ref.get();
        if (layerView != null && entity.getChatContent().getOriginal() == 1
            && TextUtils.isEmpty(entity.getRes_original_local())) {
            layerView.findViewById(ResourceUtil.getId(this, "yyim_image_view_original_btn"))
                .setVisibility(View.VISIBLE);
        }
    }

    /**
     * 替换成原始图
     * @param path
     * @param position
     * @param isOriginal
     */
    private void changeToOriginalImage(final String path, int position, final boolean isOriginal) {

        View layerView = null;
        // Uses the same decode-and-rotate rules as showImage but sets no placeholder, so the page
        // keeps its current image until the new bitmap is ready and keeps it when the decode
        // fails; a page no longer cached is left alone.
        if (viewCache.get(position) == null) {
            layerView = null;
        } else {
            layerView = viewCache.get(position).get();
        }
        if (layerView != null) {
            final ZoomImageView zoomImage = (ZoomImageView) layerView.findViewById(ResourceUtil.getId(this,
                "yyim_zoom_image_view"));
            updateImageTask.submit(new Runnable() {
                @Override
                public void run() {
                        int screenWidth = DensityUtils.getScreenWidth(ImagePagerActivity.this);
                        int screenHeight = DensityUtils.getScreenHeight(ImagePagerActivity.this);
                        Bitmap imgbitmap = null;
                        if (!TextUtils.isEmpty(path)) {
                            imgbitmap = LocalBigImageUtil.getBitmapFromFile(path, screenWidth, screenHeight);
                        }
                        int degree = isOriginal && imgbitmap != null ? LocalBigImageUtil.readPictureDegree(path) : 0;
                        if (imgbitmap != null && degree <= 0) {
                            final Bitmap bitmap = imgbitmap;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zoomImage.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            // 如果是原始图尝试读取旋转的矩阵
                            if (isOriginal) {
                                if(degree > 0){
                                    final Bitmap originalImg = LocalBigImageUtil.rotateBitmap(imgbitmap, degree);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zoomImage.setImageBitmap(originalImg);
                                        }
                                    });
                                }
                            }
                        }
                    }
            });
        }
    }
    
    /**
     * 改变进度
     * @param process
     * @param position
     */
    private void changeProgress(String process, int position) {

        View layerView = null;
        // Writes the percentage into the overlay of a page that is still cached; updates for a
        // destroyed page are dropped.
        if (viewCache.get(position) == null) {
            layerView = null;
        } else {
            layerView = viewCache.get(position).get();
        }
        if (layerView != null) {
            TextView textProcess = (TextView) layerView.findViewById(ResourceUtil.getId(this,
                "yyim_loading_image_process"));
            textProcess.setText(process);

        }
    }
    
    /**
     * 初始化保存dialog
     */
    private void initshowImageDialog() {
        // Builds the shared save dialog once; the OK handler acts on viewPager.getCurrentItem() at
        // the moment of the click.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId(this, "yyim_zoom_image_save_title"));
        builder.setMessage(ResourceUtil.getStringId(this, "yyim_zoom_image_save"));

        builder.setPositiveButton(ResourceUtil.getStringId(this, "yyim_ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                YYMessage entity = imageChats.get(viewPager.getCurrentItem());

                // 保存图片到本地
                String sdPath = YMStorageUtil.getExternalDir().getPath() +
                		File.separator +
                		"galnovexIM" +
                		File.separator +
                		"image";
                // Copies res_local (the compressed copy), not the original. Nothing happens if it
                // is empty or the folder check fails. For example, res_local ".../abc.jpg" gives
                // newPath "<external>/galnovexIM/image/abc.jpg".
                if (!TextUtils.isEmpty(entity.getRes_local())
                    && YMStorageUtil.checkDirPath(sdPath)) {
                    File file = new File(entity.getRes_local());
                    final String newPath = sdPath + File.separator + file.getName();
                    // On a successful copy the path is shown in a toast and a media-scan broadcast
                    // announces the new file; a failed copy shows nothing.
                    if (FileUtils.copyFile(entity.getRes_local(),newPath)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(ImagePagerActivity.this, "图片已保存到："
                                                                                     + newPath);
                                sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                                                                     + newPath)));
                            }
                        });
                    }
                }
            }
        });

        // The empty handler adds no action of its own to the cancel button.
        builder.setNegativeButton(ResourceUtil.getStringId(this, "yyim_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        imageDialog = builder.create();
    }
    
    
    //---------------------------------------------------------------------------------
    //  内部类
    //---------------------------------------------------------------------------------
    
    /**
     * 用于创建View及销毁
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per message in the list passed through the intent.
            return imageChats.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = null;
            // A cached view that is still alive has not been through destroyItem, so it is still
            // in the container and is returned without being added again; otherwise a new page is
            // built and added.
            if (viewCache.get(position) == null) {
                view = null;
            } else {
                view = viewCache.get(position).get();
            }
            if (view == null) {
                view = initView(position);
                container.addView(view);
            }
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = null;
            if (viewCache.get(position) == null) {
                view = null;
            } else {
                view = viewCache.get(position).get();
            }
            // Removes the page and recycles its image so the bitmap memory is released before the
            // reference is dropped.
            if (view != null) {
                container.removeView(view);
                ZoomImageView zoomImage = (ZoomImageView) view.findViewById(ResourceUtil.getId(
                ImagePagerActivity.this, "yyim_zoom_image_view"));
                zoomImage.recycle();
                // Clearing rather than removing the entry leaves a reference whose get() returns
                // null, which every lookup already treats as no page, so late download and
                // progress updates for this position are ignored.
                viewCache.get(position).clear();
            }
        }

    }
    
    /**
     * 原图下载异步类
     */
    class ResourceDownloadTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            // Params must be, in order, the YYMessage, the Integer position and the Boolean
            // isCompress flag; other types fail with a ClassCastException.
            final YYMessage entity = (YYMessage) params[0];
            final int position = (Integer) params[1];
            final boolean isCompress = (Boolean) params[2];
            final YYMessageContent content = entity.getChatContent();
            // The message's declared file size, used as the progress total when it is positive.
            final int fileSize = (int) content.getFileSize();
            // The download runs inside doInBackground, and each callback posts its view work with
            // runOnUiThread.
            MessageResDownloadTask downloadTask = new MessageResDownloadTask();
            downloadTask.setCallBack(new ResHttpCallBack.ResDownloadCallBack() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final String path) {
                   YYIMLogger.d("下载成功！");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDownLoadView(position);
                            // The path goes to res_local for a compressed fetch and to
                            // res_original_local for an original; this has to happen before
                            // restoreOriginalBtn, which reads it.
                            if (isCompress) {
                                imageChats.get(position).setRes_local(path);
                            } else {
                                imageChats.get(position).setRes_original_local(path);
                            }
                            restoreOriginalBtn(position);
                            // !isCompress means only originals are checked for rotation.
                            changeToOriginalImage(path, position,!isCompress);
                        }
                    });
                }

                @Override
                public void onProgress(final int bytesWritten, final int totalSize) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Prefers the message's size over the reported total; for example,
                            // 512000 bytes written of 1024000 gives "50%", and a total of 0 gives
                            // "0%".
                            int total = fileSize > 0 ? fileSize : totalSize;
                            long downloadPercent = total > 0 ? bytesWritten * 100 / total : 0;
                            changeProgress(String.valueOf(downloadPercent) + "%", position);
                        }
                    });

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDownLoadView(position);
                            // The original button is shown again while the original is still missing.
                            restoreOriginalBtn(position);
                            changeProgress("", position);
                        }
                    });
                    YYIMLogger.d(throwable);
                }
            });
            // 0：压缩图，1：原图
            downloadTask.syncDownLoad(ImagePagerActivity.this, entity, isCompress ? 0 : 1);
            return null;
        }

    }

}
