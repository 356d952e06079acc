package com.galnovex.sns.im.core;

import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.uap.um.core.UMContainer;

import org.jump.JUMPConnection;
import org.jump.PacketListener;
import org.jump.filter.JumpPacketFilter;
import org.jump.server.ImHttpServer;
import org.jump.server.JumpServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test helpers: the server stand-ins, a logged-in SDK, and a second user on a bare connection. */
public class ImTestSupport {

	public static ImHttpServer http;
	private static int servers;

	public static String server() {
		return YYIMChatManager.getInstance().getYmSettings().getImServerName();
	}

	/** Starts the HTTP stand-in and logs the SDK in as the account. */
	public static void logIn(String account) throws Exception {
		// The users' database helper is a process-wide singleton; each test's app gets its own.
		java.lang.reflect.Field users = com.galnovex.sns.im.mobile.db.YYIMMobileBaseSqLiteOpenHelper.class.getDeclaredField("instance");
		users.setAccessible(true);
		users.set(null, null);
		// Each test's app talks to servers of its own, so no state crosses from one test to another.
		YYIMPreferenceConfig preferences = YYIMPreferenceConfig.getInstance();
		if (preferences.getString(YYIMSettings.IM_SERVER_NAME, null) == null) {
			preferences.setString(YYIMSettings.IM_SERVER_NAME, "im" + (++servers) + ".udn.local");
			if (http != null) {
				http.stop();
			}
			http = ImHttpServer.start(server());
		}
		http.configure(RuntimeEnvironment.getApplication());
		final String[] failure = {null};
		YYIMChatManager.getInstance().login(account, new YYIMCallBack() {
			public void onSuccess(Object object) {
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int errno, String errormsg) {
				failure[0] = errno + " " + errormsg;
			}
		});
		assertTrue(String.valueOf(failure[0]), failure[0] == null);
	}

	/** Waits for a condition, up to five seconds. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue("condition not met in time", condition.call());
	}

	/** A call that starts the SDK's asynchronous work. */
	public interface Call {
		void run() throws Exception;
	}

	/**
	 * Makes the call and waits, up to five seconds, for the SDK's broadcast of that action after which
	 * the check holds (the first such broadcast, without a check). The broadcast is heard on a thread
	 * of its own, so the wait needs no idle main looper.
	 */
	public static void awaitBroadcast(String action, Call call, final Callable<Boolean> check) throws Exception {
		final CountDownLatch heard = new CountDownLatch(1);
		HandlerThread thread = new HandlerThread(action);
		thread.start();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				try {
					if (check == null || check.call()) heard.countDown();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(receiver, new IntentFilter(action), null, new Handler(thread.getLooper()), Context.RECEIVER_NOT_EXPORTED);
		try {
			call.run();
			assertTrue("no " + action + " in time", heard.await(5, TimeUnit.SECONDS));
		} finally {
			app.unregisterReceiver(receiver);
			thread.quit();
		}
	}

	/** How many page scripts the platform ran that hold the part. */
	public static int scripts(String part) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UMContainer.TAG)) {
			if (item.msg.contains(part)) n++;
		}
		return n;
	}

	/** A media store that holds these photos, in this order. */
	public static void mediaStore(final String... paths) {
		android.content.ContentProvider media = new android.content.ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
				android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
				for (int i = 0; i < paths.length; i++) {
					cursor.addRow(new Object[]{7 + i, "photo", paths[i], 0, 1, "album", 0, 20000});
				}
				return cursor;
			}

			public String getType(android.net.Uri uri) {
				return null;
			}

			public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
				return null;
			}

			public int delete(android.net.Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, media);
	}

	/** A second user on their own connection, who keeps what arrives. */
	public static class Peer {
		public final JUMPConnection connection = new JUMPConnection(server());
		final BlockingQueue<JumpPacket> received = new LinkedBlockingQueue<JumpPacket>();
		final String node;

		public Peer(String id) throws Exception {
			node = id + ".udn.sns";
			connection.connect();
			connection.addPacketListener(new PacketListener() {
				public void processPacket(JumpPacket packet) {
					received.add(packet);
				}
			}, new JumpPacketFilter() {
				public boolean accept(JumpPacket packet) {
					return true;
				}
			});
			connection.login(node, JumpServer.getInstance(server()).issueToken(id), "pc");
		}

		/** A text message from this user to that one, not yet sent. */
		public MessagePacket text(String to, String text, long dateline) {
			MessagePacket message = new MessagePacket();
			message.setTo(to + ".udn.sns@" + server());
			message.setContent(YYMessageContent.parseContent(new YYMessageContent(text, 2)));
			message.setContentType(2);
			message.setDateline(dateline);
			return message;
		}

		/** The next packet of that type, skipping others. */
		public <T extends JumpPacket> T next(Class<T> type) throws InterruptedException {
			long end = System.currentTimeMillis() + 5000;
			for (JumpPacket p; (p = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
				if (type.isInstance(p)) return type.cast(p);
			}
			throw new AssertionError("no " + type.getSimpleName());
		}
	}
}
