/*
 * Previews a set of photo paths handed in through the intent inside the album screen. When paths
 * are given, initView queries MediaStore for images larger than 10 KB, newest first, keeps those
 * whose path is in the list in selPhotoList and refreshes the function view. It then shows an
 * AlbumScrollFragment over that list.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.galnovex.sns.im.entity.album.YYPhotoItem;

import java.util.List;

public class ImagePreviewActivity extends AlbumPhotoActivity {

    /**
     * 图片选取条件（集合列）
     */
    private static final String[] IMAGE_PROJECTION = {
            Media._ID, Media.DISPLAY_NAME, Media.DATA,
            Media.ORIENTATION, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME,
            Media.MINI_THUMB_MAGIC, Media.SIZE
    };
    
    /**
     * 图片选取条件（条件）
     */
    private static final String IMAGE_SELECTION = Media.SIZE + ">?";
    
    /**
     * 图片大小下限为10K（1024*10）
     */
    private static final int IMAGE_SIZE_LIMIT = 1024 * 10;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView() {
    	// Without the extra, selPhotoList is not filled here and the preview shows it as it is.
    	if(getIntent().getSerializableExtra("BUNDLE_SELECT_PATHS") != null){
    		initSelectedList = (List<String>)getIntent().getSerializableExtra("BUNDLE_SELECT_PATHS");
    		ConvertYYPhotoItem();
    		refreshFuncView();
    	}
		showPreviewFragment();
    }
    
    /**
     * 展示图片浏览载具
     */
    private void showPreviewFragment(){
    	AlbumScrollFragment albumScrollFragment = new AlbumScrollFragment();
    	albumScrollFragment.setPhotoItems(selPhotoList);
    	albumScrollFragment.setCurId(-1);
    	albumScrollFragment.setShowOriginal(false);
		changeFragment(albumScrollFragment, albumScrollFragment.getClass().getSimpleName());
    }
	
	/**
	 * 转换为YYPhotoItem对象
	 */
	private void ConvertYYPhotoItem(){
		//增加对图片类型的查询，图片大小一定范围的限制
    	Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(),
    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_SELECTION, new String[]{String.valueOf(IMAGE_SIZE_LIMIT)}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    	// Only rows larger than 10240 bytes come back, so a selected path to a smaller file or one
    	// unknown to MediaStore never matches and is left out.
    	while (cursor.moveToNext()) {
    		String photoId = cursor.getString(0);
    		String photoPath = cursor.getString(2);
    		YYPhotoItem photoItem = new YYPhotoItem(Integer.valueOf(photoId), photoPath);
    		// Matches are added in query order, newest first, not in the order of the incoming
    		// path list.
    		if(initSelectedList.contains(photoItem.getPhotoPath())){
    			selPhotoList.add(photoItem);
    		}
    		// Stops once as many items as paths were found; with duplicate paths in the list fewer
    		// matches exist and the scan runs to the end.
    		if(selPhotoList.size() >= initSelectedList.size()){
    			break;
    		}
    	}
    	cursor.close();
	}
}
