/*
 * Tests the wall-space JavaScript agent inside a Robolectric WebView, with requests sent to the
 * test HTTP server. Before each test, Alice logs in and the agent is bound to the page as
 * "WSAgent". The agent is initialised for "alice", and the manager's base URL is pointed at the
 * server's /plugins path. Each test calls an agent method, then reads what the agent sent back to
 * the page. That reply is the last javascript: URL the WebView loaded, so the tests idle the main
 * looper before each read. After each test, the agent is destroyed and the user logs out.
 */
package com.galnovex.sns.im.wallspace;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The wall-space agent in a WebView, against the HTTP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WSWebJSAgentTest {

	private Activity activity;
	private WebView webView;
	/**
	 * Initialised for "alice", so the tests expect that JID wherever a request carried the
	 * _wallspaceJID_ placeholder.
	 */
	private WSWebJSAgent agent;

	@Before
	public void openWebView() throws Exception {
		// Logs in before the agent is built, so a session and its token exist for the requests the
		// tests inspect.
		logIn("Alice");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		webView = new WebView(activity);
		activity.setContentView(webView);
		webView.addJavascriptInterface(WSWebJSAgent.getInstance(activity, webView), "WSAgent");
		agent = WSWebJSAgent.getInstance(activity, webView).init("alice");
		// Every wall-space request goes to the local server under /plugins; one test later
		// switches this to /none to get a failure.
		WallSpaceManager.getInstance().setCustomWallspaceUrl(ImTestSupport.http.getBaseUrl() + "/plugins");
	}

	@After
	public void close() {
		// Destroys the agent before logging out, so no agent or session carries over into the next
		// test.
		agent.destroy();
		YYIMChatManager.getInstance().logout();
	}

	/** The argument the page function got, once the page got it. */
	private JSONObject call(final String function) throws Exception {
		// For "createSpaceCallback" the prefix is "javascript:window.JSFN.createSpaceCallback(",
		// and the page's argument is whatever follows it up to the closing parenthesis.
		final String prefix = "javascript:window.JSFN." + function + "(";
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The agent loads its callback URL through the main looper, so the looper is
				// drained before each check or the URL would not be there yet.
				shadowOf(Looper.getMainLooper()).idle();
				String url = shadowOf(webView).getLastLoadedUrl();
				return url != null && url.startsWith(prefix);
			}
		});
		String url = shadowOf(webView).getLastLoadedUrl();
		// Cuts off the prefix and the final ")": "javascript:window.JSFN.f({\"a\":1})" yields
		// {"a":1}.
		return JSON.parseObject(url.substring(prefix.length(), url.length() - 1));
	}

	@Test
	public void aRelayCallReachesItsPathAndItsCallback() throws Exception {
		// The creator placeholder in the input is expected to come back as "alice", with the
		// session token added to the request.
		agent.createWallSpace("{\"name\":\"摄影\",\"creator\":\"_wallspaceJID_\"}");
		JSONObject reply = call("createSpaceCallback");
		assertEquals("/friends/space/create", reply.getString("path"));
		assertEquals("alice", reply.getJSONObject("request").getString("creator"));
		assertEquals(YYIMSessionManager.getInstance().getToken(), reply.getJSONObject("request").getString("token"));

		agent.getPostList("{\"spaceId\":\"s1\",\"page\":1}");
		assertEquals("/friends/dynamic/wallspace/postList", call("postRefreshCallback").getString("path"));

		// The userId placeholder is replaced the same way as creator, so a delete goes out for the
		// logged-in user.
		agent.deletePost("{\"postId\":\"p1\",\"userId\":\"_wallspaceJID_\"}");
		assertEquals("alice", call("deletePostCallback").getJSONObject("request").getString("userId"));

		agent.cancelPraiseReply("{\"replyId\":\"r1\"}");
		assertEquals("/friends/reply/wallspace/cancelPraise", call("cancelPraiseCallback").getString("path"));
	}

	@Test
	public void theSingleSpaceIsAskedForByItsId() throws Exception {
		JSONObject reply = JSON.parseObject(oneSpace());
		assertEquals("/friends/space/one/s7", reply.getString("path"));
		assertEquals(YYIMSessionManager.getInstance().getToken(), reply.getJSONObject("request").getString("token"));

		// a server that does not know the route answers with an error, and the caller hears of it
		WallSpaceManager.getInstance().setCustomWallspaceUrl(ImTestSupport.http.getBaseUrl() + "/none");
		// An unknown route makes the server answer 404, and the manager passes that to onError as
		// the text checked here.
		assertEquals("request failure, status code: 404", oneSpace());
	}

	private String oneSpace() throws Exception {
		// A one-element array lets the anonymous listener store the answer; onResult stores the
		// JSON and onError the message, so the wait ends on either.
		final String[] answer = {null};
		WallSpaceManager.getInstance().getOneSpaceById("s7", new YYWSResultListener() {
			public void onSuccess(com.galnovex.sns.im.wallspace.entity.ReceivedResult result) {
			}

			public void onResult(String json) {
				answer[0] = json;
			}

			public void onError(String message) {
				answer[0] = message;
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idle();
				return answer[0] != null;
			}
		});
		return answer[0];
	}

	@Test
	public void aStaleTokenIsResentWithTheSessionToken() throws Exception {
		// A different token is stored under the "TOKEN" preference, and the request must still
		// carry the session's token.
		YYIMPreferenceConfig.getInstance().setString("TOKEN", "stale");
		agent.joinWallSpace("{\"spaceId\":\"s1\"}");
		JSONObject reply = call("joinSpaceCallback");
		assertEquals(YYIMSessionManager.getInstance().getToken(), reply.getJSONObject("request").getString("token"));
	}

	@Test
	public void refusedInputShowsItsToastAndSendsNothing() throws Exception {
		try {
			agent.addTextReply("{\"text\":\"<script>alert(1)</script>\"}");
		} catch (NullPointerException e) {
			// The manager reads no body out of the emptied input.
		}
		// Drains the looper so the posted toast is shown, then checks that no callback URL was
		// ever loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("输入文字格式不合法", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aPostIsPublishedWithAndWithoutItsFiles() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		// The file path sits in "files"; the request that goes out must carry one attachIds entry
		// and no "files" key.
		agent.publishPost("{\"post\":{\"docType\":1,\"text\":\"看看\"},\"files\":[\"" + photo.getPath() + "\"]}");
		JSONObject withFile = call("publishPostCallback").getJSONObject("request");
		assertEquals(1, withFile.getJSONArray("attachIds").size());
		assertTrue(!withFile.containsKey("files"));

		// Without files the post is sent directly; the wait only looks for its text in the loaded
		// URL.
		agent.publishPost("{\"post\":{\"text\":\"只有文字\"}}");
		await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idle();
				return shadowOf(webView).getLastLoadedUrl().contains("只有文字");
			}
		});
	}

	@Test
	public void theHostSideCalls() throws Exception {
		agent.getJID();
		shadowOf(Looper.getMainLooper()).idle();
		// getJID answers with the JID as a quoted JavaScript string, not as a JSON object.
		assertEquals("javascript:window.JSFN.getJIDCallback('alice')", shadowOf(webView).getLastLoadedUrl());

		// The custom chooser class decides which activity startPhotoActivity starts.
		WallSpaceManager.getInstance().setCustomImageChooseActivity(Activity.class);
		agent.startPhotoActivity();
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), album.getComponent().getClassName());

		// The back press finishes the host activity once the looper has run.
		agent.backButtonPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
