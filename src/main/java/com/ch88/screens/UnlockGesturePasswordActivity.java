/*
 * Unlocks the app with a gesture pattern and sends the user back to log in after too many
 * failures. Pattern input goes to UnlockGesturePatternListener. The failure count is kept in
 * MyApplication through getGestureTimes and setGestureTimes, so it outlives this screen. Each
 * onResume checks the count; at 5 or more, the pattern view is cleared and disabled and a dialog
 * offers login. A login that returns result 200 for request 100 resets the count and opens
 * GesturesManagerActivity, and the back key is swallowed unless the ISRESET extra is true.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.ConfirmDialog;
import com.ch88.com.view.GestureListener;
import com.ch88.com.view.LockPatternView;

/**
 * 手势密码解锁页面
 */
public class UnlockGesturePasswordActivity extends BaseActivity {

	LockPatternView patternView;
	Animation shakeAnimation;

	TextView tipText;
	AccountCleaner gesturePasswordHelper;
	private TextView forgetText;
	private TextView usernameText;
	private TextView retryCountText;

	private Toast toast;

	private CountDownTimer countDownTimer = null;

	/**
	 * A single Toast is reused, so a new message replaces the one on screen instead of queuing
	 * behind it.
	 */
	void showToast(CharSequence message) {
		if (null == toast) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	final void clearAttemptCount() {
		((MyApplication) getApplication()).setGestureTimes(0);
	}

	private ConfirmDialog errorDialog;

	@SuppressLint("InflateParams")
	protected void showErrorDialog() {

		// The dialog is built once and shown again on later calls.
		if (errorDialog == null) {
			errorDialog = new ConfirmDialog(this);
			errorDialog.setMessage("忘记密码或者历史输入错误5次及以上，需要重新登录您的帐号！");
			errorDialog.setButton("去登录", new UnlockGestureAltResetListener(this));
		}
		errorDialog.show();
	}

	protected void gotoLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setAction("com.shb.loginReuslt");
		// Request code 100 is matched in onActivityResult.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as a cancelled login, leaves the screen unchanged.
		if (requestCode == 100 && resultCode == 200) {//登录成功则重置手势密码并跳转
			((MyApplication) getApplication()).setGestureTimes(0);
			startActivity(new Intent(this, GesturesManagerActivity.class));
			finish();
		}
	}

	Runnable clearRunnable = new UnlockGestureRunnable(this);

	protected GestureListener patternListener = new UnlockGesturePatternListener(this);

	boolean isReset = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gesturepassword_unlock);
		patternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);

		forgetText = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
		forgetText.setOnClickListener(new UnlockGestureActionListener(this));

		retryCountText = (TextView) findViewById(R.id.gesturepwd_unlock_othreCount);
		retryCountText.setOnClickListener(new UnlockGestureResetListener(this));
		patternView.setOnPatternListener(patternListener);
		patternView.setTactileFeedbackEnabled(true);

		tipText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		usernameText = (TextView) findViewById(R.id.gesturepwd_unlock_username_text);
		usernameText.setText(((MyApplication) this.getApplication()).getUserInfo().getUserId());
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		gesturePasswordHelper = new AccountCleaner(getApplicationContext());
		isReset = getIntent().getBooleanExtra("ISRESET", false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press so the user cannot leave the unlock screen; when
		// ISRESET is true, the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isReset) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication application = (MyApplication) this.getApplication();
		int retryCount = application.getGestureTimes();
		// The count is checked on every resume, so the lock is applied again after returning from
		// a login that did not succeed: a count of 5 locks the screen, while 4 does not.
		if (retryCount >= 5) {
			patternView.clearPattern();
			patternView.setEnabled(false);
			tipText.setText("连续5次输入错误，请登录后重置密码");
			this.showErrorDialog();
		}
	}
}
