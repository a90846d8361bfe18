/*
 * Counts down the wait before another verification code can be requested. Each tick writes the
 * remaining seconds into both request buttons. On finish it re-enables those buttons, restores
 * their labels, hides the sent notice and disables the next-step button.
 */
package com.ch88.screens;

import android.os.CountDownTimer;
import android.view.View;

class SmsCodeCountDownTimer extends CountDownTimer {

	final SmsCodeManagerActivity activity;

	public SmsCodeCountDownTimer(SmsCodeManagerActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.smsTypeButton.setEnabled(true);
		activity.voiceTypeButton.setEnabled(true);
		activity.sentAlertLayout.setVisibility(View.GONE);
		activity.smsTypeButton.setText("获取短信验证码");
		activity.voiceTypeButton.setText("获取语音验证码");
		activity.nextStepButton.setEnabled(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates; for example, 59800 ms shows as 59s.
		activity.smsTypeButton.setText("获取短信验证码" + "(" + millisUntilFinished / 1000 + "s)");
		activity.voiceTypeButton.setText("获取语音验证码" + "(" + millisUntilFinished / 1000 + "s)");
	}
}
