/*
 * A local-file picker dialog that moves between views kept on a stack inside one FrameLayout. It
 * starts with a main view, and child views call back through ILocalFileChangeViewListener.
 * openFileListView pushes a list view, and selectChange updates the selection and its running byte
 * total. The bottom bar is refreshed after each change, and send hands the selection to the
 * listener. The back button and the hardware back key both pop the stack, and popping the last
 * view dismisses the dialog.
 */
package com.galnovex.sns.im.uapmobile.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.control.view.ILocalFileChangeViewListener;
import com.galnovex.sns.im.uapmobile.control.view.LocalFileListView;
import com.galnovex.sns.im.uapmobile.control.view.LocalFileMainView;
import com.galnovex.sns.im.uapmobile.entity.FileItem;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.YMStringUtils;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 本地文件选择界面
 */
public class LocalFileDialog extends Dialog implements View.OnClickListener,
		ILocalFileChangeViewListener {

	/**
	 * The top of the stack is the visible view; views under it stay in the frame but are set to
	 * GONE.
	 */
	private Stack<View> viewStack = new Stack<View>();// view队列
	private ImageView back;// 返回按钮
	private FrameLayout frame;// 控制content显示
	private Button sendFile;// 发送按钮
	private TextView fileSize;// 总量显示

	private Animation newAnimation;// 新增动画
	private Animation outAnimation;// 减少动画

	
	LocalFileEventListener listener = null;

	/**
	 * selectedFile and totalFileSize change together in selectChange. The send button depends on
	 * the byte total, not the count, so selecting only a zero-byte file leaves it disabled.
	 */
	private ArrayList<FileItem> selectedFile = new ArrayList<FileItem>();// 已选择列表
	private long totalFileSize = 0;// 已选择的总大小
	
	/**
	 * The constructors cast the context to UMActivity, so any other context type throws
	 * ClassCastException.
	 */
	private WeakReference<UMActivity> refActivity;

	public LocalFileDialog(Context context, int theme,
			LocalFileEventListener listener) {
		super(context, theme);
		this.listener = listener;
		refActivity=new WeakReference<UMActivity>((UMActivity)context);
		initView();
	}

	public LocalFileDialog(Context context, LocalFileEventListener listener) {
		super(context);
		this.listener = listener;
		refActivity=new WeakReference<UMActivity>((UMActivity)context);
		initView();
	}

	private void initView() {
		setContentView(ResourceUtil.getLayoutId(getContext(),
				"yyim_local_file"));
		frame = (FrameLayout) findViewById(ResourceUtil.getId(getContext(),
				"yyim_local_file_frame"));
		sendFile = (Button) findViewById(ResourceUtil.getId(getContext(),
				"yyim_local_file_send"));
		fileSize = (TextView) findViewById(ResourceUtil.getId(getContext(),
				"yyim_local_file_size"));
		back = (ImageView) findViewById(ResourceUtil.getId(getContext(),
				"yyim_back"));
		sendFile.setOnClickListener(this);
		back.setOnClickListener(this);
		// 生成动画
		newAnimation = AnimationUtils.loadAnimation(getContext(),
				ResourceUtil.getAnimId(getContext(), "yyim_new"));
		outAnimation = AnimationUtils.loadAnimation(getContext(),
				ResourceUtil.getAnimId(getContext(), "yyim_out"));
		// 初始化
		addMainFirst();
		// Called after the first view is added; with the total at 0, the send button starts
		// disabled.
		changeBottomView();
	}

	private void addMainFirst() {
		LocalFileMainView main = new LocalFileMainView(refActivity.get(), this);
		main.startAnimation(newAnimation);
		frame.addView(main);
		viewStack.push(main);
	}

	/**
	 * 底部内容显示更改
	 * */
	private void changeBottomView() {
		String content = getContext().getResources().getString(
				ResourceUtil.getStringId(getContext(), "yyim_local_file_text"),
				FileUtils.bytes2kb(totalFileSize));
		fileSize.setText(YMStringUtils.initStyle(content, FileUtils.bytes2kb(totalFileSize), getContext().getResources().getColor(ResourceUtil.getColorId(getContext(), "yyim_camera_edit_confirm_normal"))));
		// Example: two files of 100 and 250 bytes give a total of 350, so the button is enabled
		// and its text is formatted with the count "2".
		if (totalFileSize <= 0) {
			sendFile.setText(ResourceUtil.getStringId(getContext(),
					"yyim_local_file_send"));
			sendFile.setEnabled(false);
		} else {
			sendFile.setText(getContext().getResources().getString(ResourceUtil.getStringId(getContext(),"yyim_local_file_send_hl"), String.valueOf(selectedFile.size())));
			sendFile.setEnabled(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view is identified by comparing its id with ids looked up by name on each
		// click.
		if (v.getId() == ResourceUtil.getId(getContext(),
				"yyim_local_file_send")) {
			// The dialog's own ArrayList instance is handed to the listener, and the dialog is
			// then closed.
			listener.sendLocalFileList(selectedFile);
			dismiss();
		} else if (v.getId() == ResourceUtil.getId(getContext(), "yyim_back")) {
			stackBack();
		}
	}

	@Override
	public void openFileListView(List<FileItem> fileList, boolean isExternal,
			boolean isSelect) {
		// The new list view gets this dialog as its listener, so its checks come back through
		// selectChange. The previous top view is hidden rather than removed, so going back shows
		// it in its earlier state.
		LocalFileListView view = new LocalFileListView(getContext(), this);
		view.setList(fileList);
		view.setSelect(true);
		view.setExternal(isExternal);
		view.initAdapter();
		viewStack.peek().setVisibility(View.GONE);
		view.startAnimation(newAnimation);
		frame.addView(view);
		viewStack.push(view);
	}
	
	@Override
	public int getTotalFileNum() {
		return selectedFile.size();
	}
	
	/**
	 * Example: checking files of 100 and 250 bytes gives a total of 350 and a count of 2;
	 * unchecking the 100-byte file leaves 250 and 1.
	 */
	@Override
	public void selectChange(FileItem fileItem, boolean isChecked) {
		if(isChecked){			
			selectedFile.add(fileItem);
			totalFileSize+=fileItem.getSize();
		}else{
			selectedFile.remove(fileItem);
			totalFileSize-=fileItem.getSize();
		}
		changeBottomView();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is acted on only for ACTION_DOWN, but both down and up return true without reaching
		// the default handling. Every other key goes to super.
		boolean suRes = true;
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				stackBack();
			}
			break;
		default:
			suRes = super.dispatchKeyEvent(event);
			break;
		}
		return suRes;
	}
	
	/**
	 * view队列返回
	 * */
	private synchronized void stackBack() {
		// With only one view left, it is popped and the dialog is dismissed, leaving the stack
		// empty. Otherwise the top view is removed and the one beneath it is made visible again.
		if (viewStack.size() == 1) {
			View view = viewStack.pop();
			view.startAnimation(outAnimation);
			frame.removeView(view);
			dismiss();
		} else {
			View oldView = viewStack.pop();
			frame.removeView(oldView);
			viewStack.peek().setVisibility(View.VISIBLE);
		}
	}
}
