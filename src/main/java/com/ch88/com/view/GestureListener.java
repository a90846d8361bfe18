package com.ch88.com.view;

import java.util.List;

/**
 * What LockPatternView tells about a pattern being drawn.
 */
public interface GestureListener {

	void onGestureStart();

	void onGestureCleared();

	void onGestureCellAdded(List<GestureCell> pattern);

	void onGestureComplete(List<GestureCell> pattern);
}
