/*
 * Builds one intent for each activity of the manifest, with the extras and enum values its callers
 * pass. Screens driven by an enum get one intent per constant. Each intent is started and must
 * show a non-empty title exactly where a title bar is drawn. The class names opened go into a set
 * whose size must equal the count of activities in the package info, so an activity declared in
 * the manifest but left out of the list fails the test.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ch88.com.bean.Investment;

import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.MobileApiServer;

/**
 * Opens every activity of the manifest with the extras its callers give it, so that no layout or id
 * is missing, and lets the answers of the requests they send reach their screens.
 */
public class AllActivitiesTest extends ScreenTest {

	/**
	 * Extras come as alternating key and value: ("ACTION", type) puts one extra. An odd count
	 * throws ArrayIndexOutOfBoundsException at the last key. A key that is not a String, or a
	 * value that is not Serializable, throws ClassCastException.
	 */
	Intent intent(Class<?> cls, Object... extras) {
		Intent intent = new Intent(app, cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
		}
		return intent;
	}

	@Test
	public void everyActivityOpensWithItsCallersExtras() throws Exception {
		login("investor01", "password01");
		// the account tab loads the account the money screens show
		accountTab();
		Investment investment = MobileApiServer.data.investments.get("investor01").get(0);
		// The first investment of investor01 gets the first contract attached, so the contract
		// overview has contract info to lay out.
		investment.setContractInfo(MobileApiServer.data.contracts.get(0));
		Object tender = MobileApiServer.data.tenders.get(0);
		List<Intent> intents = new ArrayList<>();
		intents.add(new Intent(Intent.ACTION_MAIN).setClass(app, MainActivity.class));
		intents.add(intent(GuideActivity.class));
		intents.add(intent(LoginActivity.class));
		// One intent per constant, so each mode of the screen is laid out at least once.
		for (SmsCodeType type : SmsCodeType.values()) {
			intents.add(intent(SmsCodeManagerActivity.class, "ACTION", type));
		}
		intents.add(intent(UserManagerActivity.class, "usermanagerAction", PasswordAction.REGISTER, "phoneNum", "13900000009"));
		intents.add(intent(UserManagerActivity.class, "usermanagerAction", PasswordAction.FINDBACK, "phoneNum", "13800000001", "userId", "investor01"));
		intents.add(intent(UserManagerActivity.class, "usermanagerAction", PasswordAction.CHANGE, "userId", "investor01"));
		intents.add(intent(TenderManagerActivity.class, "action", TenderAction.TO_VIEW_TENDER, "tender", tender));
		intents.add(intent(ConTractOverviewActivity.class, "investment", investment));
		for (CommonWebFlag flag : CommonWebFlag.values()) {
			// The url differs per flag, so each web page gets its own address.
			intents.add(intent(CommonWebActivity.class, "flag", flag, "urlKey", "https://return.payments.example/" + flag));
		}
		for (RechargeOrDocashType type : RechargeOrDocashType.values()) {
			intents.add(intent(RechargeOrDocashActivity.class, "type", type));
		}
		intents.add(intent(BalanceSheetActivity.class));
		intents.add(intent(HistoryInvestmentActivity.class));
		intents.add(intent(FundsDetailActivity.class));
		intents.add(intent(CollectionsDetailActivity.class));
		intents.add(intent(NoticeOverviewActivity.class, "noticeKey", MobileApiServer.data.notices.get(18).get(1)));
		intents.add(intent(GesturesManagerActivity.class, "ISRESET", false));
		intents.add(intent(GesturesManagerActivity.class, "ISRESET", true));
		intents.add(intent(UnlockGesturePasswordActivity.class));
		intents.add(intent(UnlockGesturePasswordActivity.class, "ISRESET", true));

		// A set of class names, so a screen started several times, once per enum constant, counts
		// once against the manifest total.
		Set<String> opened = new HashSet<>();
		for (Intent intent : intents) {
			// The class is loaded from the intent's component name, so one loop can start every
			// kind of screen with its own type.
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
			// the guide and the gesture screens draw no title bar
			boolean titled = !(screen instanceof GuideActivity || screen instanceof GesturesManagerActivity
					|| screen instanceof UnlockGesturePasswordActivity);
			TextView title = (TextView) screen.findViewById(R.id.title_text_currentpagetitle);
			// The intent's text is the failure message, naming the screen and its extras. A titled
			// screen needs the title view with some text. An untitled one must lack the view or
			// leave it empty.
			assertEquals(intent.toString(), titled, title != null && title.getText().length() > 0);
			opened.add(screen.getClass().getName());
		}
		// the answers reach the screens' handlers
		Thread.sleep(1500);
		// Idling the main looper runs the messages the answers posted during the real-time wait.
		shadowOf(Looper.getMainLooper()).idle();

		// GET_ACTIVITIES fills the activities array of the package info from the manifest. Its
		// length is compared with the distinct classes opened, not with the number of intents.
		int declared = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities.length;
		assertEquals(declared, opened.size());
	}
}
