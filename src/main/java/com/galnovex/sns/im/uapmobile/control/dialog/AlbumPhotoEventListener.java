package com.galnovex.sns.im.uapmobile.control.dialog;

import com.galnovex.sns.im.entity.album.YYPhotoItem;

import java.util.ArrayList;

/**
 * 本地图册选择后事件监听者
 */
public interface AlbumPhotoEventListener {
    /**
     * 打开摄像头
     */
    void openCamera();
    
    /** 图册选择完成后调用*/
    void setImageList(ArrayList<YYPhotoItem> selectedPhotos);

}
