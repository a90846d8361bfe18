package com.ch88.screens;

/**
 * Clears a rejected pattern from the grid.
 */
class ResetPatternTask implements Runnable {

	final GesturesManagerActivity activity;

	ResetPatternTask(GesturesManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockView.clearPattern();
	}
}
