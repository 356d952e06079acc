/*
 * Builds a chat screen as one composite view: a paged message list above an input bar that
 * switches between text entry, an emoji panel, a voice-record button and a grid of extra actions
 * (camera, album, local file, location). The host framework configures it through setProperty. The
 * chat id and chat type start a query on a five-thread pool, and its result comes back through
 * ChatHandler on the UI thread; broadcasts caught by ChatReceiver add or reload messages the same
 * way. onClick, onTouch and the root's global layout listener share four visibility flags. The
 * layout listener infers keyboard visibility from root height changes and shows or hides the
 * panels to match. Outgoing text, audio, file, image and location messages all go to the
 * YYIMChatManager singleton with the current chat id and type, and album, camera, photo-edit and
 * location results return through chatViewCallBack.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.uapmobile.activity.AlbumPhotoActivity;
import com.galnovex.sns.im.uapmobile.activity.CameraEditActivity;
import com.galnovex.sns.im.uapmobile.activity.ImagePagerActivity;
import com.galnovex.sns.im.uapmobile.activity.MultyLocationActivity;
import com.galnovex.sns.im.uapmobile.adapter.ChatAdapter;
import com.galnovex.sns.im.uapmobile.control.dialog.DialogUtil;
import com.galnovex.sns.im.uapmobile.control.dialog.LocalFileDialog;
import com.galnovex.sns.im.uapmobile.control.dialog.LocalFileEventListener;
import com.galnovex.sns.im.uapmobile.emoji.view.EmojiKeyboard;
import com.galnovex.sns.im.uapmobile.emoji.view.EmojiLinearLayout;
import com.galnovex.sns.im.uapmobile.emoji.view.EventListener;
import com.galnovex.sns.im.uapmobile.entity.FileItem;
import com.galnovex.sns.im.uapmobile.ui.widget.recoredview.WaveRecoredFrame;
import com.galnovex.sns.im.uapmobile.ui.widget.xlistview.MsgListView;
import com.galnovex.sns.im.uapmobile.util.RecordManager;
import com.galnovex.sns.im.util.YYIMAudioRecorder;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.sns.im.util.common.YMStorageUtil;
import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.IActivityEvents;
import com.galnovex.uap.um.core.OnUMActivityResultListener;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.util.BitmapUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jump.util.StringUtils;

public class YYIMChatCompositiveView extends YYIMBaseView implements UMControl, IActivityEvents, View.OnTouchListener, View.OnClickListener,
		ChatAdapter.ChatAdapterOpertionListener, LocalFileEventListener, MsgListView.IXListViewListener {
	/**
	 * Delegate for the framework side: properties this class does not match, setup, init and event
	 * binding are forwarded to it, and every UM event this view raises is fired through its
	 * onEvent.
	 */
	protected ThirdControl mControl = new ThirdControl(this);
	/**
	 * Assigned in the constructor only when getContext() is a UMActivity. The click callbacks that
	 * build UMEventArgs skip their work while it is null.
	 */
	private UMActivity activity;
	private Context context;

	// 监听软键盘自适应
	private boolean isADJUST_PAN = false;
	/** 选择表情view是否显示 */
	private boolean mIsFaceShow = false;
	/** 选择应用view是否显示 */
	private boolean mIsAppShow = false;
	/** 选择录音view是否显示 */
	private boolean mIsRecordAudioShow = false;
	/** 软键盘是否显示 */
	private boolean mIsSoftInputShow = false;
	/**
	 * Root height captured on the first global layout; every later layout is compared against it
	 * to decide whether the soft keyboard is open.
	 */
	private int selfHeight;

	/**
	 * One receiver object is registered for four actions, so a single unregisterReceiver call
	 * removes all of them.
	 */
	private ChatReceiver receiver = new ChatReceiver();

	/**
	 * Stops onResume and the broadcast=true property from registering the receiver twice, and
	 * stops onPause or broadcast=false from unregistering a receiver that is not registered.
	 */
	private boolean isReceiverRegist;
	// 页面的layout
	private LayoutInflater layoutInflater;

	/** 输入法管理 */
	private InputMethodManager inputMethodManager;
	/**
	 * Window attributes taken in initView; only the back-key handler reads them, through
	 * softInputMode.
	 */
	private WindowManager.LayoutParams windowParams;
	// 对话记录列表
	MsgListView messageListView;
	/**
	 * Holds the message rows. Its count is also the paging offset in onloadMore and the size of a
	 * full reload on a Chats.UPDATE broadcast.
	 */
	private ChatAdapter adapter;
	// 聊天id
	private String chatId = null;
	// 聊天类型
	private String chatType = null;
	/**
	 * Runs updateChat queries off the UI thread; results are posted back through handler, and
	 * onDestroy shuts the pool down.
	 */
	private ExecutorService updateChatTask = Executors.newFixedThreadPool(5);
	Dialog progress;

	// 主页面根view
	private View root;
	// 聊天功能划分大区域
	private View messageInputView;

	// 语音，表情，文字，应用（相册、拍照、本地文件、位置）转换按钮
	private ImageButton mSwitchBtn;

	// 输入文字框
	private EditText mChatEditText;
	private ImageButton mEmojiBtn;
	// 发送按钮
	private ImageButton mSendBtn;
	/**
	 * Visible only while the text box is empty; afterTextChanged and sendTextMessage swap it with
	 * mSendBtn.
	 */
	private ImageButton mExtendBtn;
	private GridView mExtendView;

	// 表情view
	private EmojiLinearLayout mEmojiView;

	// 语音/录音按钮
	private Button mRecordBtn;
	/**
	 * Read by stopVoice: when true, the recording is stopped but not sent. Sliding the finger up
	 * past the button height or a hover exit sets it; each recording end clears it.
	 */
	private boolean isCancelRecord = false;
	/**
	 * Y of the ACTION_DOWN on the record button, in the button's own coordinates; ACTION_MOVE
	 * measures the upward slide from here.
	 */
	private float recordStartY = 0;
	/**
	 * Prevents a second recording from starting on a repeated ACTION_DOWN, and prevents a stop
	 * when nothing was started.
	 */
	private boolean isRecordStart;
	/**
	 * Path of the latest recording. Either startVoice or the wave frame's success callback sets
	 * it, and sendAudioMessage reads it.
	 */
	private String audioFilePath;

	// 录音真正容器
	private FrameLayout mRecordView;
	// 录音时弹出布局
	private RelativeLayout mRecordProcess;
	/**
	 * Its drawable must be an AnimationDrawable, because startVoice and stopVoice cast it to start
	 * and stop the wave animation.
	 */
	private ImageView mRecordWave;

	/**
	 * Points and times of two successive touches on the message list; onTouch uses them to detect
	 * a quick double tap that starts recoredFrame.
	 */
	private PointF firstTouch;
	private PointF secondTouch;
	private long firClick = 0;
	private long secClick = 0;

	private WaveRecoredFrame recoredFrame;
	private TextView recordText;
	/**
	 * A new Timer is created for each recording to force a stop after DEFAULT_MAX_RECORD_TIME;
	 * every path that ends the recording cancels it.
	 */
	private Timer timer;
	/**
	 * 1000 × 60 = 60000 ms, one minute, used both as the Timer delay and as the wave frame's
	 * maximum recording time.
	 */
	private static final long DEFAULT_MAX_RECORD_TIME = 1000 * 60;
	/**
	 * Handler what codes; together with RECORED_FAILED below they give the three distinct values
	 * 0, 1 and 2 that ChatHandler switches on.
	 */
	private static final int MSGWHAT_MESSAGE_ADD = 1;
	private static final int MSGWHAT_MESSAGE_UPDATE = 2;
	private ChatHandler handler;
	/**
	 * Page size for the full loads triggered by properties and onResume, and for each onloadMore
	 * fetch.
	 */
	private static final int MAX_PAGE_SIZE = 15;
	public static final int RECORED_FAILED = 0;
	// 应用查看本地文件dialog
	LocalFileDialog localFileDialog;

	// 标记showAlbum、showCamera、showLocation、showLocalFile
	private String isShowCamera;
	/**
	 * These four strings stay null until their properties arrive. showExtendView builds nothing
	 * until all four are non-empty, and it adds an entry only for a value equal to "true",
	 * ignoring case.
	 */
	private String isShowAlbum;
	private String isShowLocalFile;
	private String isShowLocation;
	/**
	 * Request codes serve both as activity request codes and as the action keys stored in
	 * positionMap; the photo edit screen uses 99 separately.
	 */
	public static final int REQUEST_IMAGE = 0;
	public static final int REQUEST_LOCAL_FILE = 2;
	public static final int REQUEST_LOCATION = 3;
	private static final int REQUEST_CAMERA = 4;
	/**
	 * Target file for the camera intent, kept from the camera result through the edit result; the
	 * edit step reads and rewrites this same file before sending it.
	 */
	private String cameraFilePath = "";

	/**
	 * The context must be a UMActivity, because initUMActivityResultListener and initView cast it
	 * without a check. initView must run before setChatWindowAdapter, since the adapter is
	 * attached to the messageListView that initView finds.
	 */
	public YYIMChatCompositiveView(Context context) {
		super(context);
		if (getContext() instanceof UMActivity) {
			activity = (UMActivity) getContext();
		}
		this.context = context;
		handler = new ChatHandler(this);
		initUMActivityResultListener();
		initView();
		setChatWindowAdapter();
	}

	/**
	 * 初始化uapmobile回调结果监听器
	 */
	private void initUMActivityResultListener() {
		((UMActivity) context).setOnUMActivityResultListener(new chatViewCallBack());
	}

	/** 自定义ui初始化聊天界面布局 */
	private void initView() {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		// Inflates the chat layout into this view itself, so every findViewById below searches the
		// inflated children.
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_activity_chat"), this);

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		windowParams = ((UMActivity) context).getWindow().getAttributes();

		root = findViewById(ResourceUtil.getId(context, "yyim_root"));
		// The global layout listener fires on each relayout, including the window resize caused by
		// the soft keyboard; keyboard visibility is tracked this way rather than from the input
		// method.
		root.getViewTreeObserver().addOnGlobalLayoutListener(rootViewGlobleListener);

		messageListView = (MsgListView) findViewById(ResourceUtil.getId(context, "yyim_chat_message_list"));
		// Pull-up loading through onloadMore is on and pull-down refresh is off, which is why
		// onFlash is empty.
		messageListView.setPullLoadEnable(true);
		messageListView.setRefreshEnable(false);
		messageListView.setXListViewListener(this);

		messageInputView = findViewById(ResourceUtil.getId(context, "yyim_chat_option_view"));

		mSwitchBtn = (ImageButton) findViewById(ResourceUtil.getId(context, "yyim_chat_switch_btn"));
		mSwitchBtn.setOnClickListener(this);

		// The text watcher installed in initInputView refers to mSendBtn and mExtendBtn, which are
		// assigned later in this method; this works because the watcher runs only once text
		// changes.
		initInputView();
		initEmojiView();
		initRecordView();

		mSendBtn = (ImageButton) findViewById(ResourceUtil.getId(context, "yyim_chat_send_btn"));
		mSendBtn.setOnClickListener(this);

		initExtendView();
		initWaveRecoredFrame();
	}

	/**
	 * 设置软键盘弹出不自适应
	 */
	private void setADJUST_PAN() {
		// The flag lets the layout listener switch back to resize mode once it sees the keyboard
		// hidden.
		isADJUST_PAN = true;
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * 设置软键盘弹出自适应
	 */
	private void setADJUST_RESIZE() {
		isADJUST_PAN = false;
		// Also asks for the keyboard to start hidden, besides turning resize mode back on.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 显示表情view
	 */
	private void showFace() {
		mEmojiView.setVisibility(View.VISIBLE);
		mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(getContext(), "yyim_im_blue_face_btn"));
		// Each show call hides the other two panels, so after any show at most one of the emoji,
		// extend and record views is visible.
		hideAppExtend();
		hideRecored();
	}

	/**
	 * 隐藏表情view
	 */
	private void hideFace() {
		mEmojiView.setVisibility(View.GONE);
		mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(getContext(), "yyim_icon_emoji"));
	}

	/**
	 * 显示应用view
	 */
	private void showAppExtend() {
		mExtendView.setVisibility(View.VISIBLE);
		mExtendBtn.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "yyim_im_plus_btn_pressed"));
		hideFace();
		hideRecored();
	}

	/**
	 * 隐藏应用view
	 */
	private void hideAppExtend() {
		mExtendBtn.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "yyim_im_plus_btn_normal"));
		mExtendView.setVisibility(View.GONE);
	}

	/**
	 * 显示录音view
	 */
	private void showRecored() {
		// The record button takes the text box's place, and the switch button changes to a
		// keyboard icon for switching back.
		mSwitchBtn.setImageResource(ResourceUtil.getDrawableId(getContext(), "yyim_im_keyboard_btn"));
		mRecordView.setVisibility(View.VISIBLE);
		mChatEditText.setVisibility(View.GONE);

		hideFace();
		hideAppExtend();
	}

	/**
	 * 隐藏录音view
	 */
	private void hideRecored() {
		mRecordView.setVisibility(View.GONE);
		mChatEditText.setVisibility(View.VISIBLE);
		mSwitchBtn.setImageResource(ResourceUtil.getDrawableId(getContext(), "yyim_icon_record"));
	}

	/**
	 * 初始化输入文本框
	 */
	private void initInputView() {
		mChatEditText = (EditText) findViewById(ResourceUtil.getId(context, "yyim_chat_edit_text"));
		mChatEditText.setOnTouchListener(this);
		mChatEditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// The back key closes the emoji panel when the window's softInputMode equals 4 or
				// the panel flag is set. Returning true consumes the key; otherwise normal back
				// handling runs.
				if (keyCode == KeyEvent.KEYCODE_BACK && (windowParams.softInputMode == 4 || mIsFaceShow == true)) {
					mEmojiView.setVisibility(View.GONE);
					mIsFaceShow = false;
					mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(context, "yyim_icon_emoji"));
					handled = true;
				}
				return handled;
			}
		});
		mChatEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing "a" shows send and hides extend; deleting back to empty restores the
				// extend button.
				if (s.length() > 0) {
					mSendBtn.setVisibility(View.VISIBLE);
					mExtendBtn.setVisibility(View.GONE);
				}
				else {
					mSendBtn.setVisibility(View.GONE);
					mExtendBtn.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 初始化表情view
	 */
	private void initEmojiView() {
		mEmojiBtn = (ImageButton) findViewById(ResourceUtil.getId(context, "yyim_chat_emoji_btn"));
		mEmojiBtn.setOnClickListener(this);
		mEmojiView = (EmojiLinearLayout) findViewById(ResourceUtil.getId(context, "yyim_chat_emoji_view"));
		mEmojiView.setVisibility(View.GONE);
		// The emoji panel inserts into and deletes from mChatEditText through EmojiKeyboard, at
		// the text box's content.
		mEmojiView.setEventListener(new EventListener() {
			@Override
			public void onEmojiSelected(String res) {
				EmojiKeyboard.input(mChatEditText, res);
			}

			@Override
			public void onBackspace() {
				EmojiKeyboard.backspace(mChatEditText);
			}
		});
	}

	/**
	 * 初始化录音view
	 */
	private void initRecordView() {
		mRecordProcess = (RelativeLayout) findViewById(ResourceUtil.getId(context, "yyim_chat_record_pop"));
		// The wave image and hint text are looked up inside the popup, not in the whole layout.
		mRecordWave = (ImageView) mRecordProcess.findViewById(ResourceUtil.getId(context, "yyim_chat_record_pop_wave"));
		recordText = (TextView) mRecordProcess.findViewById(ResourceUtil.getId(getContext(), "yyim_point_text"));

		mRecordView = (FrameLayout) findViewById(ResourceUtil.getId(context, "yyim_chat_record_view"));
		mRecordBtn = (Button) findViewById(ResourceUtil.getId(context, "yyim_chat_record_btn"));
		mRecordBtn.setOnTouchListener(this);

		// Hover exit marks the recording for cancel and hover enter clears the mark; returning
		// true consumes every hover event.
		mRecordBtn.setOnHoverListener(new View.OnHoverListener() {

			@Override
			public boolean onHover(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_HOVER_ENTER:
						isCancelRecord = false;
						break;
					case MotionEvent.ACTION_HOVER_EXIT:
						isCancelRecord = true;
						break;
				}
				return true;
			}
		});
	}

	/**
	 * 初始化应用view
	 */
	private void initExtendView() {
		mExtendBtn = (ImageButton) findViewById(ResourceUtil.getId(context, "yyim_chat_extend_btn"));
		mExtendBtn.setOnClickListener(this);

		mExtendView = (GridView) findViewById(ResourceUtil.getId(context, "yyim_chat_extend_view"));
		// Hidden until toggled. It gets an adapter only after showExtendView has all four flags.
		mExtendView.setVisibility(View.GONE);
	}

	/**
	 * 显示应用view（相册、拍照、本地文件、位置）
	 */
	private void showExtendView() {
		// The grid is built only once all four visibility properties are set, and each later
		// change to any of them rebuilds it from scratch.
		if (!TextUtils.isEmpty(isShowAlbum) && !TextUtils.isEmpty(isShowCamera) && !TextUtils.isEmpty(isShowLocalFile) && !TextUtils.isEmpty(isShowLocation)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
			// Disabled entries shift positions, so each tap is resolved through this map. With
			// camera false and album, file and location true, the map is 0→REQUEST_IMAGE,
			// 1→REQUEST_LOCAL_FILE, 2→REQUEST_LOCATION.
			final Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
			int position = 0;

			if (isShowCamera.equalsIgnoreCase("true")) {
				map = new HashMap<String, Object>();
				map.put("chat_extend_icon", ResourceUtil.getDrawableId(context, "yyim_chat_extend_camera"));
				map.put("chat_extend_name", getResources().getString(ResourceUtil.getStringId(context, "yyim_chat_extend_camera")));
				lstImageItem.add(map);
				positionMap.put(position, REQUEST_CAMERA);
				position++;
			}
			if (isShowAlbum.equalsIgnoreCase("true")) {
				map = new HashMap<String, Object>();
				map.put("chat_extend_icon", ResourceUtil.getDrawableId(context, "yyim_chat_application_album"));
				map.put("chat_extend_name", getResources().getString(ResourceUtil.getStringId(context, "yyim_chat_extend_image")));
				lstImageItem.add(map);
				positionMap.put(position, REQUEST_IMAGE);
				position++;
			}

			if (isShowLocalFile.equalsIgnoreCase("true")) {
				map = new HashMap<String, Object>();
				map.put("chat_extend_icon", ResourceUtil.getDrawableId(context, "yyim_chat_application_file"));
				map.put("chat_extend_name", getResources().getString(ResourceUtil.getStringId(context, "yyim_chat_extend_appendix")));
				lstImageItem.add(map);
				positionMap.put(position, REQUEST_LOCAL_FILE);
				position++;
			}

			if (isShowLocation.equalsIgnoreCase("true")) {
				map = new HashMap<String, Object>();
				map.put("chat_extend_icon", ResourceUtil.getDrawableId(context, "yyim_chat_application_location"));
				map.put("chat_extend_name", getResources().getString(ResourceUtil.getStringId(context, "yyim_chat_extend_location")));
				lstImageItem.add(map);
				positionMap.put(position, REQUEST_LOCATION);
				position++;
			}

			// Binds each entry's icon resource id and name string to the two views of the item
			// layout, in that key order.
			SimpleAdapter saImageItems = new SimpleAdapter(context, lstImageItem, ResourceUtil.getLayoutId(context, "yyim_view_chat_extend_item"), new String[] {
					"chat_extend_icon", "chat_extend_name" }, new int[] { ResourceUtil.getId(context, "yyim_chat_extend_icon"),
					ResourceUtil.getId(context, "yyim_chat_extend_name") });

			mExtendView.setAdapter(saImageItems);
			mExtendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The click's position parameter shadows the counter above and is looked up in
					// the map built for this adapter.
					switch (positionMap.get(position)) {
						case REQUEST_IMAGE:// 打开本地相册
							Intent photoIntent = new Intent(activity, AlbumPhotoActivity.class);
							activity.startActivityForResult(photoIntent, REQUEST_IMAGE);
							break;
						case REQUEST_CAMERA:// 打开照相机
							Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// Writes the photo to a fresh UUID-named jpg under the image path and
							// remembers that path, because the REQUEST_CAMERA result handler
							// ignores the returned intent and works from cameraFilePath.
							File file = new File(YMStorageUtil.getImagePath(getContext()), UUID.randomUUID().toString() + ".jpg");
							cameraFilePath = file.getPath();
							Uri mOutPutFileUri = Uri.fromFile(file);
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
							cameraIntent.putExtra("orientation", 0);
							activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
							break;
						case REQUEST_LOCAL_FILE:// 打开本地文档
							// The dialog reports the chosen files back through sendLocalFileList
							// on this view.
							localFileDialog = DialogUtil.getLocalFileDialog((UMActivity) getContext(), YYIMChatCompositiveView.this);
							localFileDialog.show();
							break;
						case REQUEST_LOCATION:
							Intent multyIntent = new Intent(activity, MultyLocationActivity.class);
							activity.startActivityForResult(multyIntent, REQUEST_LOCATION);
							break;
					}

				}
			});
		}
	}

	private void initWaveRecoredFrame() {
		recoredFrame = (WaveRecoredFrame) findViewById(ResourceUtil.getId(getContext(), "yyim_wave_recored_frame"));
		recoredFrame.setDefaultMaxRecordTime(DEFAULT_MAX_RECORD_TIME);
		recoredFrame.setListener(new WaveRecoredFrame.RecoredListener() {

			@Override
			public void recoredSuccess() {
				// Takes the frame's own file path, replacing any path set by startVoice, then
				// sends it; the cancel callback does nothing.
				audioFilePath = recoredFrame.getCurrentAudioPath();
				sendAudioMessage();
			}

			@Override
			public void recoredCancel() {
			}
		});

	}

	/**
	 * 设置聊天消息列表
	 */
	private void setChatWindowAdapter() {
		adapter = new ChatAdapter(context);
		messageListView.setAdapter(adapter);
		// The listener gives the adapter's row callbacks (clicks, long clicks, resend) to this
		// view.
		adapter.setChatAdapterOpertionListener(this);
	}

	@Override
	public void onClick(final View v) {
		// Emoji button, three cases. If the keyboard is up, the keyboard is toggled away in pan
		// mode and only the flag is set; the layout listener shows the panel once it sees the
		// keyboard gone. If the panel is up, the keyboard is toggled back in resize mode. If
		// neither is up, the panel is shown directly. When both flags are set, nothing happens.
		if (v.getId() == ResourceUtil.getId(getContext(), "yyim_chat_emoji_btn")) {
			if (!mIsFaceShow && mIsSoftInputShow) {// 软键盘显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				mIsSoftInputShow = false;
				mIsFaceShow = true;
				mIsRecordAudioShow = false;
				mIsAppShow = false;
			}
			else if (mIsFaceShow && !mIsSoftInputShow) {// 表情显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_RESIZE();// 设置软件盘弹出自适应
				mIsSoftInputShow = true;
				mIsFaceShow = false;
				mIsAppShow = false;
				mIsRecordAudioShow = false;
			}
			else if (!mIsFaceShow && !mIsSoftInputShow) {// 当前表情和软键盘都没有显示
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				showFace();// 显示表情
				// 设置标记
				mIsSoftInputShow = false;
				mIsFaceShow = true;
				mIsAppShow = false;
				mIsRecordAudioShow = false;
			}
		}
		else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_chat_send_btn")) {
			sendTextMessage();
		}
		else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_chat_switch_btn")) {
			// Switch button: the same three cases, applied to the record panel and its flag.
			if (!mIsRecordAudioShow && mIsSoftInputShow) {// 软键盘显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				mIsSoftInputShow = false;
				mIsRecordAudioShow = true;
				mIsFaceShow = false;
				mIsAppShow = false;
			}
			else if (mIsRecordAudioShow && !mIsSoftInputShow) {// 录音显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_RESIZE(); // 设置软键盘弹出自适应
				mIsSoftInputShow = true;
				mIsRecordAudioShow = false;
				mIsAppShow = false;
				mIsFaceShow = false;
			}
			else if (!mIsRecordAudioShow && !mIsSoftInputShow) {// 当前录音和软键盘都没有显示
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				showRecored();// 显示录音
				// 设置标记
				mIsSoftInputShow = false;
				mIsRecordAudioShow = true;
				mIsAppShow = false;
				mIsFaceShow = false;
			}
		}
		else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_chat_extend_btn")) {
			// Extend button: the same three cases, applied to the action grid and its flag.
			if (!mIsAppShow && mIsSoftInputShow) {// 软键盘显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				mIsSoftInputShow = false;
				mIsRecordAudioShow = false;
				mIsFaceShow = false;
				mIsAppShow = true;
			}
			else if (mIsAppShow && !mIsSoftInputShow) {// 应用显示出来了
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setADJUST_RESIZE();// 设置软件盘弹出自适应
				mIsSoftInputShow = true;
				mIsRecordAudioShow = false;
				mIsAppShow = false;
				mIsFaceShow = false;
			}
			else if (!mIsAppShow && !mIsSoftInputShow) {// 当前应用和软键盘都没有显示
				setADJUST_PAN(); // 设置软键盘弹出不自适应
				showAppExtend();// 显示应用
				// 设置标记
				mIsSoftInputShow = false;
				mIsRecordAudioShow = false;
				mIsAppShow = true;
				mIsFaceShow = false;
			}
		}
	}

	/**
	 * 发送文本消息
	 */
	private void sendTextMessage() {
		String message = mChatEditText.getText().toString();
		// Empty text sends nothing. After a send the box is cleared and the send/extend buttons
		// are reset at once.
		if (!TextUtils.isEmpty(message)) {
			YYIMChatManager.getInstance().sendTextMessage(chatId, message, getChatType());
			mChatEditText.setText("");
			mSendBtn.setVisibility(View.GONE);
			mExtendBtn.setVisibility(View.VISIBLE);
		}
	}

	public boolean isMultiChat() {
		// Requires chatType to be set, unlike the two checks below, which return false for null.
		return getChatType().equals("groupchat");
	}

	public boolean isSystemChat() {
		return "systemchat".equals(getChatType());
	}

	public boolean isPubAccountChat() {
		return "pubaccountchat".equals(getChatType());
	}

	public String getChatId() {
		return chatId;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the message list closes the emoji and extend panels and hides the keyboard.
		// This listener is attached only for chats that show the input bar.
		if (v.getId() == ResourceUtil.getId(context, "yyim_chat_message_list")) {
			if (mIsFaceShow) {
				mEmojiView.setVisibility(View.GONE);
				mIsFaceShow = false;
				mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(context, "yyim_icon_emoji"));
			}
			if (mIsAppShow) {
				mExtendView.setVisibility(View.GONE);
				mIsAppShow = false;
			}
			// 隐藏输入法
			inputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
			// 隐藏表情
			mEmojiView.setVisibility(View.GONE);
			mIsFaceShow = false;
			mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(context, "yyim_icon_emoji"));

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// The first down records its point and time; the next down is compared with
					// them. Downs at 0 ms and 150 ms, 50 px apart, fall within 200 ms and 600 px,
					// so recoredFrame starts and both times reset. A second down at 300 ms fails,
					// and its time becomes the new first time while the first point is kept.
					if (firClick == 0) {
						firstTouch = new PointF(event.getX(), event.getY());
						firClick = System.currentTimeMillis();
					}
					else {
						secondTouch = new PointF(event.getX(), event.getY());
						secClick = System.currentTimeMillis();

						long firstLength = secClick - firClick;
						float distance = (float) Math.sqrt((secondTouch.x - firstTouch.x) * (secondTouch.x - firstTouch.x) + (secondTouch.y - firstTouch.y)
								* (secondTouch.y - firstTouch.y));

						firClick = secClick;

						if (firstLength < 200 && distance <= 600) {
							firClick = 0;
							secClick = 0;
							recoredFrame.run();

						}
					}
					break;
			}
		}
		else if (v.getId() == ResourceUtil.getId(context, "yyim_chat_edit_text")) {
			if (mIsFaceShow) {
				mEmojiView.setVisibility(View.GONE);
				mIsFaceShow = false;
				mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(context, "yyim_icon_emoji"));
			}
			if (mIsAppShow) {
				mExtendView.setVisibility(View.GONE);
				mIsAppShow = false;
			}
			// Touching the text box closes any panel and asks for the keyboard; the layout
			// listener then sets mIsSoftInputShow.
			inputMethodManager.showSoftInput(mChatEditText, 0);
			mIsFaceShow = false;
			mEmojiBtn.setImageResource(ResourceUtil.getDrawableId(context, "yyim_icon_emoji"));
		}
		else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_chat_record_btn")) {

			switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Starts only once per press. It shows the move-up hint, starts the recorder,
					// and arms a timer that stops and sends the recording after one minute.
					if (!isRecordStart) {
						recordText.setText(getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_record_move_up")));
						recordStartY = event.getY();
						isRecordStart = true;
						startVoice();
						timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								// TimerTask runs on the timer's thread, so stopping and the UI
								// changes are posted to the UI thread.
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										stopVoice();
										isRecordStart = false;
										isCancelRecord = false;
										timer.cancel();
									}
								});

							}
						}, DEFAULT_MAX_RECORD_TIME);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					// Release or cancel stops the recording, and stopVoice sends it unless the
					// cancel flag is set; both flags and the timer are reset.
					if (isRecordStart) {
						stopVoice();
						isRecordStart = false;
						isCancelRecord = false;
						timer.cancel();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (isRecordStart) {
						// Sliding up more than the button's height marks a cancel. A start at y 40
						// on an 80 px button and a current y of −50 give 90 > 80, so a release now
						// drops the recording.
						if (recordStartY - event.getY() > v.getMeasuredHeight()) {
							recordText.setText(getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_record_move_down")));
							isCancelRecord = true;
						}
						else {
							recordText.setText(getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_record_move_up")));
							isCancelRecord = false;
						}
					}
					break;
			}
		}
		// Returning false lets each view's own handling continue, such as text box focus, button
		// press state and list scrolling.
		return false;
	}

	/**
	 * 开始录音
	 */
	private void startVoice() {
		// A UUID-named AMR file under the audio path; stopVoice later sends this same path.
		audioFilePath = YMStorageUtil.getAudioPath(context) + File.separator + UUID.randomUUID().toString() + ".amr";
		YYIMAudioRecorder.getInstance().startRecording(audioFilePath);
		mRecordProcess.setVisibility(View.VISIBLE);
		AnimationDrawable animationDrawable = (AnimationDrawable) mRecordWave.getDrawable();
		animationDrawable.start();
	}

	/**
	 * 停止录音并发送语音消息
	 */
	private void stopVoice() {
		YYIMAudioRecorder.getInstance().stopRecording();

		mRecordProcess.setVisibility(View.GONE);
		AnimationDrawable animationDrawable = (AnimationDrawable) mRecordWave.getDrawable();
		animationDrawable.stop();
		// A cancelled recording is stopped and left unsent; this method does not delete its file.
		if (!isCancelRecord) {
			sendAudioMessage();
		}
	}

	@Override
	public void resendMessage(int ID) {
		YYIMChatManager.getInstance().resendMessage(ID);
	}

	/**
	 * 分页查询
	 * 
	 * @param count
	 */
	private void updateChat(final int count) {
		// Needs both chatId and chatType. Because each property calls this, the first one set only
		// logs and the second performs the load.
		if ((!StringUtils.isEmpty(chatId) && !StringUtils.isEmpty(chatType))) {
			// System and public-account chats hide the input bar and attach no list touch
			// listener.
			if (isSystemChat() || isPubAccountChat()) {
				messageInputView.setVisibility(View.GONE);
			}
			else {
				messageInputView.setVisibility(View.VISIBLE);
				messageListView.setOnTouchListener(this);
			}
			updateChatTask.submit(new Runnable() {
				@Override
				public void run() {
					// Fetches count messages from offset 0 and replaces the list through
					// MSGWHAT_MESSAGE_UPDATE. A Chats.UPDATE broadcast passes the adapter's count
					// so the reload keeps everything already shown.
					List<YYMessage> chatList = YYIMChatManager.getInstance().getMessage(chatId, getChatType(), 0, count);
					handler.obtainMessage(MSGWHAT_MESSAGE_UPDATE, chatList).sendToTarget();
				}
			});

		}
		else {
			YYIMLogger.d("haven't inited chatId or chatType!!! wait for value init.");
		}
	}

	private String getChatType() {
		return chatType;
	}

	@Override
	public String getProperty(String property) {

		// No property can be read back; every name yields null.
		return null;
	}

	@Override
	public void init() {

		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attr) {
		mControl.setProperty(attr);
	}

	@Override
	public void setProperty(String property, final String value) {
		// Every property first goes to the base class's global event handling, then through the
		// matches below.
		initGlobalEvent(property, value);
		// The two long-click properties bind a listener that runs the given action string through
		// ActionProcessor. They also continue into the chain below and end in
		// mControl.setProperty.
		if ("ontextviewlongclick".equalsIgnoreCase(property)) {
			setEvent(property, new OnEventListener() {
				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
			});

		}
		if ("onimageviewlongclick".equalsIgnoreCase(property)) {
			setEvent(property, new OnEventListener() {
				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
			});

		}
		if (property.equalsIgnoreCase("chatid")) {
			// Stored lowercased with the default locale, and used in that form for every query and
			// send.
			chatId = value.toLowerCase(Locale.getDefault());
			updateChat(MAX_PAGE_SIZE);
		}
		else if (property.equalsIgnoreCase("chattype")) { // 指定聊天类型
			chatType = value;
			updateChat(MAX_PAGE_SIZE);
		}
		else if (property.equalsIgnoreCase("send-button-image")) {
			// 从drawable中取图
			int idimg = BitmapUtil.getImageResourceIDByImageFileName(getContext(), value);
			// Both sources are tried, a drawable resource id and then a loaded bitmap; when both
			// exist the bitmap wins because it is set last.
			if (idimg != 0) {
				mSendBtn.setBackgroundResource(idimg);
			}
			// 从storage中取图
			Bitmap bitmap = BitmapUtil.loadIdImage(value, getContext());
			if (bitmap != null) {
				Drawable d = new BitmapDrawable(getContext().getResources(), bitmap);
				mSendBtn.setBackgroundDrawable(d);
			}
		}
		else if (property.equalsIgnoreCase("broadcast")) {
			// true repeats onResume's work: input bar visibility, reload and receiver
			// registration. false repeats onPause's receiver, recording and keyboard steps, but
			// does not release recoredFrame.
			if ("true".equalsIgnoreCase(value)) {
				// 组件运行时，打开广播接收器
				if (isSystemChat() || isPubAccountChat()) {
					messageInputView.setVisibility(View.GONE);
				}
				else {
					messageInputView.setVisibility(View.VISIBLE);
					messageListView.setOnTouchListener(this);
				}
				updateChat(MAX_PAGE_SIZE);
				// 注册聊天页面动态
				if (!isReceiverRegist) {
					isReceiverRegist = true;
					registGlobalBroadcast(receiver);
					// The four actions this screen reacts to; ChatReceiver tells them apart by
					// intent action.
					context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Chats.UPDATE"));
					context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Chats.INSERT"));
					context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
					context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.chatgroup"));
				}
			}
			else {
				// 组建运行时，关闭广播接收器
				if (isReceiverRegist) {
					isReceiverRegist = false;
					context.unregisterReceiver(receiver);
				}
				RecordManager.getInstance().stop();
				inputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
			}
		}
		else if (property.equalsIgnoreCase("isShowCamara")) {
			// Matched under the spelling "isShowCamara"; a property named "isShowCamera" goes to
			// mControl instead.
			isShowCamera = value;
			showExtendView();
		}
		else if (property.equalsIgnoreCase("isShowAlbum")) {
			isShowAlbum = value;
			showExtendView();
		}
		else if (property.equalsIgnoreCase("isShowLocalFile")) {
			isShowLocalFile = value;
			showExtendView();
		}
		else if (property.equalsIgnoreCase("isShowLocation")) {
			isShowLocation = value;
			showExtendView();
		}
		else {
			// Every name not matched above, including any long-click property already bound,
			// reaches the wrapped control.
			mControl.setProperty(property, value);
		}

	}

	@Override
	public void setup() {
		mControl.setup();
	}

	@Override
	public void setEvent(String event, OnEventListener el) {
		mControl.setEvent(event, el);
	}

	@Override
	public void onDestroy() {
		// 查询所有未读取的消息，状态设置为已读取
		YYIMChatManager.getInstance().batchUpdateMessageState(chatId, 2);
		// Shutting the pool down lets queued queries finish but refuses new ones, so updateChat
		// cannot run on this view afterwards.
		updateChatTask.shutdown();
	}

	@Override
	public void onPause() {
		// 组建运行时，关闭广播接收器
		if (isReceiverRegist) {
			isReceiverRegist = false;
			// Receiver removal, recording stop and keyboard hiding match the broadcast=false
			// branch of setProperty.
			context.unregisterReceiver(receiver);
		}
		RecordManager.getInstance().stop();
		inputMethodManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
		RecordManager.getInstance().stop();

		// Releases the wave frame's resources, which only onPause does.
		recoredFrame.release();
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onResume() {
		// Restores input bar visibility, reloads the first page and registers the receiver if
		// onPause removed it.
		if (isSystemChat() || isPubAccountChat()) {
			messageInputView.setVisibility(View.GONE);
		}
		else {
			messageInputView.setVisibility(View.VISIBLE);
			messageListView.setOnTouchListener(this);
		}
		updateChat(MAX_PAGE_SIZE);
		// 注册聊天页面动态
		if (!isReceiverRegist) {
			isReceiverRegist = true;
			registGlobalBroadcast(receiver);
			context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Chats.UPDATE"));
			context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Chats.INSERT"));
			context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
			context.registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.chatgroup"));
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	/**
	 * 接收页面动态（消息、好友信息）
	 * 
	 */
	private class ChatReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Message actions are handled only once a chat id is set. Every intent, whatever its
			// action, is then passed to dealGlobalReceiver.
			if (!TextUtils.isEmpty(getChatId())) {
				// 更新消息列表
				if ("com.galnovex.sns.im.provider.Chats.UPDATE".equals(intent.getAction())) {
					// Reloads from offset 0 as many messages as are currently shown.
					updateChat(adapter.getCount());
				}
				// 好友消息更新（备注等）
				else if ("com.galnovex.sns.im.provider.user".equals(intent.getAction())) {
					adapter.notifyDataSetChanged();
				}
				// 好友群组消息更新（备注等）
				else if ("com.galnovex.sns.im.provider.chatgroup".equals(intent.getAction())) {

				}
				// 更新消息动态
				else if ("com.galnovex.sns.im.provider.Chats.INSERT".equals(intent.getAction()) && intent.getSerializableExtra(getChatId()) != null) {
					YYMessage yyMessage = (YYMessage) intent.getSerializableExtra(getChatId());
					handler.obtainMessage(MSGWHAT_MESSAGE_ADD, yyMessage).sendToTarget();
				}
			}
			dealGlobalReceiver(intent);
		}

	}

	/**
	 * A width and height pair defaulting to 200 by 200, both changeable through setters or the
	 * two-argument constructor.
	 */
	public class SampleSize {
		private int width = 200;
		private int height = 200;

		public SampleSize() {
			super();
		}

		public SampleSize(int w, int h) {
			this.width = w;
			this.height = h;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}
	}

	@Override
	public void sendLocalFileList(ArrayList<FileItem> fileList) {
		// 隐藏应用
		mExtendView.setVisibility(View.GONE);
		mIsAppShow = false;
		// 发送文件
		for (FileItem fileItem : fileList) {
			YYIMChatManager.getInstance().sendFileMessage(chatId, fileItem.getFilePath(), getChatType());
		}
	}

	@Override
	public String getAllProperty() {
		return mControl.toString();
	}

	@Override
	public void textViewClick(String pid, String message, String extendMessage) {
		// Raises ontextviewclick with msgid, text, and the extra text under the key
		// "extendmessgae" as spelled; handlers must read that exact key.
		if (this.activity != null) {
			UMEventArgs umEventArgs = new UMEventArgs(activity);
			umEventArgs.put("msgid", pid);
			umEventArgs.put("text", message);
			umEventArgs.put("extendmessgae", extendMessage);
			mControl.onEvent("ontextviewclick", this, umEventArgs);
		}
	}

	@Override
	public void textViewLongClick(String pid, String message, String extendMessage) {
		if (this.activity != null) {
			UMEventArgs umEventArgs = new UMEventArgs(activity);
			umEventArgs.put("msgid", pid);
			umEventArgs.put("text", message);
			umEventArgs.put("extendmessgae", extendMessage);
			// Same arguments as the plain click, raised as ontextviewlongclick, which setProperty
			// may have bound to an ActionProcessor action.
			mControl.onEvent("ontextviewlongclick", this, umEventArgs);
		}
	}

	@Override
	public void imageViewClick(List<YYMessage> imageList, int imageId) {

		// Hands the whole image message list and the tapped image id to the pager screen; the list
		// must be Serializable for the cast to succeed.
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("EXTRA_IMAGE_CHATS", (Serializable) imageList);
		intent.putExtra("EXTRA_IMAGE_CURID", imageId);
		activity.startActivity(intent);
	}

	@Override
	public void imageViewLongClick(String pid, String res, String thumb) {
		if (this.activity != null) {
			UMEventArgs umEventArgs = new UMEventArgs(activity);

			umEventArgs.put("msgid", pid);
			umEventArgs.put("image", res);
			umEventArgs.put("thumb", thumb);
			// Raises onimageviewlongclick with the message id and the full and thumbnail image
			// values.
			mControl.onEvent("onimageviewlongclick", this, umEventArgs);
		}
	}

	@Override
	public void avatarClick(String userId, String userName, String avatar) {
		if (this.activity != null) {
			UMEventArgs umEventArgs = new UMEventArgs(activity);

			umEventArgs.put("userid", userId);
			umEventArgs.put("username", userName);
			umEventArgs.put("avatar", avatar);
			// Avatar click and long click raise separate events with the same three keys.
			mControl.onEvent("onavatarclick", this, umEventArgs);
		}
	}

	@Override
	public void avatarLongClick(String userId, String userName, String avatar) {
		if (this.activity != null) {
			UMEventArgs umEventArgs = new UMEventArgs(activity);

			umEventArgs.put("userid", userId);
			umEventArgs.put("username", userName);
			umEventArgs.put("avatar", avatar);
			mControl.onEvent("onavatarlongclick", this, umEventArgs);
		}
	}

	private class chatViewCallBack implements OnUMActivityResultListener {
		@SuppressWarnings("unchecked")
		@Override
		public void onUMActivityResult(UMActivity activity, int requestCode, int resultCode, Intent data) {
			// Routes activity results by request code. Album and location act on a non-null
			// intent, camera acts on RESULT_OK, and the edit screen's code 99 acts on a non-null
			// intent.
			switch (requestCode) {
				case REQUEST_IMAGE:
					if (data != null && !"".equals(data)) {// 发送图片消息
						ArrayList<YYPhotoItem> photoList = (ArrayList<YYPhotoItem>) data.getSerializableExtra("ALBUM_PHOTOS");
						boolean isOriginal = data.getBooleanExtra("IS_ORIGANL", false);
						List<String> pathList = new ArrayList<>();
						for (YYPhotoItem photo : photoList) {
							// Each photo is copied to a new UUID-named file with its original
							// extension. For "/x/a.png" the suffix is "png"; a path without a dot
							// gives index 0, so the whole path becomes the suffix.
							int index = photo.getPhotoPath().lastIndexOf(".") + 1;
							String suffix = photo.getPhotoPath().substring(index);
							File file = new File(YMStorageUtil.getImagePath(getContext()), UUID.randomUUID().toString() + "." + suffix);
							FileUtils.copyFile(photo.getPhotoPath(), file.getPath());
							pathList.add(file.getPath());
						}
						// All copies go out in a single call with the original-size flag from the
						// album screen and no callback.
						YYIMChatManager.getInstance().sendImageMessage(chatId, pathList.toArray(new String[pathList.size()]), getChatType(), isOriginal, null);
					}
					break;
				case REQUEST_LOCATION:
					if (data != null) {
						String path = data.getStringExtra("RESULT_FROM_LOCATION_PATH");
						String address = data.getStringExtra("RESULT_FROM_LOCATION_ADRESS");
						// Missing coordinates default to −1.
						double latitude = data.getDoubleExtra("RESULT_FROM_LOCATION_LATITUDE", -1);
						double longitude = data.getDoubleExtra("RESULT_FROM_LOCATION_LONGITUDE", -1);
						YYIMChatManager.getInstance().sendLocationMessage(chatId, path, address, latitude, longitude, getChatType());
					}
					break;
				case REQUEST_CAMERA:
					if (resultCode == Activity.RESULT_OK) {
						// The edit screen opens only for a successful capture, and its result
						// comes back under 99 below.
						Intent it = new Intent(activity, CameraEditActivity.class);
						it.putExtra("EXTRA_FILE_PATH", cameraFilePath);
						activity.startActivityForResult(it, 99);
					}
					break;
				case 99:// 照片编辑返回
					if (data != null) {
						// OPTION_RESULT true keeps the full-size file and rewrites it only when
						// the reported degree is above 0. false decodes the photo at screen size,
						// rotates it if needed, and always rewrites the file. Both paths send
						// cameraFilePath.
						boolean isOriginal = data.getBooleanExtra("OPTION_RESULT", false);
						if (isOriginal) {
							File file = new File(cameraFilePath);
							// 原图旋转角度
							int degree = LocalBigImageUtil.readPictureDegree(cameraFilePath);
							if (degree > 0) {
								// 从cameraFilePath中获得bitmap
								Bitmap curImageBitmap = BitmapFactory.decodeFile(cameraFilePath);
								// 旋转图片
								curImageBitmap = LocalBigImageUtil.rotateBitmap(curImageBitmap, degree);
								FileUtils.compressBmpToFile(curImageBitmap, file);
							}
							YYIMChatManager.getInstance().sendImageMessage(getChatId(), new String[] { cameraFilePath }, getChatType());
						}
						else {
							DisplayMetrics dm = new DisplayMetrics();
							activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
							int mScreenW = dm.widthPixels;
							int mScreenH = dm.heightPixels;
							// cameraFilePath 照片原图地址，按屏幕尺寸读取
							Bitmap curImageBitmap = LocalBigImageUtil.getBitmapFromFile(cameraFilePath, mScreenW, mScreenH);
							File file = new File(cameraFilePath);
							// 原图旋转角度
							int degree = LocalBigImageUtil.readPictureDegree(cameraFilePath);
							// 旋转图片
							if (degree > 0) {
								curImageBitmap = LocalBigImageUtil.rotateBitmap(curImageBitmap, degree);
							}
							FileUtils.compressBmpToFile(curImageBitmap, file);
							YYIMChatManager.getInstance().sendImageMessage(chatId, new String[] { cameraFilePath }, getChatType());
						}
					}
					break;
			}
		}

	}

	private ViewTreeObserver.OnGlobalLayoutListener rootViewGlobleListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		private boolean firstLayout = true;

		@Override
		public void onGlobalLayout() {
			if (firstLayout) {
				// The first layout sets the baseline height, and later layouts compare against it.
				selfHeight = root.getHeight();
				firstLayout = false;
			}
			else {
				YYIMLogger.d("test", Math.abs(root.getHeight() - selfHeight));
				// A change of more than 100 px counts as the keyboard showing. With a baseline of
				// 1800, a height of 1000 gives 800 > 100, so the open panel is hidden and resize
				// mode restored; a height of 1790 counts as hidden.
				if (Math.abs(root.getHeight() - selfHeight) > 100) { // 软键盘显示
					if (mIsFaceShow) {
						setADJUST_RESIZE();
						hideFace();
						mIsFaceShow = false;
					}
					else if (mIsAppShow) {
						setADJUST_RESIZE();
						hideAppExtend();
						mIsAppShow = false;
					}
					else if (mIsRecordAudioShow) {
						setADJUST_RESIZE();
						hideRecored();
						mIsRecordAudioShow = false;
					}
					mIsSoftInputShow = true;
				}
				else { // 软键盘隐藏
					// Once the keyboard is gone, the pan mode a button set is switched back to
					// resize.
					mIsSoftInputShow = false;
					if (isADJUST_PAN) {
						setADJUST_RESIZE();
					}
				}
				// With the keyboard hidden, the panel whose flag is the only one set is shown, and
				// any other combination hides all three. A panel requested while the keyboard was
				// up appears this way once it closes.
				if (!mIsSoftInputShow) {
					if (mIsFaceShow && !mIsAppShow && !mIsRecordAudioShow) {
						showFace();
					}
					else if (!mIsFaceShow && mIsAppShow && !mIsRecordAudioShow) {
						showAppExtend();
					}
					else if (!mIsFaceShow && !mIsAppShow && mIsRecordAudioShow) {
						showRecored();
					}
					else {
						hideFace();
						hideAppExtend();
						hideRecored();
					}
				}
				else {
					hideFace();
					hideAppExtend();
					hideRecored();
				}
			}
		}
	};

	@Override
	public void onloadMore() {
		new Thread() {

			@Override
			public void run() {
				super.run();
				// Fetches the next page starting at the adapter's count on a plain thread. With 15
				// shown and 15 more fetched, the offset is 15 and position 15 is selected
				// afterwards.
				final List<YYMessage> messages = YYIMChatManager.getInstance().getMessage(chatId, getChatType(), adapter.getCount(), MAX_PAGE_SIZE);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapter.loadMessage(messages);
						adapter.notifyDataSetChanged();
						messageListView.setSelection(messages.size());
						// Ends the pull-load state only after the adapter holds the new page.
						messageListView.stopRefresh();
					}
				});

			}
		}.start();

	}

	@Override
	public void onFlash() {

	}

	private void sendAudioMessage() {
		// Sends the file at audioFilePath. Only error code 5001 gives feedback: the too-short text
		// is posted through handler so the toast shows on the UI thread.
		YYIMChatManager.getInstance().sendAudioMessage(chatId, audioFilePath, getChatType(), new YYIMCallBack() {

			@Override
			public void onSuccess(Object object) {

			}

			@Override
			public void onProgress(int progress, String msg) {

			}

			@Override
			public void onError(int code, String error) {
				// 录音时间过短
				if (code == 5001) {
					handler.obtainMessage(RECORED_FAILED, getResources().getString(ResourceUtil.getStringId(getContext(), "yyim_chat_audio_too_short")))
							.sendToTarget();
				}
			}
		});
	}

	@Override
	protected void setGlobalEvent(String action, final String value) {
		// Binds the given action string to the event, to run through ActionProcessor with the
		// sender and its arguments.
		setEvent(action, new OnEventListener() {
			@Override
			public void onEvent(View sender, UMEventArgs e) {
				ActionProcessor.execView(sender, value, e);
			}
		});
	}

	@Override
	protected void executeGlobalAction(String action) {
		// Raises the action through mControl with arguments that hold only the activity.
		UMEventArgs umEventArgs = new UMEventArgs(activity);
		mControl.onEvent(action, this, umEventArgs);
	}

	static class ChatHandler extends Handler {

		/**
		 * A weak reference, so queued messages do not keep the view alive; handleMessage returns
		 * at once when it has been collected.
		 */
		WeakReference<YYIMChatCompositiveView> refView;

		private ChatHandler(YYIMChatCompositiveView extView) {
			this.refView = new WeakReference<YYIMChatCompositiveView>(extView);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (getView() == null) {
				return;
			}
			switch (msg.what) {
				case MSGWHAT_MESSAGE_ADD:// 添加message
					boolean needScroll;
					// Scrolls to the new last row only when the list already showed its end before
					// the add. A count of 20 with last visible position 20 scrolls; last visible
					// 12 leaves the reader where they are.
					if (getView().adapter.getCount() <= getView().messageListView.getLastVisiblePosition()) {
						needScroll = true;
					}
					else {
						needScroll = false;
					}
					YYMessage yyMessage = (YYMessage) msg.obj;
					getView().adapter.addToData(yyMessage);
					final int count = getView().adapter.getCount();
					if (needScroll) {
						// The selection is posted 200 ms later and checks the reference again,
						// since the view may be gone by then.
						getView().messageListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (getView() != null) {
									getView().messageListView.setSelection(count - 1);
								}
							}

						}, 200);
					}
					break;
				case MSGWHAT_MESSAGE_UPDATE:// 更新所有消息
					List<YYMessage> list = (List<YYMessage>) msg.obj;
					// Replaces the adapter's whole data with the loaded page, as opposed to the
					// single append above.
					getView().adapter.updateData(list);
					break;
				case RECORED_FAILED:
					// msg.obj holds the text sendAudioMessage passed in.
					ToastUtil.showLong(getView().getContext(), msg.obj.toString());
					break;
			}
		}

		final YYIMChatCompositiveView getView() {
			return refView.get();
		}
	}

}
