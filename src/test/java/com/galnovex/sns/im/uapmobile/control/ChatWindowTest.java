/*
 * Robolectric tests for the chat view on a platform page. Each test logs in as Alice, puts the
 * view on the page with the properties the platform would set, and checks list rows, packets the
 * peer receives, stored messages, started screens and scripts run. Messages reach the chat either
 * as packets sent over the peer's connection or as YYMessage rows written straight to the
 * database. The list refreshes on its own, so tests poll with await until the row count matches.
 * Rows are counted net of header views, after idling the main looper so posted adapter updates
 * apply.
 */
package com.galnovex.sns.im.uapmobile.control;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.awaitBroadcast;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static com.galnovex.sns.im.core.ImTestSupport.scripts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import sns.udn.mobile.UdnPrivateMessageView;

/** The chat window on a platform page, over a logged-in SDK and the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {

	/**
	 * Kept so a test can drive the page through pause, stop and destroy.
	 */
	private ActivityController<UdnPrivateMessageView> controller;
	private UMWindowActivity page;
	private ImTestSupport.Peer bob;
	private YYIMChatCompositiveView chat;
	private ListView list;

	/**
	 * The order matters: the login and the peer must exist before the first message is sent, and
	 * that message is stored before the view opens, so the chat starts with exactly one row.
	 */
	@Before
	public void openChat() throws Exception {
		logIn("Alice");
		bob = new ImTestSupport.Peer("bob");
		say("earlier", 1000);
		controller = Robolectric.buildActivity(UdnPrivateMessageView.class).setup();
		page = controller.get();
		chat = new YYIMChatCompositiveView(page);
		chat.setProperty("onavatarclick", "this.openUser()");
		chat.setProperty("ontextviewclick", "this.tapText()");
		// Turns on all four extension entries, so extend() can find camera, album, file and
		// location in the panel.
		for (String app : new String[]{"isShowCamara", "isShowAlbum", "isShowLocalFile", "isShowLocation"}) {
			chat.setProperty(app, "true");
		}
		chat.setProperty("chatid", "bob");
		chat.setProperty("chattype", "chat");
		chat.setProperty("broadcast", "true");
		// Every property is set before the view goes on the page.
		page.setContentView(chat);
		list = (ListView) chat.findViewById(ResourceUtil.getId(page, "yyim_chat_message_list"));
		awaitRows(1);
	}

	@After
	public void close() {
		YYIMChatManager.getInstance().logout();
	}

	/** Bob's message, waited for until its recent chat, the last thing the SDK writes of it, is stored. */
	private void say(String text, long dateline) throws Exception {
		final MessagePacket message = bob.text("alice", text, dateline);
		awaitBroadcast(YYIMDBNotifier.CHATS, new ImTestSupport.Call() {
			public void run() throws Exception {
				// Sending inside the callback lets the wait be set up before the packet goes out,
				// so a quick broadcast is not missed.
				bob.connection.sendPacket(message);
			}
		}, null);
	}

	/**
	 * Idles first so pending adapter updates count; a list with no adapter counts 0. Example: an
	 * adapter count of 3 with one header view gives 2 rows.
	 */
	private int rows() {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/**
	 * Waits for an exact match, so a list that overshoots the count never passes.
	 */
	private void awaitRows(final int count) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows() == count;
			}
		});
	}

	private View row(int position) {
		// Builds a new view for the position shifted past the header views, rather than reading a
		// child on screen, so rows off screen can be reached too.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/**
	 * Linear search by pid over the adapter's items; returns null when no row matches, and a later
	 * findViewById on it would then throw.
	 */
	private View row(String pid) {
		for (int i = 0; i < rows(); i++) {
			if (pid.equals(((YYMessage) list.getAdapter().getItem(i + list.getHeaderViewsCount())).getPid())) return row(i);
		}
		return null;
	}

	@Test
	public void aChatShowsItsMessagesSendsTextAndEmojiAndResendsAFailedOne() throws Exception {
		// Stamped with the current time, so this message comes after the one from setup: two rows.
		say("now", System.currentTimeMillis());
		awaitRows(2);

		EditText edit = (EditText) chat.findViewById(ResourceUtil.getId(page, "yyim_chat_edit_text"));
		edit.setText("hi bob ");
		// The cursor is put at the end, so the emoji code is inserted after the typed text and not
		// in front of it.
		edit.setSelection(edit.length());
		com.galnovex.sns.im.uapmobile.emoji.view.EmojiKeyboard.input(edit, "[:愉快]");
		chat.findViewById(ResourceUtil.getId(page, "yyim_chat_send_btn")).performClick();
		MessagePacket sent = bob.next(MessagePacket.class);
		// The sent content, parsed back with type 2, carries the emoji code as text, next to the
		// typed words.
		assertEquals("hi bob [:愉快]", YYMessageContent.parseMessage(sent.getContent(), 2).getMessage());
		awaitRows(3);

		YYMessage failed = message("f", 2, YYMessageContent.parseContent(new YYMessageContent("again", 2)), 1, 1500L);
		// Stored as outgoing with status 1 and date 1500, so it shows as a row with a resend
		// control.
		failed.setStatus(1);
		YYIMChatDBUtil.addMessageToDB(failed);
		awaitRows(4);
		// The rows sit close together: the four short ones show at once, from the top, on the 470-pixel screen.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertEquals(0, list.getFirstVisiblePosition());
		row("f").findViewById(ResourceUtil.getId(page, "yyim_chat_item_resend")).performClick();
		assertEquals("again", YYMessageContent.parseMessage(bob.next(MessagePacket.class).getContent(), 2).getMessage());
		// After the resend, the stored status is 2, the same status message() gives a delivered
		// message.
		assertEquals(2, (int) stored("f").getStatus());

		// Row 0 is the first row in the list. Its avatar tap runs the onavatarclick script once,
		// and its body tap runs the ontextviewclick script once.
		row(0).findViewById(ResourceUtil.getId(page, "yyim_chat_item_photo")).performClick();
		assertEquals(1, scripts("this.openUser()"));
		row(0).findViewById(ResourceUtil.getId(page, "yyim_chat_item_frame")).performClick();
		assertEquals(1, scripts("this.tapText()"));
	}

	@Test
	public void aGroupChatOpensWithItsLatestPageLoadsEarlierOnesAndSendsToTheGroup() throws Exception {
		// A one-slot array holds the group id, because the anonymous callback can only write to a
		// final variable.
		final String[] group = {null};
		YYIMChatManager.getInstance().createChatGroupAndInvite("设计组", java.util.Arrays.asList("bob"), new com.galnovex.sns.im.core.YYIMCallBack() {
			public void onSuccess(Object id) {
				group[0] = (String) id;
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int errno, String message) {
			}
		});
		// The condition waits until all 16 text messages (type 2) are stored, not just until the
		// first chat broadcast, so the view below sees them all.
		awaitBroadcast(YYIMDBNotifier.CHATS, new ImTestSupport.Call() {
			public void run() throws Exception {
				for (int i = 0; i < 16; i++) {
					com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket message = new com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket();
					message.setTo(com.galnovex.sns.im.util.JUMPHelper.processChatGroupId(group[0]));
					message.setType(com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket.Type.groupchat);
					message.setContent(YYMessageContent.parseContent(new YYMessageContent("g" + i, 2)));
					message.setContentType(2);
					// Datelines 5000 to 5015 keep the sixteen in a fixed order.
					message.setDateline(5000L + i);
					bob.connection.sendPacket(message);
				}
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				int n = 0;
				for (YYMessage m : YYIMChatManager.getInstance().getMessage(group[0], "groupchat", 0, 100)) {
					if (m.getType() == 2) n++;
				}
				return n == 16;
			}
		});
		chat = new YYIMChatCompositiveView(page);
		chat.setProperty("chatid", group[0]);
		chat.setProperty("chattype", "groupchat");
		page.setContentView(chat);
		list = (ListView) chat.findViewById(ResourceUtil.getId(page, "yyim_chat_message_list"));
		// Counts every stored message of the group, including any that are not type 2, for the
		// final row check.
		int all = YYIMChatManager.getInstance().getMessage(group[0], "groupchat", 0, 100).size();
		// The latest page holds 15 rows, so with 16 messages at least one is left for the earlier
		// page.
		awaitRows(15);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// With the list at its top, a press at y 0 dragged to y 400 pulls down, which loads the
		// earlier page until every stored message has a row.
		for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
			list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5, action == android.view.MotionEvent.ACTION_DOWN ? 0 : 400, 0));
		}
		awaitRows(all);

		EditText edit = (EditText) chat.findViewById(ResourceUtil.getId(page, "yyim_chat_edit_text"));
		edit.setText("大家好");
		chat.findViewById(ResourceUtil.getId(page, "yyim_chat_send_btn")).performClick();
		// A message typed in a group chat goes out as a MUCMessagePacket, not a MessagePacket.
		assertEquals("大家好", YYMessageContent.parseMessage(bob.next(com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket.class).getContent(), 2).getMessage());
	}

	@Test
	public void eachKindOfMessageHasItsRowAndItsTap() throws Exception {
		File plan = File.createTempFile("plan", ".pdf");
		Files.write(plan.toPath(), new byte[]{1, 2, 3});
		// Sends a real file first, so the file row below can reuse the uploaded content it
		// produced.
		YYIMChatManager.getInstance().sendFileMessage("bob", plan.getPath(), "chat");
		String uploaded = bob.next(MessagePacket.class).getContent();
		File voice = File.createTempFile("voice", ".amr");
		// k0 to k6 take these types in order: k0 is the file (4), k2 is 64, k3 is 128, k4 is 256
		// and k6 is 16.
		int[] types = {4, 8, 64, 128, 256, 1001, 16};
		com.galnovex.sns.im.entity.YYMessagePubContent article = new com.galnovex.sns.im.entity.YYMessagePubContent();
		article.setTitle("文章");
		article.setContentSourceUrl("http://article.test/1");
		for (int i = 0; i < types.length; i++) {
			YYMessageContent content = types[i] == 4 ? YYMessageContent.parseMessage(uploaded, 4) : new YYMessageContent("kind " + types[i], types[i]);
			// Every content gets every field, so each row kind finds the field it shows, whatever
			// the type.
			content.setFileName("plan.pdf");
			content.setAddress("上海");
			content.setShareTitle("分享");
			content.setShareUrl("http://share.test/a");
			content.setMessagePubContent(article);
			YYMessage m = message("k" + i, types[i], YYMessageContent.parseContent(content), 0, 2000L + i);
			// Only the file row is left as not downloaded (res_status 0), so tapping it can fetch
			// the file; only the voice row gets a local file.
			m.setRes_status(types[i] == 4 ? 0 : 1);
			m.setRes_local(types[i] == 64 ? voice.getPath() : null);
			YYIMChatDBUtil.addMessageToDB(m);
		}
		// The setup message and the file sent above, plus one row per type: 2 + 7 = 9.
		awaitRows(2 + types.length);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < rows(); i++) {
			// Collects the text of every row, so the check below doesn't depend on which view of a
			// row shows the field.
			texts(row(i), shown);
		}
		for (String expected : new String[]{"plan.pdf", "上海", "分享", "文章"}) {
			assertTrue(shown.toString(), shown.toString().contains(expected));
		}

		row("k2").findViewById(ResourceUtil.getId(page, "yyim_chat_item_audio")).performClick();
		// Tapping the voice row sets its stored specific status to 1.
		assertEquals(1, (int) stored("k2").getSpecific_status());
		row("k3").findViewById(ResourceUtil.getId(page, "yyim_chat_item_location")).performClick();
		assertEquals("上海", shadowOf(page).getNextStartedActivity().getStringExtra("RESULT_FROM_LOCATION_ADRESS"));
		row("k4").findViewById(ResourceUtil.getId(page, "yyim_chat_item_share")).performClick();
		assertEquals("http://share.test/a", shadowOf(page).getNextStartedActivity().getStringExtra("URL"));
		row("k6").findViewById(ResourceUtil.getId(page, "yyim_chat_pubaccount_content")).performClick();
		assertEquals("http://article.test/1", shadowOf(page).getNextStartedActivity().getStringExtra("URL"));
		row("k0").findViewById(ResourceUtil.getId(page, "yyim_chat_item_file")).performClick();
		// The file tap asks first; the dialog's right button starts the download.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(page, "dialog_right_btn")).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Res status 1 marks the download as done, so the local path can be read.
				return stored("k0").getRes_status() == 1;
			}
		});
		// The downloaded file must hold the bytes uploaded at the start.
		assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(stored("k0").getRes_local()).toPath()));
	}

	@Test
	public void aMixedArticleRowShowsItsOwnCoverEntryWhenReused() throws Exception {
		for (String title : new String[]{"一", "二"}) {
			com.galnovex.sns.im.entity.YYMessagePubContent cover = new com.galnovex.sns.im.entity.YYMessagePubContent();
			cover.setTitle(title);
			cover.setShowCoverPic(true);
			// Both articles name the same cover thumb id, so only their stored local state tells
			// them apart.
			cover.setCoverThumbId("t");
			cover.setContentSourceUrl("http://article.test/" + title);
			YYMessageContent content = new YYMessageContent("", 32);
			content.setPubContentMap(new ArrayList<com.galnovex.sns.im.entity.YYMessagePubContent>(java.util.Arrays.asList(cover)));
			YYMessage m = message(title, 32, YYMessageContent.parseContent(content), 0, title.equals("一") ? 4000L : 4001L);
			// the second article's cover picture has not been fetched yet
			m.setRes_local(title.equals("一") ? "{\"t\":\"\"}" : null);
			YYIMChatDBUtil.addMessageToDB(m);
		}
		// The setup message plus the two articles.
		awaitRows(3);
		// Passes the first article's view as the view to reuse for the second article's position,
		// as a scrolling list would.
		View reused = list.getAdapter().getView(2 + list.getHeaderViewsCount(), row("一"), list);
		// A reused view must show the second article's title, not keep the first one's.
		assertEquals("二", ((android.widget.TextView) reused.findViewById(ResourceUtil.getId(page, "yyim_chat_pubaccount_mixed_title"))).getText().toString());
		reused.findViewById(ResourceUtil.getId(page, "yyim_chat_pubaccount__mixed_img")).performClick();
		// Its cover tap must open the second article's URL, so the reused view's click target was
		// replaced as well.
		assertEquals("http://article.test/二", shadowOf(page).getNextStartedActivity().getStringExtra("URL"));
	}

	@Test
	public void anImageTapOpensTheGalleryWhichDownloadsTheImageAndSavesIt() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{5, 5, 5});
		// Sends a real image, so the incoming message below can carry content the gallery can
		// download.
		YYIMChatManager.getInstance().sendImageMessage("bob", new String[]{photo.getPath()}, "chat");
		YYIMChatDBUtil.addMessageToDB(message("g", 8, bob.next(MessagePacket.class).getContent(), 0, 3000L));
		awaitRows(3);

		row("g").findViewById(ResourceUtil.getId(page, "yyim_chat_item_image")).performClick();
		// The gallery is built from the intent the image tap started, so it runs with the extras
		// the chat passed.
		final com.galnovex.sns.im.uapmobile.activity.ImagePagerActivity gallery = Robolectric
				.buildActivity(com.galnovex.sns.im.uapmobile.activity.ImagePagerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		final View loading = gallery.findViewById(ResourceUtil.getId(page, "yyim_loading_image_layout"));
		// The loading layout goes away once the image is loaded; the looper is idled on each poll
		// so that change can show.
		await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idle();
				return loading.getVisibility() == View.GONE;
			}
		});
		long now = android.os.SystemClock.uptimeMillis();
		gallery.findViewById(ResourceUtil.getId(page, "yyim_zoom_image_view")).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A press held for two seconds of looper time counts as a long press, which opens the save
		// dialog.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(page, "dialog_right_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String saved = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		// The toast text holds the saved path from its first '/' on; the saved file must hold the
		// bytes sent.
		assertArrayEquals(new byte[]{5, 5, 5}, Files.readAllBytes(new File(saved.substring(saved.indexOf('/'))).toPath()));
	}

	/** A message of the chat with bob, from him (direction 0) or to him (1), delivered, its file in place. */
	private static YYMessage message(String pid, int type, String content, int direction, long date) {
		YYMessage m = new YYMessage();
		m.setPid(pid);
		m.setFromId(direction == 0 ? "bob" : "alice");
		m.setToId(direction == 0 ? "alice" : "bob");
		m.setOppoId("bob");
		m.setChat_type("chat");
		m.setType(type);
		m.setMessage(content);
		m.setDirection(direction);
		// Status 2, res status 1 and specific status 0 give a delivered message whose file is in
		// place and not yet acted on; tests change these afterwards where they need other states.
		m.setStatus(2);
		m.setRes_status(1);
		m.setSpecific_status(0);
		m.setDate(date);
		return m;
	}

	/**
	 * Reads up to 100 stored messages of the chat; returns null when the pid is not among them.
	 */
	private static YYMessage stored(String pid) {
		for (YYMessage m : YYIMChatManager.getInstance().getMessage("bob", "chat", 0, 100)) {
			if (pid.equals(m.getPid())) return m;
		}
		return null;
	}

	@Test
	public void albumPhotosAreSentAndTheChatIsReadWhenItCloses() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		ArrayList<YYPhotoItem> photos = new ArrayList<YYPhotoItem>();
		photos.add(new YYPhotoItem(1, photo.getPath()));
		Intent album = extend("yyim_chat_extend_image");
		assertEquals(com.galnovex.sns.im.uapmobile.activity.AlbumPhotoActivity.class.getName(), album.getComponent().getClassName());
		// Delivers the album's result as if the user had picked the one photo.
		shadowOf(page).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putExtra("ALBUM_PHOTOS", photos));
		// Picking from the album sends an image message, type 8.
		assertEquals(8, bob.next(MessagePacket.class).getContentType());
		// Counts one unread message: the one bob sent in setup.
		assertEquals(1, YYIMChatManager.getInstance().getUnreadMsgsCount());
		// Closing the page must mark the chat read: none of bob's stored messages is left with
		// status 0.
		controller.pause().stop().destroy();
		assertEquals(0, countUnread());
	}

	@Test
	public void theCameraALocationAndFilesAreSentFromTheExtensionPanel() throws Exception {
		Intent camera = extend("yyim_chat_extend_camera");
		// Writes bytes to the output Uri the camera intent names, so a file exists as if a photo
		// had been taken.
		Files.write(new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2});
		// The camera result carries no data; the page then starts the confirm screen for the file
		// it named.
		shadowOf(page).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		Intent confirm = shadowOf(page).getNextStartedActivity();
		assertEquals(com.galnovex.sns.im.uapmobile.activity.CameraEditActivity.class.getName(), confirm.getComponent().getClassName());
		// Confirming with OPTION_RESULT true sends the photo as an image message, type 8.
		shadowOf(page).receiveResult(confirm, android.app.Activity.RESULT_OK, new Intent().putExtra("OPTION_RESULT", true));
		assertEquals(8, bob.next(MessagePacket.class).getContentType());

		Intent location = extend("yyim_chat_extend_location");
		assertEquals(com.galnovex.sns.im.uapmobile.activity.MultyLocationActivity.class.getName(), location.getComponent().getClassName());
		shadowOf(page).receiveResult(location, android.app.Activity.RESULT_OK, new Intent().putExtra("RESULT_FROM_LOCATION_ADRESS", "上海")
				.putExtra("RESULT_FROM_LOCATION_LATITUDE", 31.2).putExtra("RESULT_FROM_LOCATION_LONGITUDE", 121.5));
		MessagePacket sent = bob.next(MessagePacket.class);
		// The location is sent as a message whose content, parsed with type 128, holds the
		// address.
		assertEquals("上海", YYMessageContent.parseMessage(sent.getContent(), 128).getAddress());

		// The file entry opens a dialog, not a screen, so the intent this returns is not used.
		extend("yyim_chat_extend_appendix");
		com.galnovex.sns.im.uapmobile.control.dialog.LocalFileDialog files = (com.galnovex.sns.im.uapmobile.control.dialog.LocalFileDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		File plan = File.createTempFile("plan", ".pdf");
		Files.write(plan.toPath(), new byte[]{1, 2, 3});
		files.selectChange(new com.galnovex.sns.im.uapmobile.entity.FileItem(plan), true);
		files.findViewById(ResourceUtil.getId(page, "yyim_local_file_send")).performClick();
		// Sending the ticked file gives a file message, type 4.
		assertEquals(4, bob.next(MessagePacket.class).getContentType());
	}

	@Test
	public void voiceIsSentFromTheRecorderAndAnEmptyHoldIsRefused() throws Exception {
		View hold = chat.findViewById(ResourceUtil.getId(page, "yyim_chat_record_btn"));
		// Press and release with nothing recorded: the hold is refused with the too-short toast
		// and nothing is sent.
		hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page.getString(ResourceUtil.getStringId(page, "yyim_chat_audio_too_short")), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		com.galnovex.sns.im.uapmobile.ui.widget.recoredview.WaveRecoredFrame recorder = (com.galnovex.sns.im.uapmobile.ui.widget.recoredview.WaveRecoredFrame) chat
				.findViewById(ResourceUtil.getId(page, "yyim_wave_recored_frame"));
		View button = recorder.findViewById(ResourceUtil.getId(page, "yyim_chat_record_frame_btn"));
		button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Written between press and release, so the recording file holds data when the release
		// sends it.
		Files.write(new File(recorder.getCurrentAudioPath()).toPath(), new byte[]{1, 2, 3});
		button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		// The recording goes out as a voice message, type 64.
		assertEquals(64, bob.next(MessagePacket.class).getContentType());
	}

	/** Opens the extension panel, taps its entry of that name and returns the screen it started. */
	private Intent extend(String name) {
		// Opens the panel, so the grid of entries is there to search.
		chat.findViewById(ResourceUtil.getId(page, "yyim_chat_extend_btn")).performClick();
		android.widget.GridView extend = (android.widget.GridView) chat.findViewById(ResourceUtil.getId(page, "yyim_chat_extend_view"));
		for (int i = 0; i < extend.getAdapter().getCount(); i++) {
			// Matches an entry when its text contains the localized name string; every matching
			// entry is clicked, not just the first.
			if (String.valueOf(extend.getAdapter().getItem(i)).contains(page.getString(ResourceUtil.getStringId(page, name)))) {
				extend.performItemClick(extend.getAdapter().getView(i, null, extend), i, i);
			}
		}
		// Robolectric gives null here when the entry started no activity, as when it opens a
		// dialog.
		return shadowOf(page).getNextStartedActivity();
	}

	/**
	 * Depth-first walk that appends each TextView's text, EditTexts included, followed by '|', so
	 * one string can be searched for all of a row's text.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('|');
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
		}
	}

	/**
	 * Counts stored incoming messages (direction 0) that still have status 0, among the first 100
	 * of the chat.
	 */
	private static int countUnread() {
		int unread = 0;
		for (YYMessage m : YYIMChatManager.getInstance().getMessage("bob", "chat", 0, 100)) {
			if (m.getDirection() == 0 && m.getStatus() == 0) unread++;
		}
		return unread;
	}
}
