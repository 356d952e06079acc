/*
 * Queries the device's external image store, groups the rows into an all-photos album plus one
 * album per storage bucket, and shows the current album's photos in a grid. Tapping the title zone
 * slides an album list in or out, and picking an album swaps the grid adapter and the title. In
 * multi-select mode the first grid cell calls the listener's openCamera, and the other cells
 * toggle photos into selPhotoList, which is capped at 9. That list also feeds the thumbnail strip
 * and the count on the send button. Confirming passes the list to the listener and dismisses the
 * dialog; single mode hides the strip and the send button.
 */
package com.galnovex.sns.im.uapmobile.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovex.sns.im.entity.album.YYPhotoAlbum;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.adapter.PhotoAibumAdapter;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.ui.widget.HorizontalListView;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地图册数据加载对话框
 * 
 */
public class AlbumPhotoDialog extends Dialog implements View.OnClickListener {

	public static final String BUNDLE_RETURN_PHOTO = "ALBUM_PHOTO";
	public static final String BUNDLE_RETURN_PHOTOS = "ALBUM_PHOTOS";
	public static final String CAMERA_FILE_PATH = "CAMERA_FILE_PATH";
	public static final String EXTRA_TYPE = "EXTRA_TYPE";
	public static final String IS_ORIGINAL = "IS_ORIGINAL";
	/**
	 * Compared case-insensitively in isSingleSelection, so "type_single" also selects single mode.
	 */
	public static final String TYPE_SINGLE = "TYPE_SINGLE";

	/**
	 * The placeholder is bound to IMAGE_SIZE_LIMIT, so only images whose SIZE column exceeds 10240
	 * bytes are loaded.
	 */
	private static final String IMAGE_SELECTION = MediaStore.Images.ImageColumns.SIZE + ">?";
	private static final int IMAGE_SIZE_LIMIT = 10240;
	/**
	 * The cursor is read by column position, so reordering this array breaks the reads of indexes
	 * 0, 2, 4 and 5 in getYYPhotoAlbumList.
	 */
	private static final String[] IMAGE_PROJECTION = { 
		MediaStore.Images.ImageColumns._ID,
		MediaStore.Images.ImageColumns.DISPLAY_NAME, 
		MediaStore.Images.ImageColumns.DATA,
		MediaStore.Images.ImageColumns.ORIENTATION,
		MediaStore.Images.ImageColumns.BUCKET_ID,
		MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
		MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC, 
		MediaStore.Images.ImageColumns.SIZE };

	/**
	 * Index 0 is always the all-photos album, which getYYPhotoAlbumList adds before the bucket
	 * albums. select() and initView rely on this.
	 */
	private List<YYPhotoAlbum> aibumList;
	private YYPhotoAlbum aibum;
	private PhotoAdappter photoAapter;
	private PhotoAibumAdapter albumAdapter;
	private ThumbAdapter thumbAdapter;
	private TextView titleTextView;
	private TextView confirmTextView;
	private ImageButton backButton;
	private TranslateAnimation enterAnimation;
	private TranslateAnimation exitAnimation;
	private ListView listAlbum;
	private GridView gridPhoto;
	private View viewBackground;
	private View viewBottom;
	private LinearLayout titlelinearLayout;
	private BitmapCacheManager bitmapCacheManager;
	private HorizontalListView hlistThumb;
	AlbumPhotoEventListener listener = null;
	/**
	 * Holds the picks in the order they were made. The grid adapter, the thumbnail adapter, the
	 * title count and onConfirm all share this one list.
	 */
	private ArrayList<YYPhotoItem> selPhotoList = new ArrayList<YYPhotoItem>();
	/** current activity starting photo album type */
	private String currentType;

	/**
	 * A null type becomes "", which makes isSingleSelection false, so the dialog falls back to
	 * multi-select. initView runs here, so the media query happens while the dialog is being
	 * built.
	 */
	public AlbumPhotoDialog(Context context, int theme, AlbumPhotoEventListener listener,String type) {
		super(context, theme);
		this.listener = listener;
		this.currentType = type == null ? "" : type;
		initView();
	}

	public AlbumPhotoDialog(Context context, AlbumPhotoEventListener listener,String type) {
		super(context);
		this.listener = listener;
		this.currentType = type == null ? "" : type;
		initView();
	}

	/**
	 * 视图初始化
	 * */
	private void initView() {
		// The layout must be set before any findViewById below, or those lookups find nothing.
		this.setContentView(ResourceUtil.getLayoutId(getContext(), "yyim_albumphoto"));
		this.backButton = (ImageButton) this.findViewById(ResourceUtil.getId(getContext(), "yyim_topbar_back_button"));
		this.titlelinearLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_topbar_title_zone"));
		this.titleTextView = (TextView) this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_topbar_title"));
		this.confirmTextView = (TextView) this.findViewById(ResourceUtil.getId(getContext(), "yyim_send_confirm_button"));
		this.backButton.setOnClickListener(this);
		this.titlelinearLayout.setOnClickListener(this);

		this.gridPhoto = (GridView) this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_photo_gridview"));
		this.viewBackground = this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_list_background"));
		this.listAlbum = (ListView) this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_list_view"));
		this.hlistThumb = (HorizontalListView) this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_thumb_list"));
		this.viewBottom = this.findViewById(ResourceUtil.getId(getContext(), "yyim_album_photo_bottom_view"));

		this.viewBackground.setOnClickListener(this);

		// The list is never empty, because it always has the all-photos entry even when the query
		// returns no rows.
		this.aibumList = getYYPhotoAlbumList();
		
		// Starts on the all-photos album and marks it current. updateTitleCount reads getAlbum(),
		// so this must come before that call.
		this.aibum = this.aibumList.get(0);
		this.aibum.setCurrentChoice(true);
		
		updateTitleCount();
		
		this.photoAapter = new PhotoAdappter(getContext(), aibum.getPhotoList());
		this.gridPhoto.setAdapter(this.photoAapter);
		
		this.albumAdapter = new PhotoAibumAdapter(aibumList, getContext());
		this.listAlbum.setAdapter(this.albumAdapter);
		this.listAlbum.setOnItemClickListener(new AlbumOnItemClickListener());
		
		// In single mode thumbAdapter stays null and the confirm button gets no listener. Only the
		// multi-select handlers touch thumbAdapter.
		if (isSingleSelection()) {
			this.viewBottom.setVisibility(View.GONE);
			this.confirmTextView.setVisibility(View.GONE);
		} else {
			this.thumbAdapter = new ThumbAdapter(getContext());
			this.hlistThumb.setAdapter(this.thumbAdapter);
			this.hlistThumb.setOnItemClickListener(new ThumbOnItemClickListener());
			this.confirmTextView.setOnClickListener(this);
		}

		// Created once and used by both adapters to load photo paths into image views.
		this.bitmapCacheManager = new BitmapCacheManager(getContext(), false, 2, 80);
		this.bitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(getContext(), "yyim_album_photo_default"));
		this.bitmapCacheManager.generateBitmapCacheWork();		
	}

	/** 判断是否单选模式 */
	private boolean isSingleSelection(){
		return TYPE_SINGLE.equalsIgnoreCase(this.currentType);
	}
	
	
	/*
	 * 加载相册列表
	 */
	private List<YYPhotoAlbum> getYYPhotoAlbumList() {
		// Sorted by DATE_TAKEN descending, so every album lists its newest photos first.
		Cursor cursor = MediaStore.Images.Media.query(getContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				IMAGE_PROJECTION, IMAGE_SELECTION, new String[] { String.valueOf(IMAGE_SIZE_LIMIT) },
				MediaStore.Images.Media.DATE_TAKEN + " DESC");

		YYPhotoAlbum total = new YYPhotoAlbum();
		total.setName(getContext().getString(ResourceUtil.getStringId(getContext(), "yyim_album_all_photo")));
		total.setBitmap(ResourceUtil.getDrawableId(getContext(), "yyim_album_photo_default"));
		total.setTotal(true);
		
		// LinkedHashMap keeps buckets in first-seen order. Because rows arrive newest first,
		// albums are ordered by their newest photo.
		Map<String, YYPhotoAlbum> albumMap = new LinkedHashMap<String, YYPhotoAlbum>();
		while (cursor.moveToNext()) {
			// Reads columns 0, 2, 4 and 5 of IMAGE_PROJECTION: _ID, DATA, BUCKET_ID and
			// BUCKET_DISPLAY_NAME.
			String id = cursor.getString(0);
			String path = cursor.getString(2);
			String bucketId = cursor.getString(4);
			String bucketName = cursor.getString(5);
			
			// The same item object goes into both the all-photos album and its bucket album, so a
			// selection made in one shows in the other.
			YYPhotoItem photoItem = new YYPhotoItem(Integer.valueOf(id), path);
			total.addPhotoItem(photoItem);
			// The first row seen for a bucket creates its album with that row's id. Later rows
			// from the same bucket only append.
			YYPhotoAlbum photoAlbum = albumMap.get(bucketId);
			if(photoAlbum == null){
				photoAlbum = new YYPhotoAlbum(bucketName, Integer.parseInt(id));
				albumMap.put(bucketId, photoAlbum);
			}
			photoAlbum.addPhotoItem(photoItem);
		}
		cursor.close();
		List<YYPhotoAlbum> aibumList = new ArrayList<YYPhotoAlbum>();
		aibumList.add(total);
		aibumList.addAll(albumMap.values());
		return aibumList;
	}

	public YYPhotoAlbum getAlbum() {
		return this.aibum;
	}

	/** Starts the choice with these photos, ticked where the album holds them. */
	public void select(List<String> paths) {
		// Each path is matched against the all-photos list, and the matching item is marked
		// selected so the grid shows it ticked. A path with no match still gets a new item with id
		// 0 and is counted.
		for (String path : paths) {
			YYPhotoItem photo = new YYPhotoItem(0, path);
			for (YYPhotoItem item : this.aibumList.get(0).getPhotoList()) {
				if (path.equals(item.getPhotoPath())) photo = item;
			}
			photo.setSelect(true);
			this.selPhotoList.add(photo);
		}
		updateTitleCount();
	}

	public int getSelectPhotoCount() {
		return this.selPhotoList.size();
	}

	/**
	 * 更新标题栏
	 */
	public void updateTitleCount() {
		int count = getSelectPhotoCount();
		StringBuilder sendTitle = null;
		// With count 3 the button reads the send label followed by "(3/9)" and is enabled. With 0
		// it shows the bare label and is disabled.
		if (count > 0) {
			sendTitle = new StringBuilder(getContext().getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_send"))).append(
					"(").append(count).append("/9").append(")");
			this.confirmTextView.setText(sendTitle.toString());
			this.confirmTextView.setEnabled(true);
			this.confirmTextView.setEnabled(true);
		} else {
			String cancel = getContext().getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_send"));
			this.confirmTextView.setText(cancel);
			this.confirmTextView.setEnabled(false);
			this.confirmTextView.setEnabled(false);
		}
		// Also refreshes the title to the current album's name, which is why album switches call
		// this method.
		this.titleTextView.setText(getAlbum().getName());
	}

	/** 事件处理 */
	@Override
	public void onClick(View v) {
		// One listener serves the background, back button, title zone and confirm button, and
		// dispatches by comparing view ids.
		if (v.getId() == ResourceUtil.getId(getContext(), "yyim_album_list_background")) {
			hideAlbumList();
		} else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_topbar_back_button")) {
			this.dismiss();
		} else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_album_topbar_title_zone")) {
			changeAlbum();
		} else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_send_confirm_button")) {
			onConfirm();
		}
	}

	/**
	 * 打开相册列表
	 */
	private void showAlbumList() {
		// Blocks focus on grid children while the album list covers the grid. hideAlbumList
		// restores FOCUS_AFTER_DESCENDANTS.
		this.gridPhoto.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
		this.listAlbum.startAnimation(getEnterAnimation());
		this.viewBackground.setVisibility(View.VISIBLE);
		this.listAlbum.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏相册列表   关闭相册列表
	 */
	private void hideAlbumList() {
		// Visibility becomes GONE right after the exit animation starts, and the animation plays
		// on the list anyway.
		this.gridPhoto.setDescendantFocusability(GridView.FOCUS_AFTER_DESCENDANTS);
		this.listAlbum.startAnimation(getExitAnimation());
		this.viewBackground.setVisibility(View.GONE);
		this.listAlbum.setVisibility(View.GONE);
	}

	/**
	 * 相册列表进入动画
	 */
	private AnimationSet getEnterAnimation() {
		// The TranslateAnimation is built once and cached. Each call wraps it in a new
		// AnimationSet.
		AnimationSet localAnimationSet = new AnimationSet(true);
		if (this.enterAnimation == null) {
			// Type 1 is Animation.RELATIVE_TO_SELF. Y moves from -1.0 to 0, so the list slides
			// down from one full height above its place, over 400 ms.
			this.enterAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
			this.enterAnimation.setDuration(400L);
		}
		localAnimationSet.addAnimation(this.enterAnimation);
		return localAnimationSet;
	}

	/**
	 * 相册列表退出动画
	 */
	private AnimationSet getExitAnimation() {
		AnimationSet localAnimationSet = new AnimationSet(true);
		if (this.exitAnimation == null) {
			// The reverse of the enter animation: Y goes from 0 to -1.0, sliding the list up out
			// of view.
			this.exitAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
			this.exitAnimation.setDuration(400L);
		}
		localAnimationSet.addAnimation(this.exitAnimation);
		return localAnimationSet;
	}

	/**
	 * 改变相册
	 */
	private void changeAlbum() {
		// The album list's visibility decides the toggle, so this works whichever way it was last
		// closed.
		if (this.listAlbum.getVisibility() == View.VISIBLE) {
			hideAlbumList();
		} else {
			showAlbumList();
		}
	}

	public void onConfirm() {
		// Passes the live selPhotoList object itself, not a copy.
		this.listener.setImageList(selPhotoList);
		this.dismiss();
	}

	/**
	 * 相册列表点击事件
	 * 选择相册
	 *
	 */
	private class AlbumOnItemClickListener implements AdapterView.OnItemClickListener {
		public AlbumOnItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Closes the list first, then moves the current-choice flag from the old album to the
			// picked one.
			hideAlbumList();
			AlbumPhotoDialog.this.aibum.setCurrentChoice(false);
			AlbumPhotoDialog.this.aibum = AlbumPhotoDialog.this.aibumList.get(position);
			AlbumPhotoDialog.this.aibum.setCurrentChoice(true);

			updateTitleCount();
			// The grid gets a new adapter over the picked album's photos. notifyDataSetChanged on
			// albumAdapter redraws the list with the moved flag.
			AlbumPhotoDialog.this.photoAapter = new PhotoAdappter(getContext(), AlbumPhotoDialog.this.aibum.getPhotoList());
			AlbumPhotoDialog.this.gridPhoto.setAdapter(AlbumPhotoDialog.this.photoAapter);
			AlbumPhotoDialog.this.albumAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * GridView 的内容适配器
	 *
	 */
	class PhotoAdappter extends BaseAdapter {

		private Context context;
		private List<YYPhotoItem> photoList;

		public PhotoAdappter(Context context, List<YYPhotoItem> photoList) {
			this.context = context;
			this.photoList = photoList;
		}

		@Override
		public int getCount() {
			// Counts the album list this adapter was built with. An album switch replaces the
			// whole adapter rather than changing this list.
			return this.photoList.size();
		}

		@Override
		public YYPhotoItem getItem(int position) {
			return this.photoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PhotoViewHolder holder = null;
			// Only newly created cells are sized and inflated; recycled cells reuse the holder
			// stored under the tag.
			if (convertView == null) {
				convertView = new RelativeLayout(this.context);
				int itemWidth = 0;
				
				int photoSpacingId = getContext().getResources().getIdentifier("yyim_album_photo_spacing", "dimen", getContext().getPackageName());
				int dimension = getContext().getResources().getDimensionPixelSize(photoSpacingId);
				// Three square columns with four spacing gaps. For example, a 1080 px screen with
				// 12 px spacing gives (1080 - 48) / 3 = 344 px per side.
				itemWidth = (getContext().getResources().getDisplayMetrics().widthPixels - (4 * dimension)) / 3;

				GridView.LayoutParams param = new GridView.LayoutParams(itemWidth, itemWidth);
				convertView.setLayoutParams(param);
				
				LayoutInflater.from(this.context).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_view_album_grid_item"), (ViewGroup) convertView);
				holder = new PhotoViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "yyim_album_griditem_photo"));
				holder.bgView = (View) convertView.findViewById(ResourceUtil.getId(getContext(), "yyim_album_griditem_background"));
				holder.select = (View) convertView.findViewById(ResourceUtil.getId(getContext(), "yyim_album_griditem_select"));
				holder.check = (CheckBox) convertView.findViewById(ResourceUtil.getId(getContext(), "yyim_album_griditem_checkbox"));
				// A string resource id serves as the tag key, and the same key is used to read the
				// holder back.
				convertView.setTag(ResourceUtil.getStringId(getContext(), "yyim_viewholder"), holder);
			} else {
				holder = (PhotoViewHolder) convertView.getTag(ResourceUtil.getStringId(getContext(), "yyim_viewholder"));
				convertView.getMeasuredHeight();
			}

			// Updated on every bind, so click handlers created for a recycled cell can read the
			// position it currently shows.
			holder.position = position;
			
			//初始化CheckBox
			if(isSingleSelection()){
				// Only the multi-select branch marks the first cell as the camera.
				initSingleSelectedView(holder, position);
			}else{
				initMultiSelectedView(holder, position);
			}
			return convertView;
		}   
		
		
		/**
		 * 单选时选中动作
		 * 
		 * @param holder
		 * @param position
		 */
		private void initSingleSelectedView(final PhotoViewHolder holder, final int position){
			// Single mode loads the photo and hides the select control. Tapping the image only
			// shows a toast with the bound position.
			AlbumPhotoDialog.this.bitmapCacheManager.loadFormCache(this.photoList.get(position).getPhotoPath(), holder.imageView);
			holder.select.setVisibility(View.GONE);
			holder.imageView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					ToastUtil.showLong(context, "single:holder.position--" + holder.position);
				}
				
			});
		}
		
		/**
		 * 多选时选中动作
		 * 
		 * @param holder
		 * @param position
		 */
		private void initMultiSelectedView(final PhotoViewHolder holder, final int position){
			// In multi-select the cell at position 0 is the camera tile, so the album's item at
			// index 0 is never drawn as a photo there.
			if (holder.position == 0) {// 相机
				// icon
				holder.imageView.setImageResource(ResourceUtil.getDrawableId(getContext(), "yyim_photo_camera"));
				// bg
				holder.imageView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "yyim_chat_camera_bg"));
				// 设置图片居中
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// Opening the camera is delegated to the listener; the dialog itself does nothing
				// more.
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						AlbumPhotoDialog.this.listener.openCamera();
					}
				});

				holder.select.setVisibility(View.INVISIBLE);
				holder.bgView.setVisibility(View.INVISIBLE);
			}
			else { // photo
				// Resets the scale type and background, because a recycled cell may last have been
				// the camera tile with CENTER_INSIDE and the camera background.
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.imageView.setBackgroundColor(getContext().getResources().getColor(
						ResourceUtil.getColorId(getContext(), "yyim_transparent")));
				// The image click shows a toast with the photo's path, looked up in the current
				// album by position.
				AlbumPhotoDialog.this.bitmapCacheManager.loadFormCache(this.photoList.get(position).getPhotoPath(), holder.imageView);
				holder.select.setVisibility(View.VISIBLE);
				holder.imageView.setOnClickListener(new View.OnClickListener() {
					// 查看图片
					@Override
					public void onClick(View paramView) {
						String path = AlbumPhotoDialog.this.aibum.getPhotoItem(position).getPhotoPath();
						ToastUtil.showLong(context, "图片查看path:"+path);
					}
				});

				holder.select.setOnClickListener(new View.OnClickListener() {
					// 选中动作
					@Override
					public void onClick(View paramView) {
						// The tick to apply is the opposite of the bound item's current flag.
						boolean isChecked = false;
						//选中状态需要反过来
						if (photoList.get(position).isSelect()) {
							isChecked = false;
						} else {
							isChecked = true;
						}
						//由于视图是重用的，因此要获取位置
						int curPosition = holder.position;
						YYPhotoItem photoItem = photoList.get(curPosition);
						if (isChecked) {
							// With 9 already picked, a new pick is refused: a toast shows the
							// limit and the checkbox is reset to the item's unchanged flag.
							if (selPhotoList.size() >= 9) {
								ToastUtil.showLong(context, context.getString(ResourceUtil.getStringId(getContext(), "yyim_album_max_toast"), 9));
								holder.check.setChecked(photoItem.isSelect());
								return;
							} else {
								photoItem.setSelect(isChecked);
								// The contains check keeps an item from being added twice.
								if (!selPhotoList.contains(photoItem)) {
									selPhotoList.add(photoItem);
								}
							}
						} else {
							// Deselecting clears the flag and removes the item by equality.
							photoItem.setSelect(isChecked);
							selPhotoList.remove(photoItem);
						}
						// The overlay follows the item's final flag, so it is right even on the
						// refused path's early return.
						if(photoItem.isSelect()){
							holder.bgView.setVisibility(View.VISIBLE);
						}else{
							holder.bgView.setVisibility(View.INVISIBLE);
						}
						
						
						// Refreshes the count, then redraws both the grid and the thumbnail strip
						// from the shared list.
						updateTitleCount();
						AlbumPhotoDialog.this.photoAapter.notifyDataSetChanged();
						AlbumPhotoDialog.this.thumbAdapter.notifyDataSetChanged();
					}
				});
				// Every bind syncs the checkbox and overlay with the item, because the recycled
				// cell may have shown another photo before.
				holder.check.setChecked(this.photoList.get(position).isSelect());
				holder.bgView.setVisibility(this.photoList.get(position).isSelect() ? View.VISIBLE : View.INVISIBLE);
			}			
		}
		
		
		/**
		 * Stores the cell's child views plus the last bound position, which the click handlers
		 * read.
		 */
		class PhotoViewHolder {
			int position;
			ImageView imageView;
			View bgView;
			View select;
			CheckBox check;
		}
	}

	/**
	 * 已选择图片的缩略图视图的适配器
	 *
	 */
	class ThumbAdapter extends BaseAdapter {

		private Context context;
		public ThumbAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads selPhotoList directly, so it changes whenever the list does; the callers still
			// call notifyDataSetChanged.
			return selPhotoList.size();
		}

		@Override
		public YYPhotoItem getItem(int position) {
			return selPhotoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = new RelativeLayout(this.context);
				// GridView.LayoutParams are used here even though this adapter backs a
				// HorizontalListView.
				GridView.LayoutParams param = new GridView.LayoutParams(GridView.LayoutParams.WRAP_CONTENT, GridView.LayoutParams.MATCH_PARENT);
				LayoutInflater.from(this.context).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_view_album_thumb_item"), (ViewGroup) convertView);
				convertView.setLayoutParams(param);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "yyim_album_thumbview_image"));
				convertView.setTag(ResourceUtil.getStringId(getContext(), "yyim_viewholder"), holder);
			} else {
				holder = (ViewHolder) convertView.getTag(ResourceUtil.getStringId(getContext(), "yyim_viewholder"));
			}

			// Each thumbnail is loaded from the path of the item at this position in the selection
			// order.
			holder.photoItem = selPhotoList.get(position);
			AlbumPhotoDialog.this.bitmapCacheManager.loadFormCache(selPhotoList.get(position).getPhotoPath(), holder.imageView);
			return convertView;
		}

		class ViewHolder {
			YYPhotoItem photoItem;
			ImageView imageView;
		}

	}

	/**
	 * 已选择图片的列表中的点击事件，点击后取消选中
	 *
	 */
	private class ThumbOnItemClickListener implements AdapterView.OnItemClickListener {
		public ThumbOnItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clears the item's flag before removing it by index, so the grid cell sharing that
			// item shows it unticked after the refresh.
			selPhotoList.get(position).setSelect(false);
			selPhotoList.remove(position);
			
			updateTitleCount();
			AlbumPhotoDialog.this.photoAapter.notifyDataSetChanged();
			AlbumPhotoDialog.this.thumbAdapter.notifyDataSetChanged();
		}
	}
}
