/*
 * Lets the user choose photos. The album picker dialog opens at once and the photo pages send tick
 * broadcasts; both feed one list of chosen photos, kept by path. The confirm button, or the picker
 * calling setImageList, returns a copy of that list as the result, then finishes. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.control.dialog.AlbumPhotoDialog;
import com.galnovex.sns.im.uapmobile.control.dialog.AlbumPhotoEventListener;
import com.galnovex.sns.im.uapmobile.control.dialog.DialogUtil;
import com.galnovex.sns.im.uapmobile.entity.IPhotoSeclectListener;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses photos: the album picker, or a subclass's own page of them. The chosen photos go back in
 * ALBUM_PHOTOS, with IS_ORIGANL telling whether to send them in their original size.
 */
public class AlbumPhotoActivity extends SimpleTopbarActivity implements IPhotoSeclectListener, AlbumPhotoEventListener {

	/**
	 * Only caller paths that still exist as regular files end up here.
	 */
	protected List<String> initSelectedList = new ArrayList<String>();
	/**
	 * The live choice. Each path appears in it at most once, because selectedChanged removes a
	 * path before it can add it again.
	 */
	protected List<YYPhotoItem> selPhotoList = new ArrayList<YYPhotoItem>();
	private boolean original;
	/**
	 * Set just before the result is returned, so the picker's dismiss listener does not finish the
	 * activity a second time.
	 */
	private boolean answered;
	private final BroadcastReceiver selectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			selectedChanged((YYPhotoItem) intent.getSerializableExtra(ActiveImageFragment.BUNDLE_IMAGE_ITEM));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "yyim_activity_albumphoto"));
		// Must follow setContentView, because the top bar it fills is part of that layout.
		afterSetContentView();
		findViewById(ResourceUtil.getId(this, "yyim_topbar_album_confirm")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes a copy, so later changes to selPhotoList cannot alter the list placed in
				// the result.
				setImageList(new ArrayList<YYPhotoItem>(selPhotoList));
			}
		});
		// The ticks come from this app's own photo pages only; other apps cannot reach the receiver
		// from API 33, where RECEIVER_NOT_EXPORTED exists.
		IntentFilter select = new IntentFilter(ActiveImageFragment.BROADCAST_ACTION_IMAGE_SELECT_CHANGE);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(selectReceiver, select, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(selectReceiver, select);
		}
		// Runs after the receiver is registered, so ticks sent once the picker is up are received.
		initView();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(selectReceiver);
		super.onDestroy();
	}

	@Override
	protected Object getTopbarTitle() {
		return ResourceUtil.getStringId(this, "yyim_album_title");
	}

	/** Opens the album picker, its choice starting with the caller's photos; what it picks is the answer. */
	protected void initView() {
		// A missing extra is treated as an empty list.
		List<String> paths = (List<String>) getIntent().getSerializableExtra("BUNDLE_SELECT_PATHS");
		for (String path : paths == null ? new ArrayList<String>() : paths) {
			if (new File(path).isFile()) initSelectedList.add(path);
		}
		AlbumPhotoDialog dialog = DialogUtil.getAlbumPhotoDialog(this, this, null);
		dialog.select(initSelectedList);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// Closing the picker without choosing ends the activity with no result set, so the
				// caller sees RESULT_CANCELED.
				if (!answered) finish();
			}
		});
		dialog.show();
	}

	/** Shows the count of chosen photos on the confirm button. */
	public void refreshFuncView() {
		TextView confirm = (TextView) findViewById(ResourceUtil.getId(this, "yyim_topbar_album_confirm"));
		// For example, with 3 photos chosen the button reads the send text followed by "(3)"; with
		// none it shows the send text alone.
		confirm.setText(getString(ResourceUtil.getStringId(this, "yyim_send")) + (selPhotoList.isEmpty() ? "" : "(" + selPhotoList.size() + ")"));
	}

	@Override
	public void changeFragment(PhotoFragment fragment, String preTag) {
		fragment.setPhotoSelectListener(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(ResourceUtil.getId(this, "yyim_container"), fragment, fragment.getClass().getSimpleName());
		// Back pops this page and returns to the entry saved under preTag.
		transaction.addToBackStack(preTag);
		transaction.commit();
	}

	@Override
	public List<String> getInitSelectPath() {
		return initSelectedList;
	}

	@Override
	public boolean isOriginal() {
		return original;
	}

	@Override
	public boolean isSelected(YYPhotoItem photoItem) {
		for (YYPhotoItem item : selPhotoList) {
			if (item.getPhotoPath().equals(photoItem.getPhotoPath())) return true;
		}
		return false;
	}

	@Override
	public void originalChanged() {
		// Starts false, and each call flips it.
		original = !original;
	}

	/** The photo was chosen or given up, as its flag says. */
	@Override
	public void selectedChanged(YYPhotoItem photoItem) {
		// Walks backwards so that removing an entry does not shift the next index to be checked.
		for (int i = selPhotoList.size() - 1; i >= 0; i--) {
			if (selPhotoList.get(i).getPhotoPath().equals(photoItem.getPhotoPath())) selPhotoList.remove(i);
		}
		if (photoItem.isSelect()) selPhotoList.add(photoItem);
		refreshFuncView();
	}

	@Override
	public List<YYPhotoItem> getselectItems() {
		return selPhotoList;
	}

	@Override
	public void openCamera() {
		// Finishes without setting a result.
		finish();
	}

	@Override
	public void setImageList(ArrayList<YYPhotoItem> selectedPhotos) {
		answered = true;
		// The extra key is spelled IS_ORIGANL, and the caller must read it under that exact name.
		setResult(RESULT_OK, new Intent().putExtra("ALBUM_PHOTOS", (Serializable) selectedPhotos).putExtra("IS_ORIGANL", original));
		finish();
	}
}
