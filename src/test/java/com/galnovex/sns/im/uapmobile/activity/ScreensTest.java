/*
 * Robolectric tests that start each IM screen activity directly, with the intent extras it reads,
 * then drive its views or dialogs and check what it loads, shows or returns as its result. The
 * image screens get a real PNG written to a temp file by a helper. Screens whose controls live in
 * a dialog are reached through ShadowDialog.getLatestDialog(). Where a screen posts work to the
 * main looper, the test idles the looper before it asserts.
 */
package com.galnovex.sns.im.uapmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.uap.um.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/** The IM screens the chat window opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Writes an 8x8 ARGB bitmap as a quality-100 PNG to a new temp file, so each call gives a
	 * distinct, decodable file path.
	 */
	private static File image() throws Exception {
		File file = File.createTempFile("photo", ".png");
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void theWebPageScreenOpensItsUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(WebViewActivity.URL, "http://127.0.0.1/page").putExtra(WebViewActivity.TITLE, "页面");
		// The controller is kept, not just the activity, so the test can pause and resume the same
		// screen later.
		org.robolectric.android.controller.ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
		WebViewActivity screen = controller.get();
		// Lets posted work run, so the page load has reached the WebView before its last loaded
		// URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) screen.findViewById(ResourceUtil.getId(screen, "yyim_fragment_webview"));
		assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());

		// a page the user went on to is still shown after the screen comes back
		web.loadUrl("http://127.0.0.1/next");
		// If resume reloaded the intent's URL, the shadow's last loaded URL would go back to /page
		// and the assertion below would fail.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// Looked up again, so the check also holds if the screen put a new WebView in place while
		// paused.
		web = (WebView) screen.findViewById(ResourceUtil.getId(screen, "yyim_fragment_webview"));
		assertEquals("http://127.0.0.1/next", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theGalleryPagesThroughAChatsImages() throws Exception {
		ArrayList<YYMessage> images = new ArrayList<YYMessage>();
		for (int i = 0; i < 2; i++) {
			YYMessage m = new YYMessage();
			// Every message shares the same type and direction, and its full image and thumbnail
			// point at one local file.
			m.setType(8);
			m.setDirection(0);
			m.setRes_local(image().getPath());
			m.setRes_thumb_local(m.getRes_local());
			m.setMessage(YYMessageContent.parseContent(new YYMessageContent("", 8)));
			images.add(m);
		}
		// The whole list goes in as one Serializable extra; the current id is taken from the
		// second message.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putExtra("EXTRA_IMAGE_CHATS", (Serializable) images).putExtra("EXTRA_IMAGE_CURID", images.get(1).get_id());
		ImagePagerActivity gallery = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(ResourceUtil.getId(gallery, "yyim_image_pager"));
		// One page per message in the list: two messages give a count of 2.
		assertEquals(2, pager.getAdapter().getCount());
	}

	@Test
	public void theCameraConfirmReturnsTheOriginalChoice() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraEditActivity.class)
				.putExtra("EXTRA_FILE_PATH", image().getPath());
		CameraEditActivity confirm = Robolectric.buildActivity(CameraEditActivity.class, intent).setup().get();
		// The confirm controls are in a dialog, so they are found through the latest dialog, not
		// the activity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(ResourceUtil.getId(confirm, "yyim_original_image")).performClick();
		dialog.findViewById(ResourceUtil.getId(confirm, "yyim_confirm")).performClick();
		// Runs any work the clicks posted, so isFinishing and the result are read after the screen
		// has acted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirm.isFinishing());
		assertTrue(shadowOf(confirm).getResultIntent().getBooleanExtra("OPTION_RESULT", false));
	}

	@Test
	public void theAlbumPickerReturnsTheTickedPhoto() throws Exception {
		String path = image().getPath();
		ImTestSupport.mediaStore(path);
		AlbumPhotoActivity album = Robolectric.buildActivity(AlbumPhotoActivity.class).setup().get();
		Dialog picker = ShadowDialog.getLatestDialog();
		android.widget.GridView grid = (android.widget.GridView) picker.findViewById(ResourceUtil.getId(album, "yyim_album_photo_gridview"));
		// Two cells are expected for the one stored photo; the photo's cell is taken to be
		// position 1.
		assertEquals(2, grid.getAdapter().getCount());
		// A freshly built cell is clicked rather than one laid out on screen, so the tick reaches
		// the adapter's selection through the view's listener.
		grid.getAdapter().getView(1, null, grid).findViewById(ResourceUtil.getId(album, "yyim_album_griditem_select")).performClick();
		picker.findViewById(ResourceUtil.getId(album, "yyim_send_confirm_button")).performClick();
		ArrayList<?> photos = (ArrayList<?>) shadowOf(album).getResultIntent().getSerializableExtra("ALBUM_PHOTOS");
		assertEquals(path, ((com.galnovex.sns.im.entity.album.YYPhotoItem) photos.get(0)).getPhotoPath());
	}

	@Test
	public void thePreviewTogglesAPhotoOutOfTheChoice() throws Exception {
		String path = image().getPath();
		ImTestSupport.mediaStore(path);
		ArrayList<String> chosen = new ArrayList<String>();
		chosen.add(path);
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("BUNDLE_SELECT_PATHS", chosen)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.CheckBox box = (android.widget.CheckBox) preview.findViewById(ResourceUtil.getId(preview, "udn_album_griditem_checkbox"));
		assertTrue(box.isChecked());
		// Tapping the select area, not the checkbox itself, is what toggles the tick off.
		preview.findViewById(ResourceUtil.getId(preview, "udn_album_griditem_select")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, box.isChecked());
		preview.findViewById(ResourceUtil.getId(preview, "yyim_topbar_album_confirm")).performClick();
		// With the only photo unticked, confirming returns an empty list rather than no extra.
		assertTrue(((ArrayList<?>) shadowOf(preview).getResultIntent().getSerializableExtra("ALBUM_PHOTOS")).isEmpty());
	}
}
