/*
 * Opens each of twelve platform pages in Robolectric and walks its whole view tree. It checks that
 * every View field is set and that "content" and "src" attributes were applied. It checks that
 * each page's onload ran once, except the share dialog, which runs none. It also fires every event
 * attribute and counts the ActionProcessor and UMContainer log lines the event causes. The
 * remaining tests call single actions: opening a page, closing itself, hiding a pop-up and loading
 * the last login into the form. All counts come from ShadowLog, so the log is cleared before each
 * measured step.
 */
package sns.udn.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.base.UMListViewBase;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.runtime.UMService;
import com.galnovex.uap.um.runtime.UMView;
import com.galnovex.uap.um.third.ThirdControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * UDNShareChoiceDialog is the one page expected to log no onload.
	 */
	private static final Class<?>[] PAGES = {UdnHome.class, UdnLogin.class, UdnForumThreadList.class,
			UdnForumThreadView.class, UdnInfomation.class, UdnUserDetailInfo.class, UdnOtherUserCenter.class,
			UdnUserCenter.class, UdnPersonalReply.class, UdnPrivateMessageView.class, UdnActivity.class,
			UDNShareChoiceDialog.class};
	/**
	 * These are the attribute names spelled as the pages use them; the two "refersh" events are
	 * fired by a drag.
	 */
	private static final String[] EVENTS = {"onclick", "onitemclick", "ondownrefersh", "onuprefersh", "onselectedchange"};

	@Before
	public void clearLog() {
		// Starts each test with an empty log, so the counts only see lines logged in that test.
		ShadowLog.clear();
	}

	private static <T extends Activity> T open(Class<T> page) {
		return Robolectric.buildActivity(page).setup().get();
	}

	/**
	 * Counts the lines under the given tag that contain the given text; for example, two matching
	 * lines give 2.
	 */
	private static int logs(String tag, String part) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) n++;
		}
		return n;
	}

	/**
	 * Adds the view and then all its descendants, depth-first, into the given list.
	 */
	private static List<View> tree(View view, List<View> all) {
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tree(((ViewGroup) view).getChildAt(i), all);
		}
		return all;
	}

	@Test
	public void eachPageBuildsItsWholeTreeAndRunsItsOnloadOnce() throws Exception {
		for (Class<?> page : PAGES) {
			ShadowLog.clear();
			Activity activity = open(page.asSubclass(Activity.class));
			// Reads only the fields declared on the page's direct superclass and checks every
			// View-typed one.
			for (Field field : page.getSuperclass().getDeclaredFields()) {
				if (View.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					assertNotNull(page.getSimpleName() + "." + field.getName(), field.get(activity));
				}
			}
			for (View view : tree(activity.getWindow().getDecorView(), new ArrayList<View>())) {
				String content = ThirdControl.getAttribute(view, "content");
				// A view with a "content" attribute must be a TextView showing exactly that text.
				if (content != null) assertEquals(content, ((TextView) view).getText().toString());
				String src = ThirdControl.getAttribute(view, "src");
				// An empty "src" is skipped; any other value must have produced a drawable.
				if (src != null && src.length() > 0) assertNotNull(src, ((ImageView) view).getDrawable());
			}
			int onloads = logs("UMContainer", "_onload ");
			assertEquals(page.getSimpleName(), page == UDNShareChoiceDialog.class ? 0 : 1, onloads);
		}
	}

	@Test
	public void eachEventAttributeReachesItsAction() {
		for (Class<?> page : PAGES) {
			UMWindowActivity activity = (UMWindowActivity) open(page.asSubclass(Activity.class));
			for (View view : tree(activity.getWindow().getDecorView(), new ArrayList<View>())) {
				for (String event : EVENTS) {
					String action = ThirdControl.getAttribute(view, event);
					if (action == null) continue;
					// Clears the log before each event, so each count of 1 belongs to that event
					// alone.
					ShadowLog.clear();
					if (event.equals("onclick")) {
						view.performClick();
					} else if (event.equals("onitemclick")) {
						UMListViewBase list = (UMListViewBase) view;
						// Item clicks are tested on the list's last child.
						list.getChildAt(list.getChildCount() - 1).performClick();
					} else if (event.endsWith("refersh")) {
						// onuprefersh drags the finger down 90 pixels, and ondownrefersh drags it
						// up 90.
						drag(view, event.equals("onuprefersh") ? 90 : -90);
					} else {
						ThirdControl.fire(view, event);
					}
					// "action:save" gives the id "save", and the log is searched for " save " so
					// that longer ids do not match.
					String id = action.replace("action:", "");
					assertEquals(page.getSimpleName() + " " + action, 1, logs("ActionProcessor", " " + id + " "));
					if (action.startsWith("action:")) {
						assertEquals(action, 1, logs("UMContainer", id + " this."));
						// The container must also log the view's id followed by " {" once.
						assertEquals(action, 1, logs("UMContainer", " " + UMWindowActivity.getViewId(view) + " {"));
					}
				}
			}
		}
	}

	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		// Down, move and up share one timestamp and differ only in y, starting from y = 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 100 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 100 + dy, 0));
	}

	@Test
	public void openLogsAPageTheAppLacksAndStartsOneItHas() {
		UdnActivity activity = open(UdnActivity.class);
		activity.actionOpenSetting(null, new UMEventArgs(activity));
		// The setting page is not part of the app, so nothing starts and UMView logs the class
		// name.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, logs("UMView", "sns.udn.mobile.UdnSetting"));

		UdnHome home = open(UdnHome.class);
		UMEventArgs args = new UMEventArgs(home);
		args.put("viewid", "sns.udn.mobile.UdnLogin");
		// A viewid naming a class the app has starts that activity and finishes the current page.
		UMView.open(args);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(UdnLogin.class.getName(), started.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void closeSelfFinishesWithItsResultCode() {
		UdnLogin login = open(UdnLogin.class);
		login.imagebutton0.performClick();
		assertTrue(login.isFinishing());
		// Closing itself leaves result code 0.
		assertEquals(0, shadowOf(login).getResultCode());
	}

	@Test
	public void closePopHidesThePageChoice() {
		UdnForumThreadView thread = open(UdnForumThreadView.class);
		assertEquals(View.VISIBLE, thread.functionpop.getVisibility());
		thread.actionCloseFunctionPop(null, new UMEventArgs(thread));
		assertEquals(View.GONE, thread.functionpop.getVisibility());
		assertFalse(thread.isFinishing());
	}

	@Test
	public void loadDefaultFillsTheFieldsBoundToTheLastLogin() {
		// The saved name and password are copied into the account field and into both password
		// fields.
		RuntimeEnvironment.getApplication().getSharedPreferences(UMService.CONFIGURE, Context.MODE_PRIVATE).edit()
				.putString("last_name", "alice").putString("last_password", "s3cret").commit();
		UdnLogin login = open(UdnLogin.class);
		login.actionLoadDefault(null, new UMEventArgs(login));
		assertEquals("alice", login.textboxaccount.getText().toString());
		assertEquals("s3cret", login.passwordnone.getText().toString());
		assertEquals("s3cret", login.passwordblock.getText().toString());
	}
}
