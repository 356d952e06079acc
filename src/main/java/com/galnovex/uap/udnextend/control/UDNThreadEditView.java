/*
 * Hosts a thread-editing form of title, content and attached images inside the UM control
 * framework, with an emoji panel, mention and type-choice buttons, and camera and album pickers.
 * Picker results arrive through ThreadEditCallBack, which turns returned paths into entries of
 * imageGridViewList, and the grid adapter renders them. The grid list always ends with a
 * placeholder entry drawn as the add button, so every mutation strips or replaces it and
 * updateImageGridView re-appends it. Emoji-panel and keyboard visibility are tracked in flags that
 * the click handler sets and the global layout listener applies. Script-facing reads and writes go
 * through getProperty and setProperty.
 */
package com.galnovex.uap.udnextend.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.activity.AlbumPhotoActivity;
import com.galnovex.sns.im.uapmobile.activity.CameraEditActivity;
import com.galnovex.sns.im.uapmobile.activity.ImagePreviewActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.common.YMStorageUtil;
import com.galnovex.uap.udnextend.smile.EmojiKeyboard;
import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.IActivityEvents;
import com.galnovex.uap.um.core.OnUMActivityResultListener;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class UDNThreadEditView extends LinearLayout implements UMControl, View.OnClickListener, IActivityEvents {
	private UMActivity activity;
	private Context context;
	protected ThirdControl mControl = new ThirdControl(this);
	private LayoutInflater layoutInflater;
	private EditText contentEditText;
	private EditText titleEditText;
	private View typeChoiceView;
	private TextView typeChoiceTextView;
	private ImageView typeChoiceImageView;
	private ImageButton cameraButton;
	private ImageButton albumButton;
	private ImageButton smileButton;
	private ImageButton atButton;
	private ImageButton keyboardButton;
	private GridView imageGridView;
	/**
	 * Image paths shown in the grid, always followed by the ADD_BUTTON_IMAGE placeholder once
	 * updateImageGridView has run; the same list is handed to the album and preview screens as the
	 * current selection.
	 */
	private List<String> imageGridViewList = new ArrayList<>();
	ImageGridViewAdapter gridAdapter = new ImageGridViewAdapter();
	/**
	 * Placeholder value held in the last grid slot; the adapter keys on position, not on this
	 * value, to draw the add button.
	 */
	private static final String ADD_BUTTON_IMAGE = "default";
	private EmojiKeyboard smileView;
	/**
	 * Shared by the album picker and the image preview, so both results land in the same branch of
	 * ThreadEditCallBack.
	 */
	public static final int REQUEST_IMAGE = 0;//从相册上传获得图片
	private static final int REQUEST_CAMERA = 4;
	private View rootView;
	private BitmapCacheManager bitmapCacheManager;

	/**
	 * Height of the root view at its first layout, used as the baseline for detecting the soft
	 * keyboard.
	 */
	private int rootHeight;
	private boolean rootHasInited = false;// root布局是否初始化
	private InputMethodManager inputMethodManager;

	private boolean isSmileShow = false;
	private boolean isSoftInputShow = false;

	/**
	 * Set on each camera click to a fresh file and read again by the REQUEST_CAMERA and 99 result
	 * branches, so it must survive until the edit screen returns.
	 */
	private String cameraFilePath = "";

	// 整个view的高度监听类
	private ViewTreeObserver.OnGlobalLayoutListener rootViewGlobleListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			// The first layout pass only records the baseline height; no visibility decision is
			// made until a later pass has something to compare against.
			if (!rootHasInited) {
				rootHeight = rootView.getHeight();
				rootHasInited = true;
				return;
			}

			// A height change of more than 100 pixels is read as the keyboard being shown, e.g. a
			// baseline of 1800 and a current height of 1100 differ by 700.
			if (Math.abs(rootView.getHeight() - rootHeight) > 100) {// 监听到键盘显示或隐藏，隐藏表情布局

				// 若表情栏打开，关闭表情布局
				if (isSmileShow) {
					smileView.setVisibility(View.GONE);
					isSmileShow = false;
					setADJUST_RESIZE();
				}
				isSoftInputShow = true;
			} else {// 监听到键盘隐藏
				isSoftInputShow = false;

				if (isADJUST_PAN) {
					setADJUST_RESIZE();
				}

			}

			// Visibility of the emoji panel is applied here from the flags, so setting isSmileShow
			// in onClick only takes effect on the next layout pass.
			if (isSoftInputShow == false) {
				if (isSmileShow) {
					smileView.setVisibility(View.VISIBLE);
				} else {
					smileView.setVisibility(View.GONE);
				}
			} else {
				smileView.setVisibility(View.GONE);
			}

		}
	};
	/**
	 * True while the window is in SOFT_INPUT_ADJUST_PAN, so listeners know whether to switch back
	 * to resize mode.
	 */
	private boolean isADJUST_PAN;

	/**
	 * The context must be a UMActivity, since initUMActivityResultListener casts it without a
	 * check.
	 */
	public UDNThreadEditView(Context context) {
		super(context);
		if (getContext() instanceof UMActivity) {
			activity = (UMActivity) getContext();
		}
		this.context = context;
		initUMActivityResultListener();
		initView();
	}

	/**
	 * Registers this view's result callback on the activity; it is called again before every
	 * startActivityForResult so the result of that launch is routed to this view.
	 */
	private void initUMActivityResultListener() {
		((UMActivity) context).setOnUMActivityResultListener(new ThreadEditCallBack());
	}

	// 图片选择及拍照回调
	private class ThreadEditCallBack implements OnUMActivityResultListener {
		@Override
		public void onUMActivityResult(UMActivity activity, int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			// Album and preview results replace the whole image list with the returned photo
			// paths; a null intent, as on cancel, leaves the grid unchanged.
			case REQUEST_IMAGE:
				if (data != null && !"".equals(data)) {
					ArrayList<YYPhotoItem> photoList = (ArrayList<YYPhotoItem>) data
							.getSerializableExtra("ALBUM_PHOTOS");
					List<String> pathList = new ArrayList<>();
					for (YYPhotoItem photo : photoList) {
						pathList.add(photo.getPhotoPath());
					}
					addImageList(pathList);
				}
				break;
			case REQUEST_CAMERA:
				// After a successful capture into cameraFilePath, the photo goes to the edit
				// screen under request code 99 rather than straight into the grid.
				if (resultCode == Activity.RESULT_OK) {
					Intent cameraIntent = new Intent(activity, CameraEditActivity.class);
					cameraIntent.putExtra("EXTRA_FILE_PATH", cameraFilePath);
					activity.startActivityForResult(cameraIntent, 99);
				}
				break;
			case 99:
				if (data != null) {
					// When the edit screen reports OPTION_RESULT, the file is rewritten only if
					// its stored rotation is positive; otherwise it is decoded scaled to the
					// screen size, rotated if needed and always recompressed in place.
					if (data.getBooleanExtra("OPTION_RESULT", false)) {
						File file = new File(cameraFilePath);
						int degree = LocalBigImageUtil.readPictureDegree(cameraFilePath);
						if (degree > 0) {
							Bitmap temp = LocalBigImageUtil.rotateBitmap(BitmapFactory.decodeFile(cameraFilePath),
									degree);
							FileUtils.compressBmpToFile(temp, file);
						}
					} else {
						DisplayMetrics dm = new DisplayMetrics();
						activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
						int mScreenW = dm.widthPixels;
						int mScreenH = dm.heightPixels;
						Bitmap curImageBitmap = LocalBigImageUtil.getBitmapFromFile(cameraFilePath, mScreenW,
								mScreenH);
						File file = new File(cameraFilePath);
						int isrotateImage = LocalBigImageUtil.readPictureDegree(cameraFilePath);
						if (isrotateImage > 0) {
							curImageBitmap = LocalBigImageUtil.rotateBitmap(curImageBitmap, isrotateImage);
						}
						FileUtils.compressBmpToFile(curImageBitmap, file);
					}

					// The processed photo is copied into the UDN/image folder on external storage
					// and announced to the media scanner; only when the folder check and the copy
					// both succeed is the copied path added to the grid.
					String sdPath = YMStorageUtil.getExternalDir().getPath() + File.separator + "UDN"
							+ File.separator + "image";
					if (YMStorageUtil.checkDirPath(sdPath)) {
						File file = new File(cameraFilePath);
						String newPath = sdPath + File.separator + file.getName();
						if (FileUtils.copyFile(cameraFilePath, newPath)) {
							activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.parse("file://" + newPath)));
							addImage(newPath);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	protected void initView() {
		// Inflation must precede every findViewById below, since all child views come from the
		// udn_thread_edit_view layout.
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.LEFT);

		layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "udn_thread_edit_view"), this);

		// Bitmap cache used by the grid adapter to load thumbnails, showing the album default
		// drawable until an image is ready.
		bitmapCacheManager = new BitmapCacheManager(context, false, 0, 80);
		bitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(context, "yyim_album_photo_default"));
		bitmapCacheManager.generateBitmapCacheWork();
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		rootView = findViewById(ResourceUtil.getId(context, "udn_root"));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootViewGlobleListener);
		imageGridView = (GridView) findViewById(ResourceUtil.getId(context, "udn_image_gridview"));
		// The adapter is attached before updateImageGridView because setGridViewHeight reads the
		// count through gView.getAdapter().
		imageGridView.setAdapter(gridAdapter);
		updateImageGridView();
		cameraButton = (ImageButton) findViewById(ResourceUtil.getId(context, "udn_edittool_camera"));
		albumButton = (ImageButton) findViewById(ResourceUtil.getId(context, "udn_edittool_album"));
		smileButton = (ImageButton) findViewById(ResourceUtil.getId(context, "udn_edittool_smile"));
		atButton = (ImageButton) findViewById(ResourceUtil.getId(context, "udn_edittool_at"));
		keyboardButton = (ImageButton) findViewById(ResourceUtil.getId(context, "udn_edittool_keyboard"));
		typeChoiceView = (View) findViewById(ResourceUtil.getId(context, "udn_type_choice_view"));
		typeChoiceTextView = (TextView) findViewById(ResourceUtil.getId(context, "udn_type_choice_text"));
		typeChoiceImageView = (ImageView) findViewById(ResourceUtil.getId(context, "udn_type_choice_image"));
		typeChoiceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTypeChoice();
			}
		});
		typeChoiceImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTypeChoice();
			}
		});
		keyboardButton.setOnClickListener(this);
		atButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAllExtendView();
				if (activity != null) {
					UMEventArgs args = new UMEventArgs(activity);
					mControl.onEvent("onatchoice", UDNThreadEditView.this, args);
				}
			}
		});
		contentEditText = (EditText) findViewById(ResourceUtil.getId(context, "udn_content_edit_text"));
		titleEditText = (EditText) findViewById(ResourceUtil.getId(context, "udn_tittle_edit_text"));
		// Focusing either text field hides the emoji panel and asks for the keyboard for that
		// field.
		titleEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					smileView.setVisibility(View.GONE);
					isSmileShow = false;
					inputMethodManager.showSoftInput(titleEditText, 0);
				}
			}
		});
		contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					smileView.setVisibility(View.GONE);
					isSmileShow = false;
					inputMethodManager.showSoftInput(contentEditText, 0);
				}
			}
		});
		initEmojiView();
		cameraButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideAllExtendView();
				initUMActivityResultListener();
				// Each capture gets a new random file name, so an earlier photo is never
				// overwritten and cameraFilePath uniquely names this shot.
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 用随机UUID生成文件名，确保每次拍照的图片都不同
				File file = new File(YMStorageUtil.getImagePath(context),
						UUID.randomUUID().toString() + ".jpg");
				cameraFilePath = file.getPath();
				Uri mOutPutFileUri = Uri.fromFile(file);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
				cameraIntent.putExtra("orientation", 0);
				activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
			}
		});

		albumButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openAlbumActivity();
			}
		});

	}

	/**
	 * Passes the current list, placeholder included, as the existing selection; the result returns
	 * under REQUEST_IMAGE.
	 */
	private void openAlbumActivity() {
		hideAllExtendView();
		initUMActivityResultListener();
		Intent photoIntent = new Intent(activity, AlbumPhotoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUNDLE_SELECT_PATHS", (Serializable) imageGridViewList);
		bundle.putSerializable("BUNDLE_SELECT_MODE", 0);
		photoIntent.putExtras(bundle);
		activity.startActivityForResult(photoIntent, REQUEST_IMAGE);
	}

	/**
	 * Fires the script event registered via setProperty("ontypechoice", ...) after closing the
	 * emoji panel; nothing fires if the context is not a UMActivity.
	 */
	private void openTypeChoice() {
		hideAllExtendView();
		if (activity != null) {
			UMEventArgs args = new UMEventArgs(activity);
			mControl.onEvent("ontypechoice", UDNThreadEditView.this, args);
		}
	}

	/**
	 * 初始化表情布局
	 */
	private void initEmojiView() {
		smileButton.setOnClickListener(this);
		smileView = (EmojiKeyboard) findViewById(ResourceUtil.getId(context, "udn_emoji_view"));
		smileView.setVisibility(View.GONE);
		smileView.setEventListener(new EmojiKeyboard.EventListener() {

			@Override
			public void onEmojiSelected(String res) {
				EmojiKeyboard.input(contentEditText, res);
			}

			@Override
			public void onBackspace() {
				EmojiKeyboard.backspace(contentEditText);

			}
		});
	}

	/**
	 * Adapter over imageGridViewList where the last position is always drawn as the add button and
	 * every other position as a thumbnail.
	 */
	private class ImageGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageGridViewList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageGridViewList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh item view is inflated for every call and convertView is not reused.
			View view = LayoutInflater.from(context)
					.inflate(ResourceUtil.getLayoutId(context, "udn_image_grid_item"), null);
			ImageView mMemberIcon = (ImageView) view.findViewById(ResourceUtil.getId(context, "udn_image_grid_item_icon"));
			// The final position is the placeholder: dotted border, add icon and a click that
			// opens the album picker.
			if (position == (getCount() - 1)) {
				view.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"),
						ResourceUtil.getStringId(context, "yyim_yyim_yes"));
				int paddingdimen = getResources().getIdentifier("yyim_room_info_addbtn_padding", "dimen",
						context.getPackageName());
				int padding = (int) getResources().getDimensionPixelSize(paddingdimen);
				mMemberIcon.setPadding(padding, padding, padding, padding);
				mMemberIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "udn_shape_dotted"));
				mMemberIcon.setImageResource(ResourceUtil.getDrawableId(context, "yyim_room_info_add_member"));
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						openAlbumActivity();
					}
				});
			} else {
				view.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"),
						ResourceUtil.getStringId(context, "yyim_no"));
				mMemberIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mMemberIcon.setBackgroundColor(
						getResources().getColor(ResourceUtil.getColorId(context, "yyim_transparent")));
				bitmapCacheManager.loadFormCache(imageGridViewList.get(position), mMemberIcon);
				// Tapping a thumbnail opens the preview with the full list, and its result
				// replaces the list through the REQUEST_IMAGE branch.
				mMemberIcon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						initUMActivityResultListener();
						Intent photoIntent = new Intent(activity, ImagePreviewActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("BUNDLE_SELECT_PATHS",
								(Serializable) imageGridViewList);
						bundle.putSerializable("BUNDLE_SELECT_MODE", 0);
						photoIntent.putExtras(bundle);
						activity.startActivityForResult(photoIntent, REQUEST_IMAGE);
					}
				});
			}
			return view;
		}
	}

	/**
	 * Appends the placeholder, then resizes and refreshes the grid; every caller must first remove
	 * or clear the previous placeholder or it would appear twice.
	 */
	private void updateImageGridView() {
		imageGridViewList.add(ADD_BUTTON_IMAGE);
		setGridViewHeight(imageGridView);
		gridAdapter.notifyDataSetChanged(); // 更新列表
	}

	/**
	 * 动态调整图片网格的高度
	 */
	private void setGridViewHeight(GridView gView) {
		// 每行的高度
		float colheight = DensityUtils.dipTopx(context, 62);
		// 竖直方向上的间距
		float verticalSpace = DensityUtils.dipTopx(context, 10);
		// 图片总数
		int num = gView.getAdapter().getCount();

		int colCount = (int) Math.ceil(num / 4.0);

		float totalHeight = (colCount * (colheight + verticalSpace)) + verticalSpace;// 这10f是距离上边的padding
		ViewGroup.LayoutParams params = gView.getLayoutParams();
		params.height = (int) totalHeight;
		gView.setLayoutParams(params);
	}

	/**
	 * 隐藏所有布局
	 */
	private void hideAllExtendView() {
		if (isSmileShow) {
			isSmileShow = false;
			smileView.setVisibility(View.GONE);
		}
		if (isSoftInputShow) {
			isSoftInputShow = false;

			if (isADJUST_PAN) {
				setADJUST_RESIZE();
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Opening and closing the emoji panel both hide the keyboard if it is flagged as shown and
		// switch to pan mode, so the window does not resize while the panel takes the keyboard's
		// place; the panel itself is shown or hidden by the layout listener.
		if (v.getId() == ResourceUtil.getId(context, "udn_edittool_smile")) {
			// 打开表情布局
			if (isSmileShow == false) {// 点击打开表情布局，实际上兼容了键盘显示和表情布局同时显示的情况

				// 若软键盘打开，手动关闭软键盘
				if (isSoftInputShow) {
					isSoftInputShow = false;
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

				}
				setADJUST_PAN();
				isSmileShow = true;
			} else {
				// 关闭表情布局，显示软键盘和表情布局是同一时间，软键盘显示优先

				// 若软键盘打开，手动关闭软键盘
				if (isSoftInputShow) {
					isSoftInputShow = false;
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

				}
				setADJUST_PAN();
				isSmileShow = false;
			}

		}

		// toggleSoftInput flips the keyboard state, so isSoftInputShow is kept in step to decide
		// between resize mode when opening and pan mode when closing.
		if (v.getId() == ResourceUtil.getId(context, "udn_edittool_keyboard")) {

			// 直接打开软键盘
			if (isSoftInputShow == false) {
				isSoftInputShow = true;
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				isSmileShow = false;
				setADJUST_RESIZE();

			} else {
				// 关闭软键盘
				isSoftInputShow = false;
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_PAN();
			}
		}

	}

	/**
	 * Replaces the trailing placeholder with the new path, then updateImageGridView puts the
	 * placeholder back at the end; e.g. ["a.jpg", "default"] becomes ["a.jpg", "new.jpg",
	 * "default"].
	 */
	private void addImage(String path) {
		int size = imageGridViewList.size();
		imageGridViewList.remove(size - 1);
		imageGridViewList.add(path);
		updateImageGridView();
	}

	/**
	 * Discards every current entry, placeholder included, in favour of the returned paths before
	 * the placeholder is re-appended.
	 */
	private void addImageList(List<String> newImagePathlist) {
		imageGridViewList.clear();
		imageGridViewList.addAll(newImagePathlist);
		updateImageGridView();
	}

	/**
	 * Also records the mode in isADJUST_PAN so the layout listener and hideAllExtendView can
	 * restore resize mode.
	 */
	private void setADJUST_PAN() {
		isADJUST_PAN = true;
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Resize mode is combined with SOFT_INPUT_STATE_HIDDEN.
	 */
	private void setADJUST_RESIZE() {
		isADJUST_PAN = false;
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public String getProperty(String name) {
		String result = null;
		// Names are matched case-insensitively, and an unknown name returns null.
		if ("title".equalsIgnoreCase(name)) {
			result = titleEditText.getText().toString();
		} else if ("content".equalsIgnoreCase(name)) {
			result = contentEditText.getText().toString();
		} else if ("image_list".equalsIgnoreCase(name)) {
			// 最后一项是添加按钮，不计入图片列表
			if (imageGridViewList != null && imageGridViewList.size() > 1) {
				JSONArray imagePathArray = new JSONArray();
				for (int i = 0; i < imageGridViewList.size() - 1; i++) {
					imagePathArray.put(imageGridViewList.get(i));
				}
				result = imagePathArray.toString();
			} else {
				result = new JSONArray().toString();
			}
		}
		return result;
	}

	@Override
	public void init() {
		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attrs) {
		mControl.setProperty(attrs);
	}

	@Override
	public void setProperty(String name, final String value) {
		// Binds the script action in value to the event fired by openTypeChoice, or by the mention
		// button for onatchoice, through ActionProcessor.
		if ("ontypechoice".equalsIgnoreCase(name)) {
			setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View view, UMEventArgs args) {
					ActionProcessor.execView(view, value, args);
				}
			});
		}

		if ("onatchoice".equalsIgnoreCase(name)) {
			setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View view, UMEventArgs args) {
					ActionProcessor.execView(view, value, args);
				}
			});
		}

		// Any value other than a case-insensitive "true" hides the title field and the type
		// chooser.
		if ("ispublish".equalsIgnoreCase(name)) {
			boolean ispublish = Boolean.parseBoolean(value);
			if (ispublish) {
				titleEditText.setVisibility(View.VISIBLE);
				typeChoiceView.setVisibility(View.VISIBLE);
			} else {
				titleEditText.setVisibility(View.GONE);
				typeChoiceView.setVisibility(View.GONE);
			}
		}
		if ("content".equalsIgnoreCase(name)) {
			contentEditText.setText(value);
		}
		// Only the label text changes; the type chooser's click still fires ontypechoice.
		if ("type".equalsIgnoreCase(name)) {
			typeChoiceTextView.setText(value);
		}

	}

	@Override
	public void setup() {
		mControl.setup();
	}

	@Override
	public void setEvent(String eventName, OnEventListener listener) {
		mControl.setEvent(eventName, listener);
	}

	@Override
	public String getAllProperty() {
		return mControl.toString();
	}

	/**
	 * The activity lifecycle callbacks take no action; the view keeps its listeners and cache from
	 * initView.
	 */
	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

}
