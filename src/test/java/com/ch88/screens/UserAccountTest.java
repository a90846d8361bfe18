/*
 * Tests the account screens: login, registering after an SMS code, resetting a forgotten password,
 * changing the password and logging out. submitEach pushes a form through a table of bad inputs,
 * checking the toast each one produces. sendCode walks the SMS screen up to the code the server's
 * inbox holds for the number. submitPassword fills both password fields and confirms the result
 * dialog, after which the form finishes. Success paths chain screens with follow and end with
 * ScreenTest.login, to show that the new credentials work.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ch88.com.util.Md5Util;
import com.ch88.com.view.AccountCleaner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import server.MobileApiServer;

/**
 * The user accounts: login, register through an SMS code, forgotten password, change password, logout.
 */
public class UserAccountTest extends ScreenTest {

	/** Sends the form once per case: the fields' texts in order, then the toast expected. */
	static void submitEach(BaseActivity screen, int submit, int[] fields, String[][] cases) {
		// The last column of each row is the expected toast; the earlier columns fill the fields
		// in order.
		for (String[] c : cases) {
			for (int i = 0; i < fields.length; i++) {
				type(screen, fields[i], c[i]);
			}
			// Clearing the last toast means awaitToast cannot match a previous row's text when two
			// rows expect the same message.
			ShadowToast.reset();
			click(screen, submit);
			awaitToast(c[fields.length]);
		}
	}

	/** Asks for a code on the SMS screen, then sends the one the phone received. */
	static void sendCode(SmsCodeManagerActivity sms, String mobile) {
		type(sms, R.id.ed_user_phone_number, mobile);
		click(sms, R.id.btn_getcode_smstype);
		// The next-step button becomes enabled once the code has been sent.
		await(sms.nextStepButton::isEnabled);
		// MobileApiServer.inbox gives the code the server sent to this number.
		type(sms, R.id.ed_smscode, MobileApiServer.inbox(mobile));
		click(sms, R.id.btn_next_step);
		await(sms::isFinishing);
	}

	/** Fills the register/password form, submits it and goes on from the success dialog. */
	static void submitPassword(UserManagerActivity form, String password, String expected) {
		type(form, R.id.register_set_userpwd, password);
		type(form, R.id.register_check_pwd, password);
		click(form, R.id.register_btn_confirm);
		// resultDialog stays null until the server answers, so both conditions are checked.
		await(() -> form.resultDialog != null && form.resultDialog.isShowing());
		assertEquals(expected, dialogMessage());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// The positive button closes the dialog and finishes the form.
		assertTrue(form.isFinishing());
	}

	@Test
	public void loginSavesTheUserAndCloses() throws Exception {
		login("newuser02", "password02");
		// Gives newuser02 a gesture pattern over cells 0, 1, 2 and 5 and enables it, so the next
		// login by a different user can be seen to clear both.
		new AccountCleaner(app).saveLockPattern(GesturePasswordTest.cells(0, 1, 2, 5));
		app.setGestureEnabled(true);
		// another user: the last one's gesture password goes
		login("investor01", "password01");
		assertFalse(new AccountCleaner(app).isGesturePasswordSet() || app.isGestureEnabled());
		assertTrue(app.isLoggedIn());
		assertEquals("investor01", app.getUserInfo().getUserId());
		assertEquals("investor01", app.getSavedUserId());
		// The stored password is the MD5 of the UTF-8 text, not the text itself.
		assertEquals(Md5Util.md5("password01", "utf-8"), app.getUserPwd());
	}

	@Test
	public void loginRefusesEachBadFormThenAWrongPassword() {
		LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
		// A single space counts as empty. The length rules are inclusive: a 5- or 16-character
		// name fails, and so does a 7- or 18-character password. Only the last row reaches the
		// server.
		submitEach(login, R.id.login_btn_login, new int[] { R.id.login_user_name, R.id.login_user_password }, new String[][] {
				{ " ", "password01", "请输入用户id" },
				{ "investor_01", "password01", "用户名只能为字母数字'-'组合，请确认后重试" },
				{ "inv01", "password01", "用户名长度为6-15位，请确认后重试" },
				{ "investor01234567", "password01", "用户名长度为6-15位，请确认后重试" },
				{ "investor01", " ", "请输入密码" },
				{ "investor01", "pass001", "密码长度为8-16位，请确认后重试" },
				{ "investor01", "password01password", "密码长度为8-16位，请确认后重试" },
				{ "investor01", "password02", "登录失败了：用户名或密码错误" } });
		// None of the failures saves anything: the screen stays open, nobody is logged in and no
		// user id is stored.
		assertFalse(login.isFinishing());
		assertFalse(app.isLoggedIn());
		assertNull(app.getSavedUserId());
	}

	@Test
	public void registersThroughAnSmsCodeAndLogsIn() {
		LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
		click(login, R.id.login_user_register_tv);
		SmsCodeManagerActivity sms = follow(login, SmsCodeManagerActivity.class);
		// In the register flow the SMS screen hides the user id field.
		assertEquals(View.GONE, sms.findViewById(R.id.usermanager_userid_content).getVisibility());
		sendCode(sms, "13900000009");
		UserManagerActivity register = follow(sms, UserManagerActivity.class);
		type(register, R.id.register_set_username, "newuser09");
		// The agree box has to be checked before confirm works.
		register.findViewById(R.id.register_checkbox_agree).performClick();
		submitPassword(register, "password09", "注册操作成功。马上去登录？");

		login("newuser09", "password09");
		// The new account carries the mobile number verified on the SMS screen.
		assertEquals("13900000009", app.getUserInfo().getUserMobile());
	}

	@Test
	public void smsCodeChecksThePhoneCountsDownAndRefusesAWrongCode() {
		SmsCodeManagerActivity sms = start(SmsCodeManagerActivity.class,
				new Intent(app, SmsCodeManagerActivity.class).putExtra("ACTION", SmsCodeType.USER_NEW_REGISTER));
		// A 10-digit number fails on the screen; an already registered number fails at the server.
		submitEach(sms, R.id.btn_getcode_voicetype, new int[] { R.id.ed_user_phone_number }, new String[][] {
				{ "1390000000", "请输入正确的11位手机号码" },
				{ "13800000001", "验证码发送失败：该手机号码已注册" } });
		type(sms, R.id.ed_user_phone_number, "13900000009");
		click(sms, R.id.btn_getcode_voicetype);
		await(sms.nextStepButton::isEnabled);
		// Reading the countdown twice, one second of looper time apart, shows the seconds drop
		// from N to N - 1. The SMS button shows the same count, and both buttons stay disabled
		// meanwhile.
		String before = sms.voiceTypeButton.getText().toString();
		idleFor(1000);
		String after = sms.voiceTypeButton.getText().toString();
		assertTrue(before + " " + after, before.matches("获取语音验证码\\(\\d+s\\)") && after.matches("获取语音验证码\\(\\d+s\\)"));
		assertEquals(Integer.parseInt(before.replaceAll("\\D", "")) - 1, Integer.parseInt(after.replaceAll("\\D", "")));
		assertEquals(after.replace("语音", "短信"), sms.smsTypeButton.getText().toString());
		assertFalse(sms.voiceTypeButton.isEnabled() || sms.smsTypeButton.isEnabled());
		assertEquals(View.VISIBLE, sms.sentAlertLayout.getVisibility());

		// Appending a digit to the real code makes it wrong, so the server rejects it.
		submitEach(sms, R.id.btn_next_step, new int[] { R.id.ed_smscode }, new String[][] {
				{ " ", "请输入正确的验证码" },
				{ MobileApiServer.inbox("13900000009") + "0", "验证失败了：验证码错误" } });
		assertFalse(sms.isFinishing());

		// After 60 s of looper time the countdown has ended: the labels reset, both buttons enable
		// again, next step disables and the sent notice hides.
		idleFor(60000);
		assertEquals("获取语音验证码", sms.voiceTypeButton.getText().toString());
		assertTrue(sms.voiceTypeButton.isEnabled() && sms.smsTypeButton.isEnabled());
		assertFalse(sms.nextStepButton.isEnabled());
		assertEquals(View.GONE, sms.sentAlertLayout.getVisibility());
	}

	@Test
	public void registerFormChecksEachFieldTheAgreeBoxAndShowsTheTerms() throws Exception {
		UserManagerActivity register = start(UserManagerActivity.class, new Intent(app, UserManagerActivity.class)
				.putExtra("usermanagerAction", PasswordAction.REGISTER).putExtra("phoneNum", "13900000009"));
		// Confirm follows the agree box, enabled only while the box is checked; the second click
		// at the end unchecks it.
		assertFalse(register.confirmButton.isEnabled());
		register.findViewById(R.id.register_checkbox_agree).performClick();
		assertTrue(register.confirmButton.isEnabled());
		submitEach(register, R.id.register_btn_confirm,
				new int[] { R.id.register_set_username, R.id.register_set_userpwd, R.id.register_check_pwd }, new String[][] {
						{ " ", "", "", "请输入用户id" },
						{ "new user09", "", "", "用户名只能为字母数字'-'组合，请确认后重试" },
						{ "new09", "", "", "用户名长度为6-15位，请确认后重试" },
						{ "newuser09", " ", "", "请输入密码" },
						{ "newuser09", "pass009", "", "密码长度为8-16位，请确认后重试" },
						{ "newuser09", "password09", " ", "请输入确认密码" },
						{ "newuser09", "password09", "password90", "两次输入密码不一致，请核对后重新尝试！" },
						// the mobile's code was never checked
						{ "newuser09", "password09", "password09", "操作失败了：请先验证手机号码" } });
		register.findViewById(R.id.register_checkbox_agree).performClick();
		assertFalse(register.confirmButton.isEnabled());

		click(register, R.id.service_terms_tv);
		// The terms dialog shows the terms.txt asset, read as UTF-8, word for word.
		try (InputStream in = app.getAssets().open("terms.txt")) {
			assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), dialogMessage());
		}
	}

	@Test
	public void forgottenPasswordIsResetThroughAnSmsCode() {
		LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
		click(login, R.id.login_user_forgetPwd_tv);
		SmsCodeManagerActivity sms = follow(login, SmsCodeManagerActivity.class);
		// The rows give a 10-digit number, a blank id, a 5-character id and a number that differs
		// from the user's bound one.
		submitEach(sms, R.id.btn_getcode_smstype, new int[] { R.id.usermanager_set_username, R.id.ed_user_phone_number },
				new String[][] {
						{ "newuser02", "2380000000", "请输入正确的11位手机号码" },
						{ " ", "13800000002", "请输入您的用户id" },
						{ "new02", "13800000002", "请输入正确的6-15位用户id" },
						{ "newuser02", "13800000001", "验证码发送失败：手机号码与该用户绑定的号码不一致" } });
		sendCode(sms, "13800000002");
		UserManagerActivity reset = follow(sms, UserManagerActivity.class);
		// The reset form carries the user id over from the SMS step and locks the field.
		assertEquals("newuser02", text(reset.getWindow().getDecorView(), R.id.register_set_username));
		assertFalse(reset.findViewById(R.id.register_set_username).isEnabled());
		submitPassword(reset, "newpass002", "找回密码操作成功。马上去登录？");

		login("newuser02", "newpass002");
	}

	@Test
	public void changePasswordRefusesAWrongOldOneThenOffersLogin() {
		login("investor01", "password01");
		MainActivity main = accountTab();
		click(main, R.id.fragment_zh_changePwd_tv);
		UserManagerActivity change = follow(main, UserManagerActivity.class);
		assertEquals("investor01", text(change.getWindow().getDecorView(), R.id.register_set_username));
		type(change, R.id.register_set_userpwd, "password11");
		type(change, R.id.register_check_pwd, "password11");
		// Only the old password changes per row, while the new password fields stay filled. A bad
		// length fails on the screen; a wrong old password fails at the server, and the user stays
		// logged in.
		submitEach(change, R.id.register_btn_confirm, new int[] { R.id.register_old_userpwd }, new String[][] {
				{ " ", "请输入原始密码" },
				{ "pass001", "密码长度错误，限制长度8-16位！" },
				{ "password99", "操作失败了：原密码错误" } });
		assertTrue(app.isLoggedIn());

		type(change, R.id.register_old_userpwd, "password01");
		submitPassword(change, "password11", "修改密码操作成功。马上去登录？");
		// A successful change logs the user out and opens the login screen, where the new password
		// then works.
		assertFalse(app.isLoggedIn());
		follow(change, LoginActivity.class);

		login("investor01", "password11");
	}

	@Test
	public void logoutAsksThenClearsTheUserAndOpensLogin() {
		login("investor01", "password01");
		MainActivity main = accountTab();
		click(main, R.id.fragment_zh_logout_tv);
		assertEquals("确定要退出当前登录帐号么？", dialogMessage());
		// The negative button keeps the session; the positive one below clears it and opens
		// LoginActivity.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(app.isLoggedIn());

		click(main, R.id.fragment_zh_logout_tv);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(app.isLoggedIn());
		follow(main, LoginActivity.class);
	}
}
