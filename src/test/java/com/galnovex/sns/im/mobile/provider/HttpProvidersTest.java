/*
 * Exercises the token, user and file providers against the test HTTP server held by ImTestSupport,
 * with each test first logged in through logIn. Tests switch ProviderConfig controllers and
 * preference values such as FILE_SERVER. The After method logs out, empties ProviderConfig's
 * private map and restores the application's user controller, so the next test starts from the
 * default controllers. Failure paths are reached by pointing servers at port 1 on 127.0.0.1.
 */
package com.galnovex.sns.im.mobile.provider;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.mobile.config.ProviderConfig;
import com.galnovex.sns.im.mobile.config.TokenConfig;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import sns.udn.mobile.UdnApplication;

/** Tokens, users and files against the HTTP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpProvidersTest {

	@After
	public void restore() throws Exception {
		YYIMChatManager.getInstance().logout();
		// The controller map is private with no reset method, so it is cleared by reflection
		// before the default user controller is set again.
		Field map = ProviderConfig.class.getDeclaredField("map");
		map.setAccessible(true);
		((Map<?, ?>) map.get(ProviderConfig.getInstance())).clear();
		ProviderConfig.getInstance().setUserProviderController(UdnApplication.USER_CONTROLLER);
	}

	@Test
	public void everyTokenProviderGetsAToken() throws Exception {
		logIn("Alice");
		TokenConfig.getInstance().setTokenUserID("carol");
		TokenConfig.getInstance().setTokenUserName("Carol");
		// Both custom providers must return a non-empty token for the user id and name just set on
		// TokenConfig.
		assertTrue(new CusTokenProvider().getToken().length() > 0);
		assertTrue(new TokenProvider().getToken().length() > 0);
		// YYIMTokenProvider is tried twice, once with a URL as its controller and once with a
		// class name, so both forms of naming a controller are exercised.
		ProviderConfig.getInstance().setTokenProviderController(ImTestSupport.http.getBaseUrl() + "/direct/token");
		assertTrue(YYIMTokenProvider.getInstance().getToken().length() > 0);
		ProviderConfig.getInstance().setTokenProviderController("sns.udn.mobile.controller.IMTokenController");
		assertTrue(YYIMTokenProvider.getInstance().getToken().length() > 0);
		// The test ends with a full login as Carol, made after the token settings above have
		// changed.
		YYIMChatManager.getInstance().logout();
		logIn("Carol");
	}

	@Test
	public void usersLoadAndSearchThroughADirectController() throws Exception {
		logIn("Alice");
		ProviderConfig.getInstance().setUserProviderController(ImTestSupport.http.getBaseUrl() + "/direct/user");
		YYIMUserProvider users = YYIMUserProvider.getInstance();
		// The expected codes are -1 for a known id and 103 for an unknown one. queryUserNotLoad
		// then returns the user loaded here, and the key "ali" must match exactly one user.
		assertEquals(-1, users.loadUser("alice"));
		assertEquals("alice", users.queryUserNotLoad("alice").getName());
		assertEquals(1, users.searchUserByKey("ali").size());
		assertEquals(103, users.loadUser("nobody"));
	}

	@Test
	public void anIncomingImageIsDownloadedToItsLocalFile() throws Exception {
		logIn("Alice");
		ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		File image = File.createTempFile("photo", ".jpg");
		final byte[] bytes = {7, 7, 7, 7, 7, 7};
		Files.write(image.toPath(), bytes);
		// Alice's image is captured on Bob's connection, so its content, including the uploaded
		// reference, can be echoed back to her.
		YYIMChatManager.getInstance().sendImageMessage("bob", new String[]{image.getPath()}, YYIMChatManager.CHAT);
		MessagePacket sent = bob.next(MessagePacket.class);

		MessagePacket back = new MessagePacket();
		back.setTo("alice.udn.sns@" + ImTestSupport.server());
		back.setContent(sent.getContent());
		// The echo reuses the sent content with content type 8 and the current time, addressed to
		// Alice's full address on the test server.
		back.setContentType(8);
		back.setDateline(System.currentTimeMillis());
		bob.connection.sendPacket(back);
		final YYMessage[] received = {null};
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Idling the main looper lets posted work run. The loop keeps the last image from
				// bob with direction 0 and resource status 1.
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
				for (YYMessage m : YYIMChatManager.getInstance().getImageMessage("bob")) {
					if (m.getDirection() == 0 && m.getRes_status() == 1) received[0] = m;
				}
				return received[0] != null;
			}
		});
		File local = new File(received[0].getRes_thumb_local());
		// The local thumbnail must end in _thrumb.jpg and hold the same six bytes that were
		// uploaded.
		assertTrue(local.getName(), local.getName().endsWith("_thrumb.jpg"));
		assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
	}

	@Test
	public void aFailedFileMessageResumesItsUploadWhenResentAndAnUploadedOneIsNotUploadedAgain() throws Exception {
		logIn("Alice");
		ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		String fileServer = YYIMPreferenceConfig.getInstance().getString("FILE_SERVER", null);
		// The previous FILE_SERVER value is saved first, and the upload is then pointed at port 1
		// on loopback, where nothing is expected to listen. The send fails, leaving the message at
		// status 1 and its file-transfer record at state 1.
		YYIMPreferenceConfig.getInstance().setString("FILE_SERVER", "http://127.0.0.1:1/file");
		File file = File.createTempFile("plan", ".pdf");
		Files.write(file.toPath(), new byte[]{1, 2, 3});
		YYIMChatManager.getInstance().sendFileMessage("bob", file.getPath(), YYIMChatManager.CHAT);
		YYMessage failed = YYIMChatManager.getInstance().getMessage("bob", "chat", 0, 1).get(0);
		assertEquals(1, failed.getStatus().intValue());
		assertEquals(1, YYIMChatDBUtil.queryFileHttp(failed.getPid()).getState());

		// Restoring the saved server and resending must finish the upload. Bob receives content
		// with a non-empty attach id, the transfer record moves to state 3 and the message to
		// status 2.
		YYIMPreferenceConfig.getInstance().setString("FILE_SERVER", fileServer);
		YYIMChatManager.getInstance().resendMessage(failed.get_id());
		assertTrue(YYMessageContent.parseMessage(bob.next(MessagePacket.class).getContent(), 4).getAttachId().length() > 0);
		assertEquals(3, YYIMChatDBUtil.queryFileHttp(failed.getPid()).getState());
		assertEquals(2, YYIMChatManager.getInstance().getMessage("bob", "chat", 0, 1).get(0).getStatus().intValue());

		// With the server broken again, a second resend still reaches Bob with the same packet id,
		// so the upload is not repeated.
		YYIMPreferenceConfig.getInstance().setString("FILE_SERVER", "http://127.0.0.1:1/file");
		YYIMChatManager.getInstance().resendMessage(failed.get_id());
		assertEquals(failed.getPid(), bob.next(MessagePacket.class).getId());
	}

	@Test
	public void anUnreachableServerReachesTheErrorPaths() throws Exception {
		logIn("Alice");
		YYIMPreferenceConfig.getInstance().setString("FILE_SERVER", "http://127.0.0.1:1/file");
		File file = File.createTempFile("doc", ".txt");
		YYIMChatManager.getInstance().sendFileMessage("bob", file.getPath(), YYIMChatManager.CHAT);
		YYMessage failed = YYIMChatManager.getInstance().getMessage("bob", "chat", 0, 1).get(0);
		assertEquals(1, failed.getStatus().intValue());
		assertEquals(4, failed.getType());
		// Setting PORT to 1 in the umservice_configure preferences breaks the user service, so
		// loading alice is expected to return 103.
		RuntimeEnvironment.getApplication().getSharedPreferences("umservice_configure", Context.MODE_PRIVATE).edit()
				.putString("PORT", "1").commit();
		assertEquals(103, YYIMUserProvider.getInstance().loadUser("alice"));

		YYIMChatManager.getInstance().logout();
		// A token servlet on an unreachable port makes login fail. errno is read right after login
		// returns, so the callback must already have run by then.
		YYIMPreferenceConfig.getInstance().setString("TOKEN_SERVLET", "http://127.0.0.1:1/demo/token");
		final int[] errno = {0};
		YYIMChatManager.getInstance().login("alice", new YYIMCallBack() {
			public void onSuccess(Object object) {
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int code, String message) {
				errno[0] = code;
			}
		});
		assertEquals(1001, errno[0]);
	}
}
