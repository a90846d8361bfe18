/*
 * Drives the account tab of the main screen under Robolectric, checking it against the records
 * held in MobileApiServer.data. The first test starts logged out and sees only the login prompt.
 * It then logs in through the login screen, checks the amounts, changes the stored usable amount
 * and pulls the tab to refresh. The second test starts as newuser02, whose amounts show as 0.00.
 * It clicks each of six money entries and expects the same tip toast from each, with no screen
 * started.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.MobileApiServer;

/**
 * The account tab: the login prompt, the user's amounts and their reload, and an account not bound.
 */
public class AccountTabTest extends ScreenTest {

	@Test
	public void loginPromptThenTheUsersAmountsReloadedByAPull() throws Exception {
		// The controller is kept, and not only the activity, so the main screen can be paused and
		// resumed once the login screen has closed.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup();
		MainActivity main = controller.get();
		showTab(main, 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.zhfragment_layout_loginConotent).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.zhfragment_layout_userInfoContent).getVisibility());

		click(main, R.id.fragment_zh_login_tv);
		LoginActivity login = follow(main, LoginActivity.class);
		type(login, R.id.login_user_name, "investor01");
		type(login, R.id.login_user_password, "password01");
		click(login, R.id.login_btn_login);
		// Waiting for the login screen to finish and then pausing and resuming the main screen
		// gives the tab a resume in which to pick up the new login before the amounts are checked.
		await(login::isFinishing);
		controller.pause().resume();

		View root = main.getWindow().getDecorView();
		// The total comes with a request's answer, so the test waits for it before reading the
		// other fields. 50000.0 is the usable 30000.0 plus the frozen 20000.0 checked below.
		await(() -> "50000.0元".equals(text(root, R.id.fragment_zh_TotalAccount_tv)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.zhfragment_layout_userInfoContent).getVisibility());
		assertEquals("investor01", text(root, R.id.fragment_zh_username_tv));
		assertEquals("30000.0元", text(root, R.id.fragment_zh_usableAccount_tv));
		assertEquals("20000.0元", text(root, R.id.fragment_zh_freezeAccount_tv));
		assertEquals("（未设置）", text(root, R.id.fragment_zh_gesturesCode_sate_tv));
		assertEquals("设置手势密码", text(root, R.id.fragment_zh_changeGesturesCode_tv));

		// Only the server-side record changes here. The tab shows 29000.0 only after the pull
		// makes it fetch again.
		MobileApiServer.data.user("investor01").getAccount().setUsableAmount(29000.0);
		// true pulls from the top, as in the funds test where it reloads the first page, rather
		// than loading a further page.
		pull((PullToRefreshBase<?>) main.findViewById(R.id.zhfragment_layout_scrollview_content), true);
		await(() -> "29000.0元".equals(text(root, R.id.fragment_zh_usableAccount_tv)));
	}

	@Test
	public void unboundAccountShowsZerosAndTheTipFromEachMoneyEntry() {
		// The login is done before the main screen starts, so the tab opens on the user content
		// without going through the login screen.
		login("newuser02", "password02");
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		showTab(main, 2);
		View root = main.getWindow().getDecorView();
		assertEquals("newuser02", text(root, R.id.fragment_zh_username_tv));
		assertEquals("0.00", text(root, R.id.fragment_zh_TotalAccount_tv));
		assertEquals("0.00", text(root, R.id.fragment_zh_usableAccount_tv));
		assertEquals("0.00", text(root, R.id.fragment_zh_freezeAccount_tv));
		assertFalse(main.findViewById(R.id.fragment_zh_recharge_btn).isEnabled());

		String tip = "您还未绑定汇付天下帐号！请使用电脑前往p2p-portal.example进行绑定才可进行投资！！";
		int[] entries = { R.id.fragment_zh_balancesheet_tv, R.id.fragment_zh_recharge_btn, R.id.fragment_zh_cash_btn,
				R.id.fragment_zh_historyTenders_tv, R.id.fragment_zh_accountDetail_tv,
				R.id.fragment_zh_collectionsDetail_tv };
		// Emptying the started-activity queue first lets the final assertNull show that none of
		// the six clicks started a screen.
		shadowOf(main).clearNextStartedActivities();
		for (int id : entries) {
			// Resetting the toasts before each click makes each assertion read the toast of that
			// click, not one left from the entry before.
			ShadowToast.reset();
			click(main, id);
			assertEquals(tip, toast());
		}
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
