/*
 * Drives the More tab of the main screen. It covers the update check against the version record of
 * MobileApiServer, with the download and the installer intent. It also covers the pages shown in
 * the tab's child container and the back key, and the feedback and borrow forms, whose sent
 * records are read back from the server data. A page counts as open once the container no longer
 * holds MenuFragment. Dialogs are awaited by their message, since they appear only after the
 * answer they depend on.
 */
package com.ch88.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ch88.com.account.CompanyFragment;
import com.ch88.com.account.ContactFragment;
import com.ch88.com.account.ContainerFragment;
import com.ch88.com.account.MenuFragment;
import com.ch88.com.bean.Borrow;
import com.ch88.com.bean.FeedBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import server.MobileApiServer;

/**
 * The More tab: update check, download and install; its pages and back; feedback; borrow.
 */
public class MoreTabTest extends ScreenTest {

	/** MainActivity on the More tab, its menu shown. */
	static MainActivity moreTab() {
		// Tab index 3 is More. Waiting for the update entry makes sure the menu page has been laid
		// out before a test clicks on it.
		MainActivity main = showTab(start(MainActivity.class, new Intent(Intent.ACTION_MAIN)), 3);
		await(() -> main.findViewById(R.id.fragment_gd_upgrde_tv) != null);
		return main;
	}

	/** The page the More tab shows. */
	static Fragment page() {
		// Finds the page through the child fragment manager of the ContainerFragment instance, by
		// the id of its container.
		return ContainerFragment.getInstance().getChildFragmentManager().findFragmentById(R.id.fragment_gd_child_container);
	}

	/** Opens a menu page and checks the title it sets. */
	static void open(MainActivity main, int item, String title) {
		click(main, item);
		// Any page other than the menu counts as opened. The title is then the one that page set.
		await(() -> !(page() instanceof MenuFragment));
		assertEquals(title, title(main));
	}

	static AlertDialog awaitDialog(String message) {
		// All three checks are needed: the latest dialog may still be an earlier one, or one not
		// yet showing, or one with another message.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Waits for the dialog to close, so the next step runs after the button's handler.
		await(() -> !dialog.isShowing());
	}

	@Test
	public void checkForUpdateDownloadsAndInstallsANewerVersion() throws Exception {
		MainActivity main = moreTab();
		// With version code 1, the check answers that the app is current. With 2, it offers the
		// update named 1.1.
		MobileApiServer.data.version.setVersionCode(1);
		click(main, R.id.fragment_gd_upgrde_tv);
		press(awaitDialog("已经是最新版本！"), AlertDialog.BUTTON_POSITIVE);

		MobileApiServer.data.version.setVersionCode(2);
		// External storage is reported as mounted, so the download has a place to write to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(main, R.id.fragment_gd_upgrde_tv);
		AlertDialog offer = awaitDialog("检查到新版本：1.1！是否去更新？");
		assertEquals("立即更新", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		Dialog loading = ShadowDialog.getLatestDialog();
		awaitToast("下载完成，马上为您安装!");
		// The progress dialog's last text has the form of a whole percentage, and the dialog is
		// closed once the download is done.
		assertTrue(text(loading.getWindow().getDecorView(), android.R.id.message).matches("已下载：\\d+%"));
		assertFalse(loading.isShowing());

		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The installer intent points at update.apk under shblocaldir of external storage, and the
		// file holds the same bytes as the served stub.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "shblocaldir/update.apk"), apk);
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/update.apk").toPath()), Files.readAllBytes(apk.toPath()));

		// a package that has moved to https is not followed: the download fails and nothing is installed
		HttpServer moved = HttpServer.create(new InetSocketAddress(InetAddress.getByName("server.example"), 0), 0);
		// Every path answers 302 with an https Location and no body, since -1 sends no response
		// length.
		moved.createContext("/", e -> {
			e.getResponseHeaders().set("Location", "https://server.example/files/update.apk");
			e.sendResponseHeaders(302, -1);
			e.close();
		});
		moved.start();
		try {
			// The version url now points the app at this local server's port.
			MobileApiServer.data.version.setUrl("http://server.example:" + moved.getAddress().getPort() + "/files/update.apk");
			// Emptying the queue first lets the null check below show that the failed download
			// started no installer.
			shadowOf(main).clearNextStartedActivities();
			click(main, R.id.fragment_gd_upgrde_tv);
			press(awaitDialog("检查到新版本：1.1！是否去更新？"), AlertDialog.BUTTON_POSITIVE);
			// After the failure toast, a half-second wait and an idle let any late work run before
			// the final checks.
			await(() -> String.valueOf(toast()).startsWith("连接服务器失败："));
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Stopped in finally, so a failing wait still frees the port.
			moved.stop(0);
		}
		assertTrue(toast().startsWith("连接服务器失败："));
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		// The apk written by the earlier download no longer exists after the failed one.
		assertFalse(apk.exists());
	}

	@Test
	public void backPopsTheTabsPagesThenAsksToExit() {
		login("investor01", "password01");
		MainActivity main = moreTab();
		open(main, R.id.fragment_gd_contact_tv, "联系我们");
		assertTrue(page() instanceof ContactFragment);
		// The title's back button returns from a page to the menu and brings back the More title.
		click(main, R.id.title_button_back);
		await(() -> page() instanceof MenuFragment);
		assertEquals("更多", title(main));

		open(main, R.id.fragment_gd_company_tv, "公司介绍");
		assertTrue(page() instanceof CompanyFragment);
		// The back key does the same as the title's back button when a page is shown.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		await(() -> page() instanceof MenuFragment);
		assertEquals("更多", title(main));

		// On the menu itself, back asks whether to exit instead of popping a page.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = awaitDialog("尊敬的用户，确定要退出么？！");
		press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		// After the negative button, the title's back button shows the same dialog object again.
		click(main, R.id.title_button_back);
		assertTrue(exit.isShowing());
		assertEquals("退出！", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Confirming the exit finishes the main screen, logs out and clears the stored user id.
		press(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		assertFalse(app.isLoggedIn());
		assertEquals(null, app.getUserInfo().getUserId());
	}

	@Test
	public void feedbackChecksItsFieldsAndReachesTheServer() {
		MainActivity main = moreTab();
		open(main, R.id.fragment_gd_feedback_tv, "意见反馈");
		// Empty content is refused first, then the five-digit phone, and only the eleven-digit one
		// is sent.
		click(main, R.id.feedback_btn_confirm);
		assertEquals("请输入您想说的话~", toast());
		type(main, R.id.feedback_ed_content, "希望增加短期标");
		type(main, R.id.feedback_ed_phonenum, "12345");
		click(main, R.id.feedback_btn_confirm);
		assertEquals("请输入正确的手机号码~", toast());
		type(main, R.id.feedback_ed_phonenum, "13900000009");
		click(main, R.id.feedback_btn_confirm);
		awaitToast("您的建议、意见已发送成功，如有必要，我们将尽快与您联系！");
		// The first stored feedback is the one just sent, with both fields as typed.
		FeedBack sent = MobileApiServer.data.feedbacks.get(0);
		assertEquals("希望增加短期标", sent.getAdvice());
		assertEquals("13900000009", sent.getTelephone());
	}

	@Test
	public void borrowChoosesASalutationChecksThePhoneAndReachesTheServer() {
		MainActivity main = moreTab();
		open(main, R.id.fragment_gd_borrow_tv, "我要借款");
		click(main, R.id.fragment_tz_salutation_ed);
		// Item 1 of the salutation dialog fills the field with its label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		await(() -> true);
		assertEquals("女士", text(main.findViewById(android.R.id.content), R.id.fragment_tz_salutation_ed));

		type(main, R.id.fragment_tz_name_ed, "王芳");
		type(main, R.id.fragment_tz_email_ed, "wf@example.com");
		// The phone is checked once name and email are filled. Empty is refused, then a
		// seven-digit number, before an eleven-digit one is sent.
		click(main, R.id.fragment_tz_ok_btn);
		assertEquals("手机号码必填", toast());
		type(main, R.id.fragment_tz_phone_ed, "1390000");
		click(main, R.id.fragment_tz_ok_btn);
		assertEquals("为确保我们的客服人员能及时联系到您，请填写正确的手机号码！", toast());
		type(main, R.id.fragment_tz_phone_ed, "13900000009");
		click(main, R.id.fragment_tz_ok_btn);
		awaitToast("借款请求已发送，我们的客服人员将尽快与您联系，请 耐心等候！");
		Borrow sent = MobileApiServer.data.borrows.get(0);
		// The stored gender is 2 for item 1 chosen in the salutation dialog.
		assertEquals("王芳 13900000009 wf@example.com 2",
				sent.getName() + " " + sent.getMobile() + " " + sent.getEmail() + " " + sent.getGendar());
	}
}
