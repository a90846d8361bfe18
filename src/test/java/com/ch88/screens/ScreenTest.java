package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ch88.com.remote.DataService;
import com.ch88.com.util.RequestHeaderProvider;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.MobileApiServer;

/**
 * Runs the screens in Robolectric against the stand-in server, reseeded for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected MyApplication app;

	@Before
	public void startServer() throws Exception {
		MobileApiServer.start();
		// the app's singletons hold the first test's Application
		for (Class<?> c : new Class<?>[] { DataService.class, RequestHeaderProvider.class }) {
			field(c, "instance").set(null, null);
		}
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Runs the main looper, where the background requests post their answers, until the condition holds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out; last toast: " + toast());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void awaitToast(String text) {
		await(() -> text.equals(toast()));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity that `from` started last, which must be of the given class, brought up. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return start(cls, next);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A pull on the list, as the library hands it to the listener the screen registered. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void pull(PullToRefreshBase view, boolean down) throws Exception {
		PullToRefreshBase.Mode mode = view.getMode();
		assertTrue(down ? mode.showHeaderLoadingLayout() : mode.showFooterLoadingLayout());
		Object listener2 = field(PullToRefreshBase.class, "mOnRefreshListener2").get(view);
		if (listener2 == null) {
			((PullToRefreshBase.OnRefreshListener) field(PullToRefreshBase.class, "mOnRefreshListener").get(view)).onRefresh(view);
		} else if (down) {
			((PullToRefreshBase.OnRefreshListener2) listener2).onPullDownToRefresh(view);
		} else {
			((PullToRefreshBase.OnRefreshListener2) listener2).onPullUpToRefresh(view);
		}
	}

	static String title(Activity a) {
		return text(a.getWindow().getDecorView(), R.id.title_text_currentpagetitle);
	}

	/** Moves the clock, running what was posted for that time. */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The rows a list shows, its pull header and footer left out. */
	static int rows(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			n += list.getAdapter().getItem(i) != null ? 1 : 0;
		}
		return n;
	}

	/** What a pull past the last page says, 2 s later. */
	static void noMoreData() {
		idleFor(2000);
		assertEquals("没有更多数据了。。。", toast());
	}

	/** The main screen switched to a tab: 0 tenders, 1 notices, 2 account, 3 more. */
	static MainActivity showTab(MainActivity main, int tab) {
		main.tabHost.setCurrentTabByTag(main.tabTitles[tab]);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The main screen on its account tab, with the logged-in bound user's account loaded. */
	static MainActivity accountTab() {
		MainActivity main = showTab(start(MainActivity.class, new Intent(Intent.ACTION_MAIN)), 2);
		await(() -> text(main.getWindow().getDecorView(), R.id.fragment_zh_TotalAccount_tv).endsWith("元"));
		return main;
	}

	/** The latest dialog's message, checked to be showing. */
	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	/** Clicks a button of the latest dialog, which then closes. */
	static void clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.getButton(button).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/** Logs in through the login screen, as the account tab's prompt does. */
	void login(String userId, String password) {
		LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
		type(login, R.id.login_user_name, userId);
		type(login, R.id.login_user_password, password);
		click(login, R.id.login_btn_login);
		await(login::isFinishing);
	}
}
