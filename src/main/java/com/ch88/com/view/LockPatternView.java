/*
 * Draws a 3x3 grid of circles and records a gesture drawn over it. Touch points are hit-tested
 * against the circles, and each new cell goes into pattern and is marked in drawn. The
 * GestureListener hears start, cell added, complete and cleared. onDraw paints the joining lines,
 * a line from the last cell to the finger while a gesture is in progress, and the circles in blue
 * or red by displayMode.
 */
package com.ch88.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3x3 gesture grid. A touch down starts a pattern, moves add the cells they pass, and up
 * completes it; each step is told to the GestureListener.
 */
public class LockPatternView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Cells in the order entered; listeners get copies, so later changes here don't reach them.
	 */
	private final List<GestureCell> pattern = new ArrayList<GestureCell>();
	/**
	 * Mirrors pattern, so a cell is taken at most once and is checked without scanning the list.
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private GestureListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean tactileFeedback = false;
	/**
	 * True from a gesture's first cell until the finger lifts; it gates onGestureComplete and the
	 * line to the finger.
	 */
	private boolean inProgress = false;
	private float lastX, lastY;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(GestureListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/**
	 * Also resets the mode to Correct, so a red wrong pattern goes away together with its colour.
	 */
	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : drawn) {
			Arrays.fill(row, false);
		}
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
	}

	private float cellWidth() {
		// The grid fills the padded area: a width of 300 with no padding gives 100-pixel cells, so
		// centerX(1) is 150.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellWidth() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellHeight() * (row + 0.5f);
	}

	private float radius() {
		// Circles take 30% of the smaller cell side, 30 for 100-pixel cells; the same circle is
		// the hit area.
		return Math.min(cellWidth(), cellHeight()) * 0.3f;
	}

	/** The cell whose circle holds the point, or null. */
	private GestureCell hitCell(float x, float y) {
		float r = radius();
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float dx = x - centerX(column), dy = y - centerY(row);
				if (dx * dx + dy * dy <= r * r) {
					return new GestureCell(row, column);
				}
			}
		}
		return null;
	}

	private void addCell(GestureCell cell) {
		if (!pattern.isEmpty()) {
			// a line over the middle of two cells takes that cell too
			GestureCell last = pattern.get(pattern.size() - 1);
			// Two cells have a cell halfway between them only when both sums are even: (0,0) to
			// (2,2) takes (1,1), while (0,0) to (1,2), row sum 1, takes none.
			int rowSum = last.getRow() + cell.getRow(), columnSum = last.getColumn() + cell.getColumn();
			if (rowSum % 2 == 0 && columnSum % 2 == 0 && !drawn[rowSum / 2][columnSum / 2]) {
				// The middle cell is added first, so the order follows the stroke; being adjacent
				// to last, it adds nothing further.
				addCell(new GestureCell(rowSum / 2, columnSum / 2));
			}
		}
		drawn[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			listener.onGestureCellAdded(new ArrayList<GestureCell>(pattern));
		}
	}

	private void detectAndAdd(float x, float y) {
		GestureCell cell = hitCell(x, y);
		if (cell != null && !drawn[cell.getRow()][cell.getColumn()]) {
			addCell(cell);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		lastX = event.getX();
		lastY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch outside every circle leaves the gesture not in progress, and listeners hear
			// a clear instead of a start.
			clearPattern();
			detectAndAdd(lastX, lastY);
			inProgress = !pattern.isEmpty();
			if (listener != null) {
				if (inProgress) {
					listener.onGestureStart();
				} else {
					listener.onGestureCleared();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched historical points are checked first, so a fast swipe still takes every cell
			// it crossed.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAdd(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			int before = pattern.size();
			detectAndAdd(lastX, lastY);
			// A gesture that starts between circles begins when the finger reaches its first cell.
			if (!inProgress && pattern.size() > before) {
				inProgress = true;
				if (listener != null) {
					listener.onGestureStart();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A touch that never reached a cell completes nothing.
			if (inProgress && listener != null) {
				listener.onGestureComplete(new ArrayList<GestureCell>(pattern));
			}
			inProgress = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (listener != null) {
				listener.onGestureCleared();
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x1e, 0x88, 0xe5);
		float r = radius();
		paint.setStrokeWidth(r / 4);
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			GestureCell a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
		}
		if (inProgress && !pattern.isEmpty()) {
			GestureCell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), lastX, lastY, paint);
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				paint.setStyle(drawn[row][column] ? Paint.Style.FILL : Paint.Style.STROKE);
				paint.setColor(drawn[row][column] ? color : Color.GRAY);
				canvas.drawCircle(centerX(column), centerY(row), r, paint);
			}
		}
		// Leaves the shared paint in stroke style for the next frame.
		paint.setStyle(Paint.Style.STROKE);
	}
}
