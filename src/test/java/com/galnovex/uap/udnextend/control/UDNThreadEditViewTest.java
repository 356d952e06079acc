/*
 * Drives the forum post editor on a UdnPersonalReply page, after setting its publish flag and the
 * scripts for mention and type choice. The tests fill in the title, content and type, then read
 * them back as properties. scripts() counts how often a script ran. The album, camera, emoji and
 * mention tools are used through clicks and faked activity results. Each result should add its
 * path to the "image_list" property, a JSON array of file paths. Tapping a grid cell should then
 * open the album again or a preview.
 */
package com.galnovex.uap.udnextend.control;

import static com.galnovex.sns.im.core.ImTestSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.uapmobile.activity.AlbumPhotoActivity;
import com.galnovex.sns.im.uapmobile.activity.CameraEditActivity;
import com.galnovex.sns.im.uapmobile.activity.ImagePreviewActivity;
import com.galnovex.uap.udnextend.smile.EmojiKeyboard;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import sns.udn.mobile.UdnPersonalReply;

/** The forum post editor on a platform page. */
@RunWith(RobolectricTestRunner.class)
public class UDNThreadEditViewTest {

	private UMWindowActivity page;
	private UDNThreadEditView editor;

	@Before
	public void openEditor() {
		page = Robolectric.buildActivity(UdnPersonalReply.class).setup().get();
		editor = new UDNThreadEditView(page);
		// The mention and type-choice clicks run these scripts, and the tests count them through
		// scripts().
		editor.setProperty("ispublish", "true");
		editor.setProperty("onatchoice", "this.chooseUser()");
		editor.setProperty("ontypechoice", "this.chooseType()");
		page.setContentView(editor);
	}

	private View view(String id) {
		// Resource ids are looked up by name at runtime, so views are found by their layout names.
		return editor.findViewById(ResourceUtil.getId(page, id));
	}

	@Test
	public void aPostIsComposedAndReadBack() throws Exception {
		((EditText) view("udn_tittle_edit_text")).setText("新手求助");
		// The title goes in through its EditText, while content and type go in as properties; all
		// of them are read back as properties.
		editor.setProperty("content", "怎么配置？");
		editor.setProperty("type", "技术");
		view("udn_type_choice_view").performClick();
		assertEquals("新手求助", editor.getProperty("title"));
		assertEquals("怎么配置？", editor.getProperty("content"));
		assertEquals(1, scripts("this.chooseType()"));
		// With no photos added, the image list property is the empty JSON array.
		assertEquals("[]", editor.getProperty("image_list"));
	}

	@Test
	public void mentionsEmojiAndPhotosGoIntoThePost() throws Exception {
		view("udn_edittool_at").performClick();
		assertEquals(1, scripts("this.chooseUser()"));

		// A global layout is sent before and after the emoji click, and only then is the emoji
		// view expected to be visible.
		editor.getViewTreeObserver().dispatchOnGlobalLayout();
		view("udn_edittool_smile").performClick();
		editor.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(View.VISIBLE, view("udn_emoji_view").getVisibility());
		EditText content = (EditText) view("udn_content_edit_text");
		// Moves the cursor to the end so the emoji code is added after any existing text.
		content.setSelection(content.length());
		EmojiKeyboard.input(content, "[:愉快]");
		assertTrue(editor.getProperty("content").contains("[:愉快]"));

		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		view("udn_edittool_album").performClick();
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumPhotoActivity.class.getName(), album.getComponent().getClassName());
		ArrayList<YYPhotoItem> photos = new ArrayList<YYPhotoItem>();
		photos.add(new YYPhotoItem(1, photo.getPath()));
		// The album answers with YYPhotoItem objects under "ALBUM_PHOTOS"; the photo's path must
		// become the first entry of the list.
		shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("ALBUM_PHOTOS", photos));
		assertEquals(photo.getPath(), new JSONArray(editor.getProperty("image_list")).getString(0));

		view("udn_edittool_camera").performClick();
		Intent camera = shadowOf(page).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// An empty OK result from the camera leads to a CameraEditActivity; the test writes bytes
		// to the file path that activity was given, then confirms with OPTION_RESULT true.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent confirm = shadowOf(page).getNextStartedActivity();
		assertEquals(CameraEditActivity.class.getName(), confirm.getComponent().getClassName());
		Files.write(new File(confirm.getStringExtra("EXTRA_FILE_PATH")).toPath(), new byte[]{4, 5, 6});
		shadowOf(page).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("OPTION_RESULT", true));
		// The album photo and the camera photo make two entries.
		assertEquals(2, new JSONArray(editor.getProperty("image_list")).length());

		// The add cell opens the album again: the post's photos start ticked and stay, the new pick joins them.
		File more = File.createTempFile("more", ".jpg");
		Files.write(more.toPath(), new byte[]{7, 8, 9});
		// Puts both files in the media store so the album picker lists them: position 1 holds the
		// post's photo, position 2 the new file.
		ImTestSupport.mediaStore(photo.getPath(), more.getPath());
		GridView grid = (GridView) view("udn_image_gridview");
		// With two images in the grid, position 2 is the add cell.
		grid.getAdapter().getView(2, null, grid).performClick();
		Intent again = shadowOf(page).getNextStartedActivity();
		AlbumPhotoActivity picker = Robolectric.buildActivity(AlbumPhotoActivity.class, again).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView cells = (GridView) dialog.findViewById(ResourceUtil.getId(page, "yyim_album_photo_gridview"));
		assertTrue(((CheckBox) cells.getAdapter().getView(1, null, cells).findViewById(ResourceUtil.getId(page, "yyim_album_griditem_checkbox"))).isChecked());
		cells.getAdapter().getView(2, null, cells).findViewById(ResourceUtil.getId(page, "yyim_album_griditem_select")).performClick();
		dialog.findViewById(ResourceUtil.getId(page, "yyim_send_confirm_button")).performClick();
		// The picker's own result intent is passed back to the editor, as the real round trip
		// would do.
		shadowOf(page).receiveResult(again, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		JSONArray images = new JSONArray(editor.getProperty("image_list"));
		assertEquals(3, images.length());
		assertEquals(photo.getPath(), images.getString(0));
		// The two earlier paths keep their places, and the new pick is added at index 2.
		assertEquals(more.getPath(), images.getString(2));

		// The icon of the first image opens the image preview.
		grid.getAdapter().getView(0, null, grid).findViewById(ResourceUtil.getId(page, "udn_image_grid_item_icon")).performClick();
		Intent preview = shadowOf(page).getNextStartedActivity();
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
	}
}
