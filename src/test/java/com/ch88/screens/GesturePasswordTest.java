/*
 * Exercises the gesture password flows by driving the LockPatternView with touch events, as a
 * finger would. draw gives the grid a 900 by 900 layout when it has no size, maps each cell index
 * to the centre of its cell and sends one down, four moves per segment and one up, idling the main
 * looper before and after. Patterns are saved and checked through AccountCleaner, and the gesture
 * switch and the failure count are read and set through app. A test can therefore set up a pattern
 * without drawing it, and can check what a screen stored.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.GestureCell;
import com.ch88.com.view.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture password: make one, turn it on and off, unlock at start, five failures, change it.
 */
public class GesturePasswordTest extends ScreenTest {

	/** Cells as their index row * 3 + column. */
	static List<GestureCell> cells(int... indexes) {
		// Index i becomes row i / 3 and column i % 3. For example, 5 gives row 1, column 2: the
		// right cell of the middle row.
		List<GestureCell> pattern = new ArrayList<GestureCell>();
		for (int i : indexes) {
			pattern.add(new GestureCell(i / 3, i % 3));
		}
		return pattern;
	}

	/**
	 * Draws on the grid with touch events as a finger would: down on the first cell, moves across
	 * to each next one, up on the last. Cells are row * 3 + column.
	 */
	static void draw(LockPatternView view, int... cells) {
		// Idling first runs pending posted work, so the grid is settled before the touch sequence
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
		// A view that has not been laid out has width 0, which would put every cell centre on the
		// padding edge. An exact 900 square gives distinct centres.
		if (view.getWidth() == 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
			view.measure(spec, spec);
			view.layout(0, 0, 900, 900);
		}
		// Each cell is a third of the area inside the padding. With a 900 square and no padding, a
		// cell is 300 by 300.
		float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
		float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
		float[] x = new float[cells.length], y = new float[cells.length];
		for (int i = 0; i < cells.length; i++) {
			// These are cell centres. For cell 5 with no padding, x = 300 * (2 + 0.5) = 750 and y
			// = 300 * (1 + 0.5) = 450.
			x[i] = view.getPaddingLeft() + w * (cells[i] % 3 + 0.5f);
			y[i] = view.getPaddingTop() + h * (cells[i] / 3 + 0.5f);
		}
		// Every event carries the same down time, so the view sees one gesture from the down to
		// the up.
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x[0], y[0]);
		for (int i = 1; i < cells.length; i++) {
			// Each segment is crossed in quarter steps. From cell 0 to cell 1 at 300 wide, x goes
			// 225, 300, 375, 450, so the path is traced and not jumped.
			for (int step = 1; step <= 4; step++) {
				touch(view, down, MotionEvent.ACTION_MOVE, x[i - 1] + (x[i] - x[i - 1]) * step / 4, y[i - 1] + (y[i] - y[i - 1]) * step / 4);
			}
		}
		// The up lands on the last centre. With a single cell, no move is sent between the down
		// and the up.
		touch(view, down, MotionEvent.ACTION_UP, x[cells.length - 1], y[cells.length - 1]);
		// Idling afterwards lets the work posted during the gesture run before the caller asserts
		// on the message or button.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, long down, int action, float x, float y) {
		// Metastate 0. The event is recycled after dispatch, giving it back to the pool that
		// MotionEvent.obtain draws from.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The cells the grid shows drawn. */
	static int drawnCells(LockPatternView view) throws Exception {
		// Reads the view's private pattern list by reflection, since its size is the count of
		// cells the grid shows. Renaming that field breaks this helper.
		return ((List<?>) field(LockPatternView.class, "pattern").get(view)).size();
	}

	/** Draws the pattern, continues, draws it again and confirms it. */
	static void makePattern(GesturesManagerActivity make, int... pattern) {
		// The same cells are drawn twice, so the second draw is a matching confirmation. The
		// button must read the confirm label and be enabled before the second click saves and
		// finishes the screen.
		draw(make.lockView, pattern);
		click(make, R.id.right_btn);
		draw(make.lockView, pattern);
		assertEquals("确认", make.rightButton.getText().toString());
		assertTrue(make.rightButton.isEnabled());
		click(make, R.id.right_btn);
		awaitToast("手势密码设置成功");
		assertTrue(make.isFinishing());
	}

	/**
	 * Sends the full down and up pair through dispatchKeyEvent, as a press of the back key
	 * arrives.
	 */
	static void pressBack(BaseActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private UnlockGesturePasswordActivity unlockScreen() {
		return start(UnlockGesturePasswordActivity.class, new Intent(app, UnlockGesturePasswordActivity.class));
	}

	@Test
	public void makesAPatternFromTheAccountTab() {
		login("investor01", "password01");
		MainActivity main = accountTab();
		View tab = main.getWindow().getDecorView();
		assertEquals("设置手势密码", text(tab, R.id.fragment_zh_changeGesturesCode_tv));
		// With no saved pattern, this entry leads straight to the make screen. The last test shows
		// that with a saved pattern it goes to the unlock screen first.
		click(main, R.id.fragment_zh_changeGesturesCode_content);
		GesturesManagerActivity make = follow(main, GesturesManagerActivity.class);

		draw(make.lockView, 0, 1, 2, 5);
		assertEquals("图案已记录，点击继续", make.messageView.getText().toString());
		assertTrue(make.rightButton.isEnabled());
		click(make, R.id.right_btn);
		assertEquals("请再次绘制解锁图案确认", make.messageView.getText().toString());
		// The preview lights exactly the cells just drawn. With 0, 1, 2, 5, every preview but 3
		// and 4 uses the selected drawable.
		int[] previews = { R.id.gesturepwd_setting_preview_0, R.id.gesturepwd_setting_preview_1, R.id.gesturepwd_setting_preview_2,
				R.id.gesturepwd_setting_preview_3, R.id.gesturepwd_setting_preview_4, R.id.gesturepwd_setting_preview_5 };
		for (int i = 0; i < previews.length; i++) {
			boolean lit = shadowOf(make.findViewById(previews[i]).getBackground()).getCreatedFromResId() == R.drawable.gesture_create_grid_selected;
			assertEquals("preview " + i, i != 3 && i != 4, lit);
		}
		draw(make.lockView, 0, 1, 2, 5);
		assertEquals("新的解锁图案已确认", make.messageView.getText().toString());
		click(make, R.id.right_btn);
		awaitToast("手势密码设置成功");
		assertTrue(make.isFinishing());
		// The confirmed pattern is stored, so a new AccountCleaner accepts the same four cells.
		assertTrue(new AccountCleaner(app).checkPattern(cells(0, 1, 2, 5)));
	}

	@Test
	public void tooShortClearsAfterTwoSecondsAndAWrongConfirmIsRefused() throws Exception {
		// Built through a controller so the screen can be recreated in the middle of the
		// confirmation below.
		ActivityController<GesturesManagerActivity> controller = Robolectric.buildActivity(GesturesManagerActivity.class,
				new Intent(app, GesturesManagerActivity.class)).setup();
		GesturesManagerActivity make = controller.get();
		assertFalse(make.rightButton.isEnabled());
		// Three cells are too few. The button stays disabled, and the drawing stays on the grid
		// with 3 cells until two seconds pass, when it is cleared to 0.
		draw(make.lockView, 0, 1, 2);
		assertEquals("至少需连接4个点，请重新绘制", make.messageView.getText().toString());
		assertFalse(make.rightButton.isEnabled());
		assertEquals(3, drawnCells(make.lockView));
		idleFor(2000);
		assertEquals(0, drawnCells(make.lockView));

		draw(make.lockView, 0, 4, 8, 7);
		// Reset after a valid first draw brings back the first prompt, so the next draw is taken
		// as a new first pattern.
		click(make, R.id.reset_btn);
		assertEquals("绘制解锁图案", make.messageView.getText().toString());
		draw(make.lockView, 0, 4, 8, 7);
		click(make, R.id.right_btn);
		// The confirming draw differs only in its last cell, 5 instead of 7. It is refused, and
		// the button stays disabled.
		draw(make.lockView, 0, 4, 8, 5);
		assertEquals("与上次绘制不一致，请重新绘制", make.messageView.getText().toString());
		assertFalse(make.rightButton.isEnabled());

		// turned while confirming: the first pattern is kept
		make = controller.recreate().get();
		// Drawn on the recreated screen, the first pattern is taken as the confirmation without
		// drawing a new first pattern.
		draw(make.lockView, 0, 4, 8, 7);
		assertEquals("新的解锁图案已确认", make.messageView.getText().toString());
		assertTrue(make.rightButton.isEnabled());
		// Back leaves the screen with the confirmed pattern unsaved.
		pressBack(make);
		assertTrue(make.isFinishing());
	}

	@Test
	public void toggleTurnsGesturesOnOnlyWithASavedPattern() {
		login("investor01", "password01");
		MainActivity main = accountTab();
		ToggleButton toggle = (ToggleButton) main.findViewById(R.id.fragment_zh_tbtn_set_gusterPwd);
		// With no saved pattern, the toggle shows a toast, stays unchecked and leaves gestures
		// off.
		toggle.performClick();
		awaitToast("请先设置手势密码！");
		assertFalse(toggle.isChecked());
		assertFalse(app.isGestureEnabled());

		// Saving a pattern directly through AccountCleaner is enough for the same toggle to switch
		// gestures on, then off again.
		new AccountCleaner(app).saveLockPattern(cells(0, 1, 2, 5));
		toggle.performClick();
		assertTrue(app.isGestureEnabled());
		toggle.performClick();
		assertFalse(app.isGestureEnabled());
	}

	@Test
	public void unlocksAtStartWithTheSavedPatternOnly() {
		new AccountCleaner(app).saveLockPattern(cells(0, 1, 2, 5));
		app.setGestureEnabled(true);
		app.isFirstInstall();
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// Three seconds of idling pass before the main screen is expected to have started the
		// unlock screen.
		idleFor(3000);
		UnlockGesturePasswordActivity unlock = follow(main, UnlockGesturePasswordActivity.class);
		// Back on the unlock screen does not close it, so the start cannot pass without the
		// pattern.
		pressBack(unlock);
		assertFalse(unlock.isFinishing());

		draw(unlock.patternView, 0, 1, 2, 4);
		// One wrong pattern of the five allowed leaves four tries. The right one then finishes the
		// screen and brings the failure count back to 0.
		assertEquals("密码错误，还可以再输入4次", unlock.tipText.getText().toString());
		assertFalse(unlock.isFinishing());
		draw(unlock.patternView, 0, 1, 2, 5);
		assertTrue(unlock.isFinishing());
		assertEquals(0, app.getGestureTimes());
	}

	@Test
	public void fiveFailuresSendTheUserToLoginAndANewPattern() {
		new AccountCleaner(app).saveLockPattern(cells(0, 1, 2, 5));
		app.setGestureEnabled(true);
		UnlockGesturePasswordActivity unlock = unlockScreen();
		// Two wrong four-cell patterns leave three tries. The three-cell draw after them only
		// shows the short-input toast and is not counted, so the count stays at 2.
		draw(unlock.patternView, 3, 4, 5, 8);
		draw(unlock.patternView, 3, 4, 5, 8);
		assertEquals("密码错误，还可以再输入3次", unlock.tipText.getText().toString());
		draw(unlock.patternView, 0, 1, 2);
		awaitToast("输入长度不够，请重试");
		assertEquals(2, app.getGestureTimes());

		// the tries left are kept across screens
		unlock = unlockScreen();
		// Three more wrong draws take the count from 2 to 5, which disables the grid.
		for (int i = 0; i < 3; i++) {
			draw(unlock.patternView, 3, 4, 5, 8);
		}
		assertEquals("连续5次输入错误，请登录后重置密码", unlock.tipText.getText().toString());
		assertFalse(unlock.patternView.isEnabled());
		// Even the saved pattern no longer unlocks. The screen stays open and shows a dialog that
		// asks for a new login.
		draw(unlock.patternView, 0, 1, 2, 5);
		assertFalse(unlock.isFinishing());
		assertEquals("忘记密码或者历史输入错误5次及以上，需要重新登录您的帐号！", dialogMessage());
		// a screen opened now asks for the login at once
		unlock = unlockScreen();
		assertEquals("忘记密码或者历史输入错误5次及以上，需要重新登录您的帐号！", dialogMessage());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		LoginActivity login = follow(unlock, LoginActivity.class);
		type(login, R.id.login_user_name, "investor01");
		type(login, R.id.login_user_password, "password01");
		click(login, R.id.login_btn_login);
		await(login::isFinishing);
		// The login screen's result code is handed to the unlock screen directly with request code
		// 100. The unlock screen then starts the make screen, finishes, and the failure count is
		// back to 0.
		unlock.onActivityResult(100, shadowOf(login).getResultCode(), null);
		follow(unlock, GesturesManagerActivity.class);
		assertTrue(unlock.isFinishing());
		assertEquals(0, app.getGestureTimes());
	}

	@Test
	public void changesThePatternAfterUnlockingWithTheOldOne() {
		// The old pattern is stored directly. The account tab then shows the change label, and its
		// entry opens the unlock screen before the make screen.
		new AccountCleaner(app).saveLockPattern(cells(0, 1, 2, 5));
		login("investor01", "password01");
		MainActivity main = accountTab();
		assertEquals("修改手势密码", text(main.getWindow().getDecorView(), R.id.fragment_zh_changeGesturesCode_tv));
		click(main, R.id.fragment_zh_changeGesturesCode_content);
		UnlockGesturePasswordActivity unlock = follow(main, UnlockGesturePasswordActivity.class);
		draw(unlock.patternView, 0, 1, 2, 5);
		assertTrue(unlock.isFinishing());
		makePattern(follow(unlock, GesturesManagerActivity.class), 6, 4, 2, 1);

		AccountCleaner saved = new AccountCleaner(app);
		// After the change, checkPattern accepts only the new cells and refuses the old ones.
		assertTrue(saved.checkPattern(cells(6, 4, 2, 1)));
		assertFalse(saved.checkPattern(cells(0, 1, 2, 5)));
	}
}
