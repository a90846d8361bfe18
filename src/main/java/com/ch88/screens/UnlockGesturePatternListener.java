/*
 * Checks each drawn unlock pattern against the stored gesture password. A match marks the pattern
 * correct and resets the attempt count, opens the gesture manager in reset mode if isReset is set,
 * and finishes the screen. A miss of at least four cells counts as an attempt in the
 * application-wide counter and shows a warning with a shake. At five attempts the view is cleared
 * and disabled; otherwise a clear is posted for one second later.
 */
package com.ch88.screens;

import android.content.Intent;
import android.graphics.Color;

import com.ch88.com.view.DisplayMode;
import com.ch88.com.view.GestureCell;
import com.ch88.com.view.GestureListener;

import java.util.List;

class UnlockGesturePatternListener implements GestureListener {

	final UnlockGesturePasswordActivity activity;

	UnlockGesturePatternListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	private void clearPattern() {

	}

	@Override
	public void onGestureStart() {
		// Cancels a clear still queued from the last wrong try, so it cannot wipe the new pattern
		// while it is drawn.
		activity.patternView.removeCallbacks(activity.clearRunnable);
		clearPattern();
	}

	@Override
	public void onGestureComplete(List<GestureCell> pattern) {
		if (pattern != null) {
			if (activity.gesturePasswordHelper.checkPattern(pattern)) {
				activity.patternView.setDisplayMode(DisplayMode.Correct);
				activity.clearAttemptCount();
				if (activity.isReset) {
					Intent intent = new Intent(activity, GesturesManagerActivity.class);
					intent.putExtra("ISRESET", true);
					activity.startActivity(intent);
				}
				activity.finish();
			} else {
				activity.patternView.setDisplayMode(DisplayMode.Wrong);
				MyApplication app = (MyApplication) activity.getApplication();
				int count = app.getGestureTimes();
				// Shorter patterns only show a toast and are not counted.
				if (pattern.size() >= 4) {
					count++;
					// For example, a stored count of 2 becomes 3 here, leaving 2 tries.
					int leftNum = 5 - count;
					activity.tipText.setTextColor(Color.RED);
					activity.tipText.startAnimation(activity.shakeAnimation);
					if (leftNum > 0) {
						activity.tipText.setText("密码错误，还可以再输入" + leftNum + "次");
					} else {
						activity.tipText.setText("连续5次输入错误，请登录后重置密码");
						activity.showErrorDialog();
					}
					app.setGestureTimes(count);
				} else {
					activity.showToast("输入长度不够，请重试");
				}
				// Checks the count even when it was not incremented, so with 5 stored attempts any
				// wrong pattern, however short, disables the view.
				if (count >= 5) {
					activity.patternView.clearPattern();
					activity.patternView.setEnabled(false);
				} else {
					activity.patternView.postDelayed(activity.clearRunnable, 1000);
				}
			}
		}
	}

	@Override
	public void onGestureCleared() {
		activity.patternView.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onGestureCellAdded(List<GestureCell> pattern) {

	}
}
