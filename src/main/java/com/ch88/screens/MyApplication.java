/*
 * Holds app-wide login state: persistent values (user id, hashed password, gesture flag and count,
 * first-install flag) in the private preferences file "SHB_SHARES", and an in-memory UserInfo plus
 * loggedIn flag that last only as long as the process. Setters write with commit and return its
 * result. onCreate must run initPrefs before any getter or setter touches prefs.
 */
package com.ch88.screens;

import android.app.Application;
import android.content.SharedPreferences;

import com.ch88.com.bean.UserInfo;

public class MyApplication extends Application {

	private SharedPreferences prefs;

	private void initPrefs() {
		this.prefs = this.getSharedPreferences("SHB_SHARES",
				MODE_PRIVATE);
	}

	private boolean markNotFirstInstall() {
		return this.prefs.edit()
				.putBoolean("APP_FIRST_INSTALL", false)
				.commit();
	}

	public String getSavedUserId() {
		return this.prefs.getString("USER_ID", null);
	}

	/**
	 * Storing user info is what marks the session as logged in.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		this.loggedIn = true;
	}

	public boolean setGestureTimes(int times) {
		return this.prefs.edit().putInt("GESTURES_TIMES", times)
				.commit();
	}

	public boolean setUserId(String userId) {
		return this.prefs.edit().putString("USER_ID", userId).commit();
	}

	public boolean setGestureEnabled(boolean enabled) {
		return this.prefs.edit()
				.putBoolean("GESTURES_ENABLE", enabled)
				.commit();
	}

	private UserInfo userInfo;
	private boolean loggedIn = false;

	public String getUserPwd() {
		return this.prefs.getString("USER_PWD", null);
	}

	public boolean setUserPwd(String userPwd) {
		return this.prefs.edit().putString("USER_PWD", userPwd).commit();
	}

	public boolean isGestureEnabled() {
		return this.prefs.getBoolean("GESTURES_ENABLE", false);

	}

	/**
	 * Reading also clears the stored flag, so only the first call after install returns true; a
	 * second call in the same launch already returns false.
	 */
	public boolean isFirstInstall() {
		boolean isFirst = this.prefs.getBoolean(
				"APP_FIRST_INSTALL", true);
		this.markNotFirstInstall();
		return isFirst;
	}

	public int getGestureTimes() {
		return this.prefs
				.getInt("GESTURES_TIMES", 0);
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Replaces the user with an empty UserInfo instead of null, so getUserInfo keeps returning an
	 * object.
	 */
	public void clearUserInfo() {
		this.userInfo = new UserInfo();
		this.loggedIn = false;
	}

	public boolean isLoggedIn() {
		return this.loggedIn;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Preferences are opened first, since every persistent getter and setter dereferences
		// prefs.
		this.initPrefs();

		// initiate a offline user in case not login.
		this.userInfo = new UserInfo();


	}
}
